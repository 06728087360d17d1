/*
 * Shows enterprise-source entries, one name per row of the item_enterprisesource layout; the row
 * count is read from the list reference kept by the constructor.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.EnterpriseSourceListBean;

import java.util.List;

public class EnterpriseSourceAdapter extends CommonAdapter<EnterpriseSourceListBean> {

    private Context context;
    private List<EnterpriseSourceListBean> list;

    public EnterpriseSourceAdapter(Context context, List<EnterpriseSourceListBean> datas) {
        super(context, datas);
        this.context = context;
        this.list = datas;

    }


    @Override
    public int getLayoutResId() {
        return R.layout.item_enterprisesource;
    }

    @Override
    public int getCount() {
        // Uses the caller's list reference directly, so the count tracks that list as it changes.
        return list.size();
    }

    @Override
    public void convert(ViewHolder holder, EnterpriseSourceListBean data, int position) {
        if (data != null) {
            // Concatenating with an empty string makes the value a String; a null name is shown as
            // the text "null".
            holder.setText(R.id.tv_enterprisesource_from, "" + data.getName());
        }
    }


}

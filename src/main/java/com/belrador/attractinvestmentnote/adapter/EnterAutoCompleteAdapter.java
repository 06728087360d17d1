/*
 * Supplies company-name suggestions. Each EnterList entry becomes one row showing only its company
 * name, and the row count is the size of the list passed to the constructor. convert skips null
 * entries, leaving that row's text untouched.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.EnterAutoCompleteBean;

import java.util.List;

public class EnterAutoCompleteAdapter extends CommonAdapter<EnterAutoCompleteBean.EnterList> {

    private Context context;
    private List<EnterAutoCompleteBean.EnterList> list;

    /**
     * The list must not be null, because getCount calls size on it.
     */
    public EnterAutoCompleteAdapter(Context context, List<EnterAutoCompleteBean.EnterList> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_enterautocomplete;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public void convert(ViewHolder helper, EnterAutoCompleteBean.EnterList item, int position) {
        if (item != null) {
            helper.setText(R.id.tv_item_enterAutoComplete, item.getCompany_name());
        }
    }
}

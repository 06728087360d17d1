/*
 * Binds news items to rows of the item_enternews layout through the shared CommonAdapter, one item
 * per row. Each non-null item shows its title, its source after a fixed label, and its time, and
 * the row count is read from the list given to the constructor.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.EnterNewsBean;

import java.util.List;

public class EnterNewsListAdapter extends CommonAdapter<EnterNewsBean> {

    private Context context;
    private List<EnterNewsBean> list;

    public EnterNewsListAdapter(Context context, List<EnterNewsBean> datas) {
        super(context, datas);
        this.context = context;
        this.list = datas;

    }


    @Override
    public int getLayoutResId() {
        return R.layout.item_enternews;
    }

    @Override
    public int getCount() {
        // Reads the caller's own list reference, so the count follows whatever that list holds at
        // the moment; a null list throws here.
        return list.size();
    }

    @Override
    public void convert(ViewHolder holder, EnterNewsBean data, int position) {
        if (data != null) {
            holder.setText(R.id.tv_itementer_title, data.getNews_title());
            holder.setText(R.id.tv_itementer_come, "来源：" + data.getNews_source());
            holder.setText(R.id.tv_itementer_date, data.getNews_time());
        }
    }


}

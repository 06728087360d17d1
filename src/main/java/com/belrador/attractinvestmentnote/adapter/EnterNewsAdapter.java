/*
 * Shows a short news strip. Each row gets the title, the source behind a "来源：" label, and the
 * time, and getCount caps the number of rows at three whatever the length of the list.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.EnterNewsBean;

import java.util.List;

/**
 * 智库看点Adapter
 *
 */
public class EnterNewsAdapter extends CommonAdapter<EnterNewsBean> {

    private Context context;
    private List<EnterNewsBean> list;

    public EnterNewsAdapter(Context context, List<EnterNewsBean> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public void convert(ViewHolder helper, EnterNewsBean item, int position) {
        if (item != null) {
            helper.setText(R.id.tv_itementer_title, item.getNews_title());
            // A null source shows as "来源：null" because of string concatenation.
            helper.setText(R.id.tv_itementer_come, "来源：" + item.getNews_source());
            helper.setText(R.id.tv_itementer_date, item.getNews_time());
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_enternews;
    }

    @Override
    public int getCount() {
        // Show at most three news items
        return list.size() < 3 ? list.size() : 3;
    }
}

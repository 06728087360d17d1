/*
 * Lists link strings, one per row of item_linkinfo_list, with a header view above the first row
 * only.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;
import android.view.View;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;

import java.util.List;

/**
 * 链接信息列表的适配器
 */
public class LinkInfoAdapter extends CommonAdapter<String> {

    private List<String> list;

    public LinkInfoAdapter(Context context, List<String> list) {
        super(context, list);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getLayoutResId() {

        return R.layout.item_linkinfo_list;
    }

    @Override
    public void convert(ViewHolder helper, String item, int position) {

        // A null entry leaves the row's views as they were, including any header visibility from
        // an earlier binding.
        if (item != null) {
            // Only the first row shows the header view.
            if (position == 0) {
                helper.getView(R.id.tv_itemlinkinfoisshow).setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so rows after the first take no space for the hidden
                // header; it is set on every call because the same view may have shown row 0
                // before.
                helper.getView(R.id.tv_itemlinkinfoisshow).setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_epd_listitemwebsite, item.toString());
        }
    }

}

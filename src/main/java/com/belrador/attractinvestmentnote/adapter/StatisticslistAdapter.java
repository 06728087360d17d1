/*
 * Lists statistics rows as a name and a count. The tag fixed at construction decides which name
 * field fills the row.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.FindstaticsBean;

import java.util.List;

public class StatisticslistAdapter extends CommonAdapter<FindstaticsBean.StaticslistListBean> {
    private List<FindstaticsBean.StaticslistListBean> list;
    private String tag;

    public StatisticslistAdapter(Context context, List<FindstaticsBean.StaticslistListBean> list, String tag) {
        super(context, list);
        this.list = list;
        this.tag = tag;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_list_staticslist;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public void convert(ViewHolder helper, FindstaticsBean.StaticslistListBean item, int position) {
        // A null item leaves the recycled row showing whatever it held before.
        if (item != null) {
            // The tag "user_name" shows the person, with their department in brackets beside them.
            // "bumen_name" shows the department, and any other tag shows the demand. The count is
            // turned into text by appending it to an empty string.
            if (tag.equals("user_name")) {
                helper.setText(R.id.tv_itemfm, item.getUser_name());
                helper.setText(R.id.tv_number, item.getCount() + "");
                TextView tv_item_fm = helper.getView(R.id.tv_item_fm);
                tv_item_fm.setVisibility(View.VISIBLE);
                tv_item_fm.setText("(" + item.getBumen_name() + ")");
            } else if (tag.equals("bumen_name")) {
                helper.setText(R.id.tv_itemfm, item.getBumen_name());
                helper.setText(R.id.tv_number, item.getCount() + "");
            } else {
                helper.setText(R.id.tv_itemfm, item.getDemand());
                helper.setText(R.id.tv_number, item.getCount() + "");
            }

        }

    }
}

/*
 * Binds history records to rows of item_history_list, showing company, demand, user name, total
 * score and creation time for each non-null record. The row count is read from the list reference
 * stored by the constructor.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.HistoryBean;

import java.util.List;

/**
 * Description :  历史数据的 list ,
 */
public class HistoryAdapter extends CommonAdapter<HistoryBean> {

    private Context context;
    private List<HistoryBean> list;

    public HistoryAdapter(Context context, List<HistoryBean> datas) {
        super(context, datas);
        this.context = context;
        this.list = datas;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_history_list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public void convert(ViewHolder holder, HistoryBean data, int position) {
        if (data != null) {
            // All five fields are set on every bind, so a recycled row gets new text for each of
            // them rather than keeping an earlier record's text.
            holder.setText(R.id.tv_ihl_company_name, data.getCompany_name());
            holder.setText(R.id.tv_ihl_demand, data.getDemand());
            holder.setText(R.id.tv_ihl_personname, data.getUser_name());
            holder.setText(R.id.tv_ihl_score, data.getAll_score());
            holder.setText(R.id.tv_ihl_createtime, data.getCreatetime());
        }
    }
}

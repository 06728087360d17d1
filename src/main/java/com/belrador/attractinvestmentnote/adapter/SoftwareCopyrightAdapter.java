package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.SoftwareCopyrightBean;

import java.util.List;

/**
 * 软件著作权的Adapter
 */
public class SoftwareCopyrightAdapter extends CommonAdapter<SoftwareCopyrightBean.SoftwareCopyrightinfo> {
    private Context context;
    private List<SoftwareCopyrightBean.SoftwareCopyrightinfo> list;

    public SoftwareCopyrightAdapter(Context context, List<SoftwareCopyrightBean.SoftwareCopyrightinfo> list) {
        super(context, list);
        this.list = list;
        this.context = context;
    }
    @Override
    public int getLayoutResId() {
        return R.layout.item_softwarecopyright_list;
    }
    @Override
    public int getCount() {
        // Counts the same list that was passed to the superclass, so the row count follows changes
        // made to that list.
        return this.list.size();
    }

    @Override
    public void convert(ViewHolder helper, SoftwareCopyrightBean.SoftwareCopyrightinfo item, int position) {
        // Each value is joined to its label by string concatenation, so a null field appears as
        // the text null after the label.
        helper.setText(R.id.tv_scr_software_name, item.getSoftware_name());
        helper.setText(R.id.tv_scr_software_issue_number, "版本号:   "+item.getSoftware_issue_number());
        helper.setText(R.id.tv_scr_software_type_number, "分类号:   "+item.getSoftware_type_number());
        helper.setText(R.id.tv_scr_software_register_number, "登记号:   "+item.getSoftware_register_number());
        helper.setText(R.id.tv_scr_software_ratify_time, "登记批准日期:   "+item.getSoftware_ratify_time());
    }
}

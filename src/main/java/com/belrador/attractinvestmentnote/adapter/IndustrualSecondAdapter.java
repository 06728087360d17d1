/*
 * Binds each ChildList entry to one radio-button row of item_industrual. Each row shows the
 * entry's name, and the entry's isIschecked flag sets the check state. The adapter keeps the
 * caller's list by reference, so the caller changes the flags and refreshes the list to move the
 * selection.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;
import android.widget.RadioButton;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.ChildList;

import java.util.List;

/**
 * 行业填写信息的二级适配器
 */
public class IndustrualSecondAdapter extends CommonAdapter<ChildList> {

    private Context context;
    private List<ChildList> list;

    public IndustrualSecondAdapter(Context context, List<ChildList> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_industrual;
    }

    @Override
    public void convert(ViewHolder helper, ChildList item, int position) {
        if (item != null) {
            helper.setText(R.id.rb_item_industrual, item.getName());
            RadioButton rb = (RadioButton) helper.getView(R.id.rb_item_industrual);
            // Both branches set the state explicitly, so a row view bound again for another entry
            // never keeps the previous check.
            if(item.isIschecked()){
                rb.setChecked(true);
            }else{
                rb.setChecked(false);
            }
        }
    }

}

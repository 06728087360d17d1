/*
 * Shows industry categories as a list of radio buttons in item_industrual, one per item, with each
 * button's text and checked state taken from the item.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;
import android.widget.RadioButton;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.IndustrualFirstBean;

import java.util.List;

public class IndustrualFirstAdapter extends CommonAdapter<IndustrualFirstBean> {
    private Context context;
    private List<IndustrualFirstBean> list;

    public IndustrualFirstAdapter(Context context, List<IndustrualFirstBean> datas) {
        super(context, datas);
        this.context = context;
        this.list = datas;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.item_industrual;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public void convert(ViewHolder holder, IndustrualFirstBean data, int position) {
        if (data != null) {
            holder.setText(R.id.rb_item_industrual, data.getName());
            RadioButton rb_item_industrual = holder.getView(R.id.rb_item_industrual);
            // Both branches set the state explicitly because rows are recycled; without the false
            // case, a reused button would stay checked from an earlier item. The shown state
            // mirrors each bean's ischecked flag, not the button's own history.
            if (data.isIschecked()) {
                rb_item_industrual.setChecked(true);
            } else {
                rb_item_industrual.setChecked(false);

            }
        }
    }

}

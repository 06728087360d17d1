/*
 * Shows demand types as checkable rows. Each row shows a NeedsBean name and a checkbox whose state
 * is read from and written back to that bean, so ticks survive scrolling and can be read later
 * from the list.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.NeedsBean;

import java.util.List;

/**
 * 右侧按需求
 */
public class DemandAdapter extends CommonAdapter<NeedsBean> {

	private List<NeedsBean> list;
	private Context context;

	public DemandAdapter(Context context, List<NeedsBean> list) {
		super(context, list);
		this.context = context;
		this.list = list;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.item_list_demand;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public void convert(ViewHolder helper, final NeedsBean item, int position) {
		if (item != null) {

			helper.setText(R.id.tv_denmand_typename, item.getName());
			// The tick is kept on the item, so a recycled row shows its own item's tick.
			CheckBox cb_denmand_checked = helper.getView(R.id.cb_denmand_checked);
			// Detaching the listener first matters because setChecked fires any attached listener.
			// The listener left from the row's previous item would otherwise copy this item's tick
			// into that other bean.
			cb_denmand_checked.setOnCheckedChangeListener(null);
			cb_denmand_checked.setChecked(item.isIschecked());
			cb_denmand_checked.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					item.setIschecked(isChecked);
				}
			});
		}
	}
}

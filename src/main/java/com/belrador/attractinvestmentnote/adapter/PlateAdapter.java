/*
 * Binds each PlateBean's name as the text of the row's RadioButton; the adapter never sets the
 * checked state, so the selection lives only in the row views.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.PlateBean;

import java.util.List;

/**
 * 板块选择弹窗的列表，宿主从行内的RadioButton读取选中的板块名
 */
public class PlateAdapter extends CommonAdapter<PlateBean> {

	/**
	 * The host's list instance; getCount reads its size directly.
	 */
	private List<PlateBean> list;

	public PlateAdapter(Context context, List<PlateBean> list) {
		super(context, list);
		this.list = list;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.item_list_plate;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public void convert(ViewHolder helper, PlateBean item, int position) {
		// A null item leaves the button's text unset.
		if (item != null) {
			helper.setText(R.id.rb_item_plate, item.getName());
		}
	}
}

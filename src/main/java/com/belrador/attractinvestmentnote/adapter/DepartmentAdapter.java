/*
 * Shows departments with a count each: convert writes the department name and its count into the
 * statistics row layout.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.ChildDepartmentBean;

import java.util.List;

/**
 * 右侧按部门 适配器
 */
public class DepartmentAdapter extends CommonAdapter<ChildDepartmentBean> {

	private List<ChildDepartmentBean> list;
	private Context context;

	public DepartmentAdapter(Context context, List<ChildDepartmentBean> list) {
		super(context, list);
		this.context = context;
		this.list = list;
	}

	@Override
	public void convert(ViewHolder helper, ChildDepartmentBean item, int position) {
		// A null item skips binding.
		if (item != null) {

			helper.setText(R.id.tv_itemfm, item.getDepartmentName());
			// Appending "" turns the count into text, so a count of 12 shows as "12".
			helper.setText(R.id.tv_number, item.getCount() + "");
			
		}
	}

	@Override
	public int getLayoutResId() {
		return R.layout.item_list_staticslist;
	}

	@Override
	public int getCount() {
		return list.size();
	}

}

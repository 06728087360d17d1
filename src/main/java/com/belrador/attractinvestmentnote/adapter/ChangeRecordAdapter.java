/*
 * Draws change records as a timeline. Each row shows the time, project, and before and after
 * values, and the connecting line above the row is hidden for the first row only.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.ChangeRecordBean;

import java.util.List;

public class ChangeRecordAdapter extends CommonAdapter<ChangeRecordBean> {

	private List<ChangeRecordBean> list;

	public ChangeRecordAdapter(Context context, List<ChangeRecordBean> list) {
		super(context, list);
		this.list = list;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.item_chanerecordlist;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public void convert(ViewHolder helper, ChangeRecordBean item, int position) {
		if(item != null){
			ImageView ivTopline = helper.getView(R.id.iv_topline);
			// Both branches are needed because a row view may be reused: a view last bound at
			// position 0 would otherwise keep its line hidden further down. INVISIBLE, rather than
			// GONE, keeps the line's space so the rows line up.
			if(position ==0){
				ivTopline.setVisibility(View.INVISIBLE);
			}else{
				ivTopline.setVisibility(View.VISIBLE);
			}
			helper.setText(R.id.tv_ccl_change_record_time, item.getChange_record_time());
			helper.setText(R.id.tv_ccl_change_record_project, item.getChange_record_project());
			helper.setText(R.id.tv_ccl_change_record_before, item.getChange_record_before());
			helper.setText(R.id.tv_ccl_change_record_after, item.getChange_record_after());
		}
	}
}

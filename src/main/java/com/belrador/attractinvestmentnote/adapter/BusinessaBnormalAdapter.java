/*
 * Shows the abnormal-operation entries of BusinessaBnormalBean, one row per Businessainfo. convert
 * copies the enrolling department, the enrol time and reason, and the removal time and reason into
 * five text views. The row count is the size of the list passed to the constructor, so that list
 * must not be null.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.BusinessaBnormalBean;

import java.util.List;

public class BusinessaBnormalAdapter extends CommonAdapter<BusinessaBnormalBean.Businessainfo> {

	private List<BusinessaBnormalBean.Businessainfo> list;
	private Context context;

	public BusinessaBnormalAdapter(Context context, List<BusinessaBnormalBean.Businessainfo> list) {
		super(context, list);
		this.list = list;
		this.context = context;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.item_businessabnormal_list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public void convert(ViewHolder helper, BusinessaBnormalBean.Businessainfo item, int position) {
		// A null entry skips binding entirely; otherwise each field goes to setText as is, with no
		// label or formatting added.
		if(item != null){
			helper.setText(R.id.tv_bbl_operating_abnormal_enrol_department, item.getOperating_abnormal_enrol_department());
			helper.setText(R.id.tv_bbl_operating_abnormal_enrol_time, item.getOperating_abnormal_enrol_time());
			helper.setText(R.id.tv_bbl_operating_abnormal_enrol_reason, item.getOperating_abnormal_enrol_reason());
			helper.setText(R.id.tv_bbl_operating_abnormal_remove_time, item.getOperating_abnormal_remove_time());
			helper.setText(R.id.tv_bbl_operating_abnormal_remove_reason, item.getOperating_abnormal_remove_reason());
		}
	}
}

/*
 * Shows annual-report change records. Each row gets the change time, the record id, the changed
 * item, and the content before and after the change, with the row count taken from the list given
 * to the constructor.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.CompanyYearreportchangeBean;

import java.util.List;

public class ChangeInfoAdapter extends CommonAdapter<CompanyYearreportchangeBean> {

	private List<CompanyYearreportchangeBean> list;
	private Context context;

	public ChangeInfoAdapter(Context context, List<CompanyYearreportchangeBean> list) {
		super(context, list);
		this.list = list;
		this.context = context;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.item_chanechangeinfolist;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public void convert(ViewHolder helper, CompanyYearreportchangeBean item, int position) {
		// Items are read without a null check, so the list must not contain null entries.
		helper.setText(R.id.tv_chif_change_record_time, item.getAnnual_report_change_record_time());
		// Whatever getId returns goes straight to setText and is shown like the other fields.
		helper.setText(R.id.tv_chif_change_record_id, item.getId());
		helper.setText(R.id.tv_chif_change_record_project, item.getAnnual_report_change_record_item());
		helper.setText(R.id.tv_chif_change_record_before, item.getAnnual_report_change_record_content_before());
		helper.setText(R.id.tv_chif_change_record_after, item.getAnnual_report_change_record_content_after());
		
		
	}
}

/*
 * Shows milestone records using the financing-records row layout, putting the milestone time and
 * title into its time and stage views.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.MilestoneBean;

import java.util.List;

/**
 * 里程碑记录Adapter
 */
public class MilestoneAdapter extends CommonAdapter<MilestoneBean> {

	private List<MilestoneBean> list;

	public MilestoneAdapter(Context context, List<MilestoneBean> list) {
		super(context, list);
		this.list = list;
	}

	@Override
	public int getLayoutResId() {

		return R.layout.item_recordsfinancinglist;
	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public void convert(ViewHolder helper, MilestoneBean item, int position) {

		if (item != null) {

			helper.setText(R.id.tv_rf_financing_time, item.getMilepost_time());
			helper.setText(R.id.tv_rf_financing_stage,
					item.getMilepost_title());
			// The layout's amount and organization views have no milestone counterpart, so they
			// are cleared to empty text so that no earlier text stays in them.
			helper.setText(R.id.tv_rf_financing_amount, "");
			helper.setText(R.id.tv_rf_financing_invest_organization, "");

		}
	}

}

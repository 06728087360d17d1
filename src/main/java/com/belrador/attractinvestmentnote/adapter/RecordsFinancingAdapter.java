/*
 * Binds a financing record row: time, stage, amount and investing organisation, each copied
 * straight from the bean into its text view with no formatting.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.RecordsFinancingBean;

import java.util.List;

/**
 * 融资记录Adapter（与里程碑共用item_recordsfinancinglist）
 */
public class RecordsFinancingAdapter extends CommonAdapter<RecordsFinancingBean> {

	/**
	 * The host's list instance, stored so getCount follows its current size after
	 * notifyDataSetChanged.
	 */
	private List<RecordsFinancingBean> list;

	public RecordsFinancingAdapter(Context context, List<RecordsFinancingBean> list) {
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
	public void convert(ViewHolder helper, RecordsFinancingBean item, int position) {
		// A null item sets nothing; the other fields are shown as they are, with no label prefix.
		if (item != null) {
			helper.setText(R.id.tv_rf_financing_time, item.getFinancing_time());
			helper.setText(R.id.tv_rf_financing_stage, item.getFinancing_stage());
			helper.setText(R.id.tv_rf_financing_amount, item.getFinancing_amount());
			helper.setText(R.id.tv_rf_financing_invest_organization,
					item.getFinancing_invest_organization());
		}
	}
}

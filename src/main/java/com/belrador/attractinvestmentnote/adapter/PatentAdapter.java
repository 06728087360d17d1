/*
 * Binds patent rows from PatentBean.Patentinfo items: the type and name as given, and the apply
 * date after a 申请日期： prefix. getCount reads the list kept by reference, so the host's changes show
 * after notifyDataSetChanged.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.PatentBean;

import java.util.List;

/**
 * 专利列表：专利类型、名称和申请日期
 */
public class PatentAdapter extends CommonAdapter<PatentBean.Patentinfo> {

	/**
	 * The host's own list instance; getCount reads its size on every call.
	 */
	private List<PatentBean.Patentinfo> list;

	public PatentAdapter(Context context, List<PatentBean.Patentinfo> list) {
		super(context, list);
		this.list = list;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.item_patent_list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public void convert(ViewHolder helper, PatentBean.Patentinfo item, int position) {
		// A null item sets nothing on the row.
		if (item != null) {
			helper.setText(R.id.tv_pantent_patent_type, item.getPatent_type());
			helper.setText(R.id.tv_pantent_patent_name, item.getPatent_name());
			helper.setText(R.id.tv_pantent_patent_apply_time, "申请日期：" + item.getPatent_apply_time());
		}
	}
}

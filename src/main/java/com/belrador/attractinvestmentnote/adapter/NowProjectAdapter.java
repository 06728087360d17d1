/*
 * Binds a project row with its name, creation time and progress text; the list is kept by
 * reference, so getCount follows the host's changes.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.NowProjectListBean;

import java.util.List;

/**
 * 企业当前项目（招商任务）列表：项目、创建时间和招商进度
 */
public class NowProjectAdapter extends CommonAdapter<NowProjectListBean> {

	/**
	 * The same instance passed to the superclass, held here only for getCount.
	 */
	private List<NowProjectListBean> list;

	public NowProjectAdapter(Context context, List<NowProjectListBean> list) {
		super(context, list);
		this.list = list;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.item_nowproject;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public void convert(ViewHolder helper, NowProjectListBean item, int position) {
		// A null item sets nothing. Example: progress 35 shows as 招商进度：35%.
		if (item != null) {
			helper.setText(R.id.tv_nowproject_projectname, item.getInvestment_project());
			helper.setText(R.id.tv_nowproject_date, item.getCreatetime());
			// 进度为百分数，没有时显示0%
			helper.setText(R.id.tv_nowproject_program, "招商进度："
					+ (item.getProgress() == null ? "0" : item.getProgress()) + "%");
		}
	}
}

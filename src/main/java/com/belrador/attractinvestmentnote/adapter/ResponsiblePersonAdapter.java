/*
 * Binds one name per row and shows the label view only on row 0. Other rows make it INVISIBLE
 * rather than GONE, so it still takes its space and their names line up under the first one.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;
import android.view.View;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.ResponsiblePersonBean;

import java.util.List;

/**
 * 招商任务的责任人列表：第一行带"责任人："，其余行留出同样的缩进，名字对齐
 */
public class ResponsiblePersonAdapter extends CommonAdapter<ResponsiblePersonBean> {

	/**
	 * The host's list instance; getCount reads its current size.
	 */
	private List<ResponsiblePersonBean> list;

	public ResponsiblePersonAdapter(Context context, List<ResponsiblePersonBean> list) {
		super(context, list);
		this.list = list;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.item_responsibleperson;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public void convert(ViewHolder helper, ResponsiblePersonBean item, int position) {
		if (item != null) {
			// 行会被复用，两种情况都要设置
			helper.getView(R.id.tv_responsibleperson_retract)
					.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
			// Only the name changes per row; the label text comes from the layout.
			helper.setText(R.id.tv_responsibleperson_personname, item.getUsername());
		}
	}
}

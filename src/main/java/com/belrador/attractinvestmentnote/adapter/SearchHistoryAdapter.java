package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;

import java.util.List;

/**
 * 搜索历史列表，每行一个关键词
 */
public class SearchHistoryAdapter extends CommonAdapter<String> {

	private List<String> list;

	public SearchHistoryAdapter(Context context, List<String> list) {
		super(context, list);
		this.list = list;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.item_list_searchhistory;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public void convert(ViewHolder helper, String item, int position) {
		if (item != null) {
			helper.setText(R.id.tv_searchhistory_content, item);
		}
	}
}

/*
 * Binds court document rows: the title as given, and the case number and publish date after fixed
 * label prefixes. getCount reads the list kept by reference, so the host's changes show after
 * notifyDataSetChanged.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.RefereeDocumentsBean;

import java.util.List;

/**
 * 裁判文书列表：标题、案号和发布日期
 */
public class RefereeDocumentsAdapter extends CommonAdapter<RefereeDocumentsBean.Document> {

	/**
	 * The host's list instance; getCount reads its size on every call.
	 */
	private List<RefereeDocumentsBean.Document> list;

	public RefereeDocumentsAdapter(Context context, List<RefereeDocumentsBean.Document> list) {
		super(context, list);
		this.list = list;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.item_refereedcuments;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public void convert(ViewHolder helper, RefereeDocumentsBean.Document item, int position) {
		if (item != null) {
			helper.setText(R.id.tv_rc_adjudicative_document_title, item.getAdjudicative_document_title());
			// The case number and publish date get fixed prefixes, 案号： and 发布日期：; the title has
			// none.
			helper.setText(R.id.tv_rc_adjudicative_document_case_number,
					"案号：" + item.getAdjudicative_document_case_number());
			helper.setText(R.id.tv_rc_adjudicative_document_publish_time,
					"发布日期：" + item.getAdjudicative_document_publish_time());
		}
	}
}

/*
 * Backs an attachment list whose row count is fixed at eight, whatever the list holds. convert
 * leaves each inflated row as its layout defines it.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.AttachmentListBean;

import java.util.List;

public class AttachmentAdapter extends CommonAdapter<AttachmentListBean> {

	private List<AttachmentListBean> list;

	public AttachmentAdapter(Context context, List<AttachmentListBean> list) {
		super(context, list);
		this.list = list;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.item_list_attachment;
	}

	@Override
	public int getCount() {
		// Example: with three attachments, positions 0 to 2 map to list entries and positions 3 to
		// 7 get null from getItem.
		return 8;
	}

	/** 样板行没有数据时为null（convert不读它） */
	@Override
	public AttachmentListBean getItem(int position) {
		return position < list.size() ? list.get(position) : null;
	}

	@Override
	public void convert(ViewHolder helper, AttachmentListBean item, int position) {
	}
}

/*
 * Fills message-center rows of item_messagecenter with each message's creation time, a read marker
 * and its title.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.MessageCenterItemBean;

import java.util.List;

/**
 * 消息中心适配器
 */
public class MessageCenterAdapter extends CommonAdapter<MessageCenterItemBean> {

	private Context context;
	private List<MessageCenterItemBean> list;

	public MessageCenterAdapter(Context context,
								List<MessageCenterItemBean> list) {
		super(context, list);
		this.context = context;
		this.list = list;
	}

	@Override
	public void convert(ViewHolder helper, MessageCenterItemBean item,
						int position) {

		if (item != null) {
			helper.setText(R.id.tv_messagecenteritem_time,
					item.getCreatetime());
			
			String isread = item.getIsRead();
			// Only the exact string "1" counts as read; null, "0" or any other value shows [未读],
			// so every bound row gets one of the two markers.
			if ("1".equals(isread)){
				helper.setText(R.id.tv_messagecenteritem_isread,"[已读]");
			}else{
				helper.setText(R.id.tv_messagecenteritem_isread,"[未读]");
			}
			
			// Title is set last; a null item skips all three fields, leaving the row's earlier
			// text in place.
			helper.setText(R.id.tv_messagecenteritem_title,
					item.getTitle());
			
			

		}

	}

	@Override
	public int getLayoutResId() {
		return R.layout.item_messagecenter;
	}

	@Override
	public int getCount() {
		return list.size();
	}

}

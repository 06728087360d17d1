/*
 * Lists court announcements. Each row shows the party, announcement type, court and time from
 * CourtAnnouncementListBean, with no labels added. The row count follows the size of the list
 * passed to the constructor.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.CourtAnnouncementBean;

import java.util.List;

public class CourtAnnouncementAdapter extends CommonAdapter<CourtAnnouncementBean.CourtAnnouncementListBean> {

	private List<CourtAnnouncementBean.CourtAnnouncementListBean> list;
	private Context context;

	/**
	 * The same list reference goes to the base class and to the field that getCount reads, so that
	 * list must not be null.
	 */
	public CourtAnnouncementAdapter(Context context, List<CourtAnnouncementBean.CourtAnnouncementListBean> list) {
		super(context, list);
		this.list = list;
		this.context = context;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.item_courtannouncement_list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public void convert(ViewHolder helper, CourtAnnouncementBean.CourtAnnouncementListBean item, int position) {
		// There is no null check, so the list must not hold null entries, or this first getter
		// call throws NullPointerException.
		helper.setText(R.id.tv_ica_court_announcement_party, item.getCourt_announcement_party());
		helper.setText(R.id.tv_ica_court_announcement_type, item.getCourt_announcement_type());
		helper.setText(R.id.tv_ica_court_announcement_court, item.getCourt_announcement_court());
		helper.setText(R.id.tv_ica_court_announcement_time, item.getCourt_announcement_time());
	}
}

/*
 * Binds a score row: the scorer's name, total, time, three labelled part scores and the comment
 * text. getCount reads the list kept by reference, so the host's changes show after
 * notifyDataSetChanged.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.ScoreListBean;

import java.util.List;

/**
 * 评分列表：评分人、总分、时间、三项分数和评语
 */
public class ScoreListAdapter extends CommonAdapter<ScoreListBean> {

	/**
	 * The host's list instance; getCount reads its size on every call.
	 */
	private List<ScoreListBean> list;

	public ScoreListAdapter(Context context, List<ScoreListBean> list) {
		super(context, list);
		this.list = list;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.item_scorelist;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public void convert(ViewHolder helper, ScoreListBean item, int position) {
		if (item != null) {
			helper.setText(R.id.tv_isl_username, item.getUser_name());
			helper.setText(R.id.tv_isl_score, item.getAll_score());
			helper.setText(R.id.tv_isl_createtime, item.getCreatetime());
			// Each part score gets a fixed label prefix; the total and time are shown without one.
			helper.setText(R.id.tv_isl_teamscore, "团队能力：" + item.getTeam_score());
			helper.setText(R.id.tv_isl_yewuscore, "业务能力：" + item.getYewu_score());
			helper.setText(R.id.tv_isl_shangyescore, "商业模式：" + item.getShangye_score());
			// 评语随评分一起提交，存于description
			helper.setText(R.id.tv_isl_content, item.getDescription());
		}
	}
}

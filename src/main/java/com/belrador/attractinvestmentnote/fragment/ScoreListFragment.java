/*
 * Shows an overall score, three category scores and a list of earlier scores, all read from the
 * fragment arguments. initview builds the adapter around the list taken from the "historyScore"
 * argument. onResume reads the same arguments again, fills the header text views and notifies the
 * adapter. onResume runs after onCreateView, so the adapter already exists when it is notified.
 */
package com.belrador.attractinvestmentnote.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.ScoreListAdapter;
import com.belrador.attractinvestmentnote.javabean.ScoreBean;
import com.belrador.attractinvestmentnote.javabean.ScoreListBean;
import com.belrador.attractinvestmentnote.view.CustomPager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @des 已打分 评分列表
 */
@SuppressLint("NewApi") 
public class ScoreListFragment extends Fragment {
	private View view;
	@ViewInject(R.id.tv_fsl_allscore)
	private TextView tv_fsl_allscore;// 全部评分
	@ViewInject(R.id.tv_fsl_team_score)
	private TextView tv_fsl_team_score;// 团队能力评分
	@ViewInject(R.id.tv_fsl_yewu_score)
	private TextView tv_fsl_yewu_score;// 业务能力评分
	@ViewInject(R.id.tv_fsl_shangye_score)
	private TextView tv_fsl_shangye_score;// 商业模式评分
	@ViewInject(R.id.tv_fsl_allsize)
	private TextView tv_fsl_allsize;// 全部评分大小
	@ViewInject(R.id.mylv_score_listview)
	private ListView mylv_score_listview;// 全部评分列表
	private ScoreListAdapter scoreListAdapter;// 适配器
	private List<ScoreListBean> historyScore = new ArrayList<ScoreListBean>();// 历史评分
	private ScoreBean score;// 考官评分
	private CustomPager mMainFoundVP;
	private LinearLayout ll_entergroup;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_scorelist, null);
		x.view().inject(this, view);
		initview();
		return view;
	}
	@Override
	public void onResume() {
		super.onResume();
		List<ScoreListBean>  mhistoryScore = new ArrayList<ScoreListBean>();
		// The "historyScore" argument is a list whose first element is itself the list of earlier
		// scores, so an empty outer list makes get(0) throw.
		ArrayList unpromise_person = (ArrayList)getArguments().getSerializable("historyScore");
		historyScore  = (List<ScoreListBean>) unpromise_person.get(0);
		// The "score" argument must be a ScoreBean, or the cast throws.
		score = (ScoreBean) getArguments().get("score");
		tv_fsl_allscore.setText(score.getAll_score());
		tv_fsl_team_score.setText("团队能力评分： "+score.getTeam_score());
		tv_fsl_yewu_score.setText("业务能力评分： "+score.getYewu_score());
		tv_fsl_shangye_score.setText("商业模式评分： "+score.getShangye_score());
		// The header shows the number of earlier scores: three entries give "全部评分(3)".
		tv_fsl_allsize.setText("全部评分("+historyScore.size()+")");
		// Redraws the rows from the adapter's list after the arguments have been read again.
		scoreListAdapter.notifyDataSetChanged();
	}

	@SuppressLint("NewApi") 
	private void initview() {
		
		List<ScoreListBean>  mhistoryScore = new ArrayList<ScoreListBean>();
		// Same unwrapping as in onResume: the first element of the outer list is the score list.
		ArrayList unpromise_person = (ArrayList)getArguments().getSerializable("historyScore");
		historyScore  = (List<ScoreListBean>) unpromise_person.get(0);
	
		mylv_score_listview.setFocusable(false);
		// The adapter gets the list read on the line above, so initview must run before the first
		// onResume.
		scoreListAdapter = new ScoreListAdapter(getActivity(), historyScore);
		mylv_score_listview.setAdapter(scoreListAdapter);
	}
}

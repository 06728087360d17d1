/*
 * Shows a company's dishonest enforced persons in a pull-to-refresh list, paged ten rows at a
 * time, with separate loading, empty and error layouts. onCreateView starts a looping frame
 * animation in the loading layout. initview then takes the first page, the total count and the
 * company id from the arguments, stops the animation, and shows either the list or the empty
 * layout. Pull gestures run nextenterinfowork. Its callback closes the shared loading dialog,
 * replaces or appends rows and sets load-more. It switches to the empty layout when a page comes
 * back empty, and to the error layout when the request fails with nothing loaded.
 */
package com.belrador.attractinvestmentnote.fragment;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.BrokenPromisesAdapter;
import com.belrador.attractinvestmentnote.base.BaseFragment;
import com.belrador.attractinvestmentnote.javabean.BrokenPromisesBean;
import com.belrador.attractinvestmentnote.javabean.BrokenPromisesListBean;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 企业失信被执行人情况
 * 
 *
 */
public class BrokenPromisesInfoFargment extends BaseFragment implements PullRefreshListView.PxListViewListener{
	
	private View view;
	private BrokenPromisesAdapter brokenPromisesAdapter;
	@ViewInject(R.id.prl_brokenpromisesinfo_list)
	private PullRefreshListView prl_brokenpromisesinfo_list;
	/**
	 * initview replaces this with the list from the arguments. The paging callback then clears or
	 * extends it in place before notifying the adapter.
	 */
	private List<BrokenPromisesListBean> enterprise_unpromise_person = new ArrayList<BrokenPromisesListBean>();
	private BrokenPromisesBean brokenPromisesBean;
	@ViewInject(R.id.ll_dataIsNull)
	private LinearLayout ll_dataIsNull;
	private String companyid;
	/**
	 * Total record count as a numeric string. It gates load-more in initview and sets the last
	 * page in the callback.
	 */
	private String unpromise_record;
	@ViewInject(R.id.iv_animation_loading)
	private ImageView iv_animation_loading;
	@ViewInject(R.id.ll_dataloading) //加载中布局
	private LinearLayout ll_dataloading;
	/**
	 * Frame animation taken from the loading image's background. initanimotion starts it, and it
	 * is stopped wherever the loading layout is hidden.
	 */
	private AnimationDrawable animaition;
	@ViewInject(R.id.ll_dataerror)
	private LinearLayout ll_dataerror;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_brokenpromisesinfo, null);
		x.view().inject(this, view);
		// The animation must start before initview, which stops it once the first page (from the
		// activity's arguments) is shown.
		initanimotion();
		initview();
		return view;
	}

	/**
	 * 加载动画
	 */
	private void initanimotion() {
		// The list is hidden while the loading layout shows, so only one of the two is visible.
		ll_dataloading.setVisibility(View.VISIBLE);
		prl_brokenpromisesinfo_list.setVisibility(View.GONE);
		// The cast below needs this resource to be an animation-list. getBackground() then returns
		// an AnimationDrawable, and any other drawable type would make the cast throw.
		iv_animation_loading.setBackgroundResource(R.drawable.lottery_animlist);
		animaition = (AnimationDrawable) iv_animation_loading.getBackground();
		// Not one-shot, so the frames loop until stop() is called.
		animaition.setOneShot(false);
		animaition.start();
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	private void initview() {
		
		Bundle arguments = getArguments();
		companyid = arguments.getString("companyid");
		unpromise_record = arguments.getString("unpromise_record");
		// The arguments must hold an ArrayList whose element 0 is the first-page list. Otherwise
		// get(0) throws.
		ArrayList arrenterprise_brief = (ArrayList) arguments
				.getSerializable("enterprise_unpromise_person");
		enterprise_unpromise_person=(List<BrokenPromisesListBean>) arrenterprise_brief.get(0);
		// The first page is already in the arguments, so loading ends at once without a network
		// request.
		animaition.stop();
		ll_dataloading.setVisibility(View.GONE);
		
		if (enterprise_unpromise_person.size()!=0) {
			prl_brokenpromisesinfo_list.setVisibility(View.VISIBLE);
			prl_brokenpromisesinfo_list.setPxListViewListener(this);
			prl_brokenpromisesinfo_list.setPullRefreshEnable(true);
			// Load-more starts on only for more than ten records. For example, 10 leaves it off
			// and 11 turns it on. Double.valueOf throws on a null or non-numeric total.
			prl_brokenpromisesinfo_list.setPullLoadEnable(Double.valueOf(unpromise_record) > 10);
			brokenPromisesAdapter = new BrokenPromisesAdapter(getActivity(), enterprise_unpromise_person);
			prl_brokenpromisesinfo_list.setAdapter(brokenPromisesAdapter);
			// 第一页已由getEnterUnpromiseInfo带来，上拉从第二页起
			prl_brokenpromisesinfo_list.nextPage();
		} else {
			ll_dataIsNull.setVisibility(View.VISIBLE);
			// Hiding the error layout leaves the empty layout as the only state view shown.
			ll_dataerror.setVisibility(View.GONE);
			prl_brokenpromisesinfo_list.setVisibility(View.GONE);
			prl_brokenpromisesinfo_list.setPullRefreshEnable(false);
			prl_brokenpromisesinfo_list.setPullLoadEnable(false);
		}
		
	}

	@Override
	public void onRefresh() {
		// reset comes first because nextenterinfowork builds pageNum from getCurrentPage(), and
		// the callback clears the rows when that page reads 0.
		prl_brokenpromisesinfo_list.reset();
		nextenterinfowork(AppConfig.NEXTENTERINFO_URL);
	}

	@Override
	public void onLoadMore() {
		nextenterinfowork(AppConfig.NEXTENTERINFO_URL);
	}

	/**
	 * 分页查询
	 * @param utilpath
	 */
	public void nextenterinfowork(String utilpath) {
		 // Asks for the page after the current one. For example, current page 1 sends pageNum 2.
		 int pageNum = prl_brokenpromisesinfo_list.getCurrentPage()+1;
	        RequestParams params = new RequestParams(utilpath);
			params.addBodyParameter("company_id", companyid);
			params.addBodyParameter("pageNum", pageNum+"");
			params.addBodyParameter("pageName", "unpromisePerson");//人员情况分页时请填写与标题对应的英文名字，例如（unpromisePerson）
			x.http().post(params, new Callback.CommonCallback<String>() {
				@Override
				public void onSuccess(String result) {
					prl_brokenpromisesinfo_list.stopLoadMore();
			        prl_brokenpromisesinfo_list.stopRefresh();
			        // On success the callback also closes the shared loading dialog, which onError
			        // does not do.
			        DialogManager.closeLoadingDialog();
				
					if (result!=null) {
						Log.e("Tag", "..............."+result);
						brokenPromisesBean = brokenPromisesBeanresultjson(result);
						if ("1".equals(brokenPromisesBean.getStatus())) {
							String numFound = unpromise_record;
							// This is the last zero-based page index at ten rows per page. For
							// example, 12 records give ceil(1.2) - 1 = 1.
							Double startupPage = Math.ceil(Double.valueOf(numFound)/10)-1;
							// On page 0, the fetched rows replace the old ones instead of being
							// appended.
							if (prl_brokenpromisesinfo_list.getCurrentPage()==0) {
								enterprise_unpromise_person.clear();
							}
							// Load-more switches off once the current page reaches the last index.
							// With 12 records, it switches off at page 1, since 1 <= 1.
							if (startupPage<=prl_brokenpromisesinfo_list.getCurrentPage()) {
								prl_brokenpromisesinfo_list.setPullLoadEnable(false);
							} else {
								prl_brokenpromisesinfo_list.nextPage();
								prl_brokenpromisesinfo_list.setPullLoadEnable(true);
							}
							if (brokenPromisesBean.getEnterprise_unpromise_person() != null) {
								enterprise_unpromise_person.addAll(brokenPromisesBean.getEnterprise_unpromise_person());
							}
							brokenPromisesAdapter.notifyDataSetChanged();
							// A missing or empty page stops paging. It also shows the empty layout
							// with the list hidden, even when earlier pages had filled the list.
							if (brokenPromisesBean.getEnterprise_unpromise_person()==null || brokenPromisesBean.getEnterprise_unpromise_person().size()==0) {
								prl_brokenpromisesinfo_list.setPullLoadEnable(false);
								animaition.stop();
								ll_dataIsNull.setVisibility(View.VISIBLE);
								ll_dataerror.setVisibility(View.GONE);
								ll_dataloading.setVisibility(View.GONE);
								prl_brokenpromisesinfo_list.setVisibility(View.GONE);
							}
						}
					}
				}
				@Override
				public void onFinished() {
				}
				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					// A request failure with no loaded rows swaps the loading and empty views for the
					// error view and hides the list. Both pull indicators are stopped so the list does
					// not stay spinning.
					animaition.stop();
					ll_dataloading.setVisibility(View.GONE);
					prl_brokenpromisesinfo_list.stopLoadMore();
				    prl_brokenpromisesinfo_list.stopRefresh();
					if (enterprise_unpromise_person.isEmpty()) {
						ll_dataIsNull.setVisibility(View.GONE);
						ll_dataerror.setVisibility(View.VISIBLE);
						prl_brokenpromisesinfo_list.setVisibility(View.GONE);
					}
				}
				@Override
				public void onCancelled(Callback.CancelledException cex) {
				}
			});
	}
	
	/**
	 * 分页值解析
	 * @param result
	 * @return
	 */
	public BrokenPromisesBean brokenPromisesBeanresultjson(String result) {		
		Gson gson = new Gson();
		// Gson maps the JSON onto BrokenPromisesBean and stores the result in the field as well.
		// Malformed JSON makes Gson throw JsonSyntaxException.
		brokenPromisesBean = gson.fromJson(result, BrokenPromisesBean.class);
		return brokenPromisesBean;
		
	}

}

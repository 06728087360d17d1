/*
 * Shows one statistics list chosen by the "tag" argument and fills it page by page from the
 * server. With tag "bumen_name" it lists child departments through DepartmentAdapter and the
 * department endpoint; any other tag lists statistic rows through StatisticslistAdapter and sends
 * the tag as the "type" parameter. initview wires the list, picks the adapter and calls onRefresh.
 * onRefresh and onLoadMore both route to savedwork or bumnework, which post the next page number
 * and, on success, append the parsed rows and decide whether more pages exist. Tapping a row opens
 * a detail activity with extras that depend on the tag.
 */
package com.belrador.attractinvestmentnote.fragment;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.activity.DepartmentActivity;
import com.belrador.attractinvestmentnote.activity.StaticsActivity;
import com.belrador.attractinvestmentnote.adapter.DepartmentAdapter;
import com.belrador.attractinvestmentnote.adapter.StatisticslistAdapter;
import com.belrador.attractinvestmentnote.base.BaseFragment;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.javabean.ChildDepartmentBean;
import com.belrador.attractinvestmentnote.javabean.DepartmentBean;
import com.belrador.attractinvestmentnote.javabean.FindstaticsBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.utils.ToastUtil;
import com.belrador.attractinvestmentnote.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Acts as the pull listener of its own list, so pull gestures land in onRefresh and onLoadMore
 * below.
 */
public class StatisticsFargment extends BaseFragment implements PullRefreshListView.PxListViewListener {
	private View view;

	@ViewInject(R.id.prl_foreigninvestment_list)
	private PullRefreshListView prl_foreigninvestment_list;

	@ViewInject(R.id.ll_dataIsNull)
	private LinearLayout ll_dataIsNull;

	private StatisticslistAdapter statisticslistAdapter;
	/**
	 * Handed to StatisticslistAdapter once, then cleared and appended in place rather than
	 * replaced, so the reference the adapter got stays the one being filled.
	 */
	private List<FindstaticsBean.StaticslistListBean> staticslistListBeans = new ArrayList<FindstaticsBean.StaticslistListBean>();;
	private FindstaticsBean findstaticsBean;
	private FindstaticsBean.StaticslistListBean staticslistListBean;
	private String tag;
	private String tagname;

	private DepartmentAdapter mDepartmentAdapter;
	private DepartmentBean mDepartmentBean;
	/**
	 * Backing list for DepartmentAdapter in department mode, kept in place the same way as
	 * staticslistListBeans.
	 */
	private List<ChildDepartmentBean> mchildDepartments = new ArrayList<ChildDepartmentBean>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_statistics, null);
		x.view().inject(this, view);
		initview();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initview() {
		// Precondition: the fragment needs arguments holding a non-null "tag", because this and
		// every later branch call tag.equals on it.
		tag = getArguments().getString("tag");

		prl_foreigninvestment_list.setPxListViewListener(this);
		// 初始化是否启用下拉刷新功能
		prl_foreigninvestment_list.setPullRefreshEnable(true);
		// 初始化是否启用上拉加载功能
		prl_foreigninvestment_list.setPullLoadEnable(true);
		// Only "bumen_name" uses the department adapter; every other tag goes to the statistics
		// adapter, which also receives the tag.
		if (tag.equals("bumen_name")) {
			mDepartmentAdapter = new DepartmentAdapter(getActivity(),
					mchildDepartments);
			prl_foreigninvestment_list.setAdapter(mDepartmentAdapter);
		}else{
			statisticslistAdapter = new StatisticslistAdapter(getActivity(),
					staticslistListBeans, tag);
			prl_foreigninvestment_list.setAdapter(statisticslistAdapter);
		}
		prl_foreigninvestment_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						if (tag.equals("user_name")) {
							Intent statisticsintent = new Intent(getActivity(),
									StaticsActivity.class);
							// Rows are read at position - 1, so position 1 maps to element 0 of
							// the backing list; user rows pass the user id and name to
							// StaticsActivity under tagnamekey "user_name".
							tagname = staticslistListBeans.get(position - 1)
									.getUser_name();
							statisticsintent.putExtra("userid", staticslistListBeans.get(position - 1).getUserid()+"");
							statisticsintent.putExtra("tagnamekey", "user_name");
							statisticsintent.putExtra("tagname", tagname);
							startActivity(statisticsintent);
						} else if(tag.equals("bumen_name")){
							Intent statisticsintent = new Intent(getActivity(),
									DepartmentActivity.class);
							// Department rows go to DepartmentActivity with the department id
							// converted to a string.
							tagname = mchildDepartments.get(position-1).getDepartmentName();
							statisticsintent.putExtra("departmentId", mchildDepartments.get(position - 1).getDepartmentId()+"");
							statisticsintent.putExtra("tagname", tagname);
							statisticsintent.putExtra("tagnamekey", "bumen_name");
							startActivity(statisticsintent);
						}else {
							Intent statisticsintent = new Intent(getActivity(),
									StaticsActivity.class);
							// Any other tag is handled as the demand view: only the demand text is
							// passed, with no id, and tagnamekey is fixed to "demand".
							tagname = staticslistListBeans.get(position - 1)
									.getDemand();
							statisticsintent.putExtra("tagnamekey", "demand");
							statisticsintent.putExtra("tagname", tagname);
							startActivity(statisticsintent);
						}
					}
				});
		// 列表控件不会自己刷新，打开时加载第一页
		onRefresh();
	}

	@Override
	public void onRefresh() {
		// reset() runs before the request because both request methods derive pageNo from
		// getCurrentPage() and clear old rows only when it is 0.
		prl_foreigninvestment_list.reset();
		if (tag.equals("bumen_name")) {
			bumnework(AppConfig.GETCHILDDEPTANDNOTEPAD_URL);
		} else {
			savedwork( AppConfig.TONGJINOTEPAD_URL);
		}
	}

	@Override
	public void onLoadMore() {
		// Same request methods as onRefresh but without reset(), so pageNo continues from the page
		// the last success advanced to.
		if (tag.equals("bumen_name")) {
			bumnework(AppConfig.GETCHILDDEPTANDNOTEPAD_URL);
		} else {
			savedwork( AppConfig.TONGJINOTEPAD_URL);
		}
	}

	public void savedwork(String paths) {
		// pageNo is one-based: current page 0 requests pageNo 1.
		int pageindex = prl_foreigninvestment_list.getCurrentPage() + 1;
		DialogManager.showLoadingDialog(getActivity(), "请稍等");
		RequestParams paramss = new RequestParams(paths);
		paramss.addBodyParameter("userid", CacheManager.getInstance(getActivity()).getJsonData(CacheKey.userid));
		paramss.addBodyParameter("type", tag);
		paramss.addBodyParameter("pageNo",pageindex+"");
		x.http().post(paramss, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String responseInfo) {
				DialogManager.closeLoadingDialog();
				if (responseInfo != null) {
					Log.e("Tag", "responseInfo" + responseInfo);
					prl_foreigninvestment_list.stopLoadMore();
					prl_foreigninvestment_list.stopRefresh();
					findstaticsBean = json(responseInfo);
					// Example: allCount 25 gives ceil(2.5) - 1 = 2, so pages 0 to 2 exist;
					// allCount 0 gives -1, which disables loading more at once.
					String numfound = findstaticsBean.getAllCount() + "";
					// index of the last page, at 10 rows per page
					Double startuppage = Math
							.ceil(Double.valueOf(numfound)
									/ 10.0) - 1;
					Log.e("Tag", "numfound:" + numfound + ";startupPage:"
							+ startuppage + "getCurrentPage():" + prl_foreigninvestment_list.getCurrentPage());
					// Clearing is decided before nextPage() advances the counter, so only a
					// first-page response replaces the rows and later pages append.
					if (prl_foreigninvestment_list.getCurrentPage() == 0) {
						staticslistListBeans.clear();
					}
					// Trace for allCount 25: on page 0, 2 > 0, so it advances to 1 and keeps
					// loading on; on page 1 it advances to 2; on page 2, 2 <= 2 turns load-more
					// off and the counter stays.
					if (startuppage <= prl_foreigninvestment_list.getCurrentPage()) {
						prl_foreigninvestment_list.setPullLoadEnable(false);
					} else {
						prl_foreigninvestment_list.nextPage();
						prl_foreigninvestment_list.setPullLoadEnable(true);
					}
					staticslistListBeans.addAll(findstaticsBean.getData());
					statisticslistAdapter.notifyDataSetChanged();
					// Also turns load-more off when the list is still empty after appending,
					// whatever the count said.
					if (staticslistListBeans == null
							|| staticslistListBeans.size() == 0) {
						prl_foreigninvestment_list.setPullLoadEnable(false);
					}
				}
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Failure stops both indicators without calling nextPage(), so the next pull asks
				// for the same pageNo again.
				prl_foreigninvestment_list.stopLoadMore();
				prl_foreigninvestment_list.stopRefresh();
				ToastUtil.showdiyshortToast(getActivity(), "服务器繁忙呀!");
				Log.e("Tag", "httpException" + ex.toString());
				DialogManager.closeLoadingDialog();
			}
			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}
			@Override
			public void onFinished() {

			}
		});
	}

	public void bumnework(String paths) {
		// Department counterpart of savedwork with the same paging logic; here the parameter is
		// spelled "userId" and departmentId is sent empty.
		int pageindex = prl_foreigninvestment_list.getCurrentPage() + 1;
		DialogManager.showLoadingDialog(getActivity(), "请稍等");
		RequestParams paramss = new RequestParams(paths);
		paramss.addBodyParameter("userId", CacheManager.getInstance(getActivity()).getJsonData(CacheKey.userid));
		paramss.addBodyParameter("departmentId","");
		paramss.addBodyParameter("pageNo",pageindex+"");

		x.http().post(paramss, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String responseInfo) {
				DialogManager.closeLoadingDialog();
				if (responseInfo != null) {
					Log.e("Tag", "responseInfo" + responseInfo);
					prl_foreigninvestment_list.stopLoadMore();
					prl_foreigninvestment_list.stopRefresh();
					mDepartmentBean = departmentBeanjson(responseInfo);
					// Paging uses departmentCount nested under data, and the appended rows come
					// from data's childDepartment list.
					String numfound = mDepartmentBean.getData()
							.getDepartmentCount() + "";
					// index of the last page, at 10 rows per page
					Double startuppage = Math
							.ceil(Double.valueOf(numfound)
									/ 10.0) - 1;
					Log.e("Tag", "numfound:" + numfound + ";startupPage:"
							+ startuppage + "getCurrentPage():" + prl_foreigninvestment_list.getCurrentPage());
					if (prl_foreigninvestment_list.getCurrentPage() == 0) {
						mchildDepartments.clear();
					}
					if (startuppage <= prl_foreigninvestment_list.getCurrentPage()) {
						prl_foreigninvestment_list.setPullLoadEnable(false);
					} else {
						prl_foreigninvestment_list.nextPage();
						prl_foreigninvestment_list.setPullLoadEnable(true);
					}
					mchildDepartments.addAll(mDepartmentBean.getData()
							.getChildDepartment());
					mDepartmentAdapter.notifyDataSetChanged();
					if (mchildDepartments == null
							|| mchildDepartments.size() == 0) {
						prl_foreigninvestment_list.setPullLoadEnable(false);
					}
				}
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				prl_foreigninvestment_list.stopLoadMore();
				prl_foreigninvestment_list.stopRefresh();
				ToastUtil.showdiyshortToast(getActivity(), "服务器繁忙呀!");
				Log.e("Tag", "httpException" + ex.toString());
				DialogManager.closeLoadingDialog();
			}
			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}
			@Override
			public void onFinished() {

			}
		});
	}

	/**
	 * Parses a whole department response with Gson and also stores it in mDepartmentBean.
	 */
	public DepartmentBean departmentBeanjson(String json) {
		Gson gson = new Gson();
		mDepartmentBean = gson.fromJson(json,
				DepartmentBean.class);
		return mDepartmentBean;
	}

	/**
	 * Parses a single statistics row rather than a full response, keeping it in
	 * staticslistListBean.
	 */
	public FindstaticsBean.StaticslistListBean saveresultjson(String json) {
		Gson gson = new Gson();
		staticslistListBean = gson.fromJson(json,
				FindstaticsBean.StaticslistListBean.class);
		return staticslistListBean;
	}

	/**
	 * Parses a full statistics response into findstaticsBean, which savedwork's success handler
	 * then reads for the count and rows.
	 */
	public FindstaticsBean json(String json) {
		Gson gson = new Gson();
		findstaticsBean = gson.fromJson(json, FindstaticsBean.class);
		return findstaticsBean;

	}

}

/*
 * Lists the current user's tasks page by page from the server, using a PullRefreshListView with
 * pull-to-refresh and load-more. A refresh happens on every resume, on a pull, or on a broadcast
 * carrying isrefresh=true; it resets the list view and fetches. Load-more fetches without
 * resetting. Both go through myzhaoshangwork, which posts the user id and page number. On success
 * it parses the reply with Gson, appends rows to the list the adapter shows, and moves the list
 * view's page counter. The broadcast receiver is registered in initview and removed in
 * onDestroyView.
 */
package com.belrador.attractinvestmentnote.fragment;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.activity.MerchantsTaskDetailsActivity;
import com.belrador.attractinvestmentnote.adapter.MerchantsTaskListAdapter;
import com.belrador.attractinvestmentnote.base.BaseFragment;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.javabean.MerchantsTaskBean;
import com.belrador.attractinvestmentnote.javabean.MerchantsTaskListBean;
import com.belrador.attractinvestmentnote.javabean.MerchantsTaskStatusBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.receiver.MyBroadcastReceiver;
import com.belrador.attractinvestmentnote.utils.ToastUtil;
import com.belrador.attractinvestmentnote.widget.PullRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

//招商小包
public class InvestmentTaskFragment extends BaseFragment implements PullRefreshListView.PxListViewListener {
	@ViewInject(R.id.lv_merchantstasklist)
	private PullRefreshListView lv_merchantstasklist;
	private MerchantsTaskStatusBean mMerchantsTaskStatusBean;
	private List<MerchantsTaskListBean> mMerchantsTaskListBeans = new ArrayList<MerchantsTaskListBean>();
	private MerchantsTaskListAdapter mMerchantsTaskListAdapter;
	private MerchantsTaskBean mMerchantsTaskBean;
	private View view;
	private MyBroadcastReceiver mMyBroadcastReceiver;
	/**
	 * Held so onDestroyView can unregister the same instance. It is set to null afterwards so it
	 * is not unregistered twice.
	 */
	private BroadcastReceiver mReceiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_investmenttask, null);
		x.view().inject(this, view);
		initview();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		onRefresh();
		
	}

	@Override
	public void onDestroyView() {
		if (mReceiver != null) {
			getActivity().unregisterReceiver(mReceiver);
			mReceiver = null;
		}
		super.onDestroyView();
	}

	private void initview() {
		// Opening this screen clears the cached task red-point flag.
		CacheManager.getInstance(getActivity()).putBoolean(
				CacheKey.istaskredpointshow, false);
		mReceiver = new BroadcastReceiver() {
			// 广播接受者
			@Override
			public void onReceive(Context context, Intent intent) {
				boolean isrefresh = intent.getBooleanExtra("isrefresh", false);
				if (isrefresh) {
					onRefresh();
				}
			}
		};
		// The receiver listens for Intent.ACTION_MAIN broadcasts and refreshes only when the
		// isrefresh extra is true. Other matching broadcasts are ignored.
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_MAIN);
		getActivity().registerReceiver(mReceiver, intentFilter);
		lv_merchantstasklist.setPxListViewListener(this);
		lv_merchantstasklist.setPullRefreshEnable(true);
		lv_merchantstasklist.setPullLoadEnable(true);
		mMerchantsTaskListAdapter = new MerchantsTaskListAdapter(getActivity(),
				mMerchantsTaskListBeans);
		lv_merchantstasklist.setAdapter(mMerchantsTaskListAdapter);
		lv_merchantstasklist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent mIntent = new Intent(getActivity(),
						MerchantsTaskDetailsActivity.class);
				Bundle mBundle = new Bundle();
				// position - 1 maps the tapped row to the data list, so row 1 opens the first
				// bean. The bean goes to the detail screen as a Serializable extra.
				mBundle.putSerializable("MerchantsTaskListBean", (Serializable)mMerchantsTaskListBeans.get(position - 1));
				mIntent.putExtras(mBundle);
				startActivity(mIntent);
			}
		});
	}
	@Override
	public void onRefresh() {
		lv_merchantstasklist.reset();
		myzhaoshangwork(AppConfig.MYZHAOSHANGLIST_URL);
	}

	@Override
	public void onLoadMore() {
		myzhaoshangwork(AppConfig.MYZHAOSHANGLIST_URL);
	}

	public void myzhaoshangwork(String path) {
		// The server page number is one more than the list view's page counter, so counter 0
		// requests page 1.
		int pageNum = lv_merchantstasklist.getCurrentPage() + 1;
		DialogManager.showLoadingDialog(getActivity(), "请稍等");
		RequestParams params = new RequestParams(path);
		// 传递参数
		params.addBodyParameter(
				"userId",
				CacheManager.getInstance(getActivity()).getJsonData(
						CacheKey.userid)
						+ "");
		params.addBodyParameter("pageNum", pageNum + "");// 页面
		x.http().post(params, new Callback.CommonCallback<String>() {
			// 请求成功回调onSuccess，失败onError，取消onCancelled，结束onFinished。
			@Override
			public void onSuccess(String responseInfo) {
				DialogManager.closeLoadingDialog();
				if (responseInfo != null) {
					Log.e("Tag", "responseInfo" + responseInfo.toString());
					lv_merchantstasklist.stopLoadMore();
					lv_merchantstasklist.stopRefresh();
					// json解析
					mMerchantsTaskStatusBean = json(responseInfo.toString());
					if (mMerchantsTaskStatusBean.isSuccess()) {
						mMerchantsTaskBean = mMerchantsTaskStatusBean.getData();
						// 解析
						String numFound = mMerchantsTaskBean.getTotalCount()+"";
						Double startupPage = Math
								.ceil((Double.valueOf(numFound)) / 10) - 1;

						// A short page of under 10 rows turns load-more off. The branch below can
						// turn it back on when the counter is still below startupPage.
						if (mMerchantsTaskBean.getList().size()<10) {
							lv_merchantstasklist.setPullLoadEnable(false);
						}

						// Counter 0 means the first page, so the old rows are dropped and a
						// refresh replaces the list instead of appending. This must run before
						// nextPage moves the counter.
						if (lv_merchantstasklist.getCurrentPage() == 0) {
							mMerchantsTaskListBeans.clear();
						}
						// With a total of 25, counters 0 and 1 advance and keep load-more on.
						// Counter 2 is the last page and turns it off.
						if (startupPage <= lv_merchantstasklist
								.getCurrentPage()) {
							lv_merchantstasklist.setPullLoadEnable(false);
						} else {
							lv_merchantstasklist.nextPage();
							lv_merchantstasklist.setPullLoadEnable(true);
						}
						mMerchantsTaskListBeans
								.addAll(mMerchantsTaskBean.getList());
						mMerchantsTaskListAdapter.notifyDataSetChanged();
						// An empty list after the merge also turns load-more off.
						if (mMerchantsTaskListBeans == null
								|| mMerchantsTaskListBeans.size() == 0) {
							lv_merchantstasklist.setPullLoadEnable(false);
						}
					}
				}
			}

			// 不管成功还是失败最后都会回调此方法
			@Override
			public void onFinished() {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// On failure the indicators and the loading dialog are closed, so the list can be
				// pulled again.
				ToastUtil.showdiyshortToast(getActivity(), "服务器繁忙呀!");
				lv_merchantstasklist.stopLoadMore();
				lv_merchantstasklist.stopRefresh();
				Log.e("Tag", "httpException" + ex.toString());
				DialogManager.closeLoadingDialog();
			}

			// 主动调用取消请求的回调方法
			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}
		});
	}

	public MerchantsTaskStatusBean json(String responseInfo) {
		// Stores the parsed result in the field as well as returning it.
		Gson mGson = new Gson();
		mMerchantsTaskStatusBean = mGson.fromJson(responseInfo,
				MerchantsTaskStatusBean.class);
		return mMerchantsTaskStatusBean;
	}

}

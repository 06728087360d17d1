/*
 * Shows the current user's merchants task list in a pull-to-refresh list and opens a detail screen
 * when a row is tapped. onResume, pull-down, a broadcast whose isrefresh extra is true, and
 * pull-up all lead to myzhaoshangwork. That method posts the user id and the next page number,
 * then on success adds the parsed rows to the list behind the adapter. The list view's page
 * counter and load-more flag hold the paging state, and pages are assumed to hold ten rows. A
 * response that arrives while the counter is 0 replaces the rows, and later pages are appended.
 */
package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.MerchantsTaskListAdapter;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.javabean.MerchantsTaskBean;
import com.belrador.attractinvestmentnote.javabean.MerchantsTaskListBean;
import com.belrador.attractinvestmentnote.javabean.MerchantsTaskStatusBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.receiver.MyBroadcastReceiver;
import com.belrador.attractinvestmentnote.utils.ToastUtil;
import com.belrador.attractinvestmentnote.widget.PullRefreshListView;
import com.belrador.attractinvestmentnote.widget.PullRefreshListView.PxListViewListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_merchantstasklist)
public class MerchantsTaskListActivity extends SwipeBackActivity implements OnClickListener, PxListViewListener {
	// 下拉刷新的listview
	@ViewInject(R.id.lv_merchantstasklist)
	private PullRefreshListView lv_merchantstasklist;
	//返回
	@ViewInject(R.id.ll_tv_merchantstasklist_back)
	private LinearLayout ll_tv_merchantstasklist_back;
	// 数据实体类
	private MerchantsTaskBean mMerchantsTaskBean;
	// 数据实体类
	private MerchantsTaskStatusBean mMerchantsTaskStatusBean;
	// 招商任务item的集合
	private List<MerchantsTaskListBean> mMerchantsTaskListBeans = new ArrayList<MerchantsTaskListBean>();
	// 适配器
	private MerchantsTaskListAdapter mMerchantsTaskListAdapter;
	
	//广播更新界面
	private MyBroadcastReceiver mMyBroadcastReceiver;
	/**
	 * Created and registered in initview and unregistered in onDestroy, so it only receives
	 * broadcasts between those two calls.
	 */
	private BroadcastReceiver mReceiver;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The translucent status bar flag is only applied on API 19 and above.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// Binds the @ViewInject fields through xUtils; initview must run after this because it
		// uses those fields at once.
		x.view().inject(this);
		initview();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here means the list is fetched again from the first page each time the screen
		// comes back to the foreground, including straight after onCreate.
		onRefresh();
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in initview, so onRefresh is not called from a broadcast
		// after the activity is destroyed.
		unregisterReceiver(mReceiver);
		super.onDestroy();
	}


	private void initview() {
		
		// Opening the task list stores false under CacheKey.istaskredpointshow.
		CacheManager.getInstance(mContext).putBoolean(CacheKey.istaskredpointshow,false);
		
		ll_tv_merchantstasklist_back.setOnClickListener(this);
		/**
		 * 广播 动态注册
		 */
		//初始化广播接收者对象
				mReceiver = new BroadcastReceiver() {
					@Override
					public void onReceive(Context context, Intent intent) {
						//接收到发出的广播后会在这个方法中进行回调
						boolean isrefresh = intent.getBooleanExtra("isrefresh", false);
						// Only broadcasts with action Intent.ACTION_MAIN reach this receiver, and
						// only those whose isrefresh extra is true cause a reload; a missing extra
						// counts as false.
						if (isrefresh) {
							onRefresh();
						}

					}
				};
				//初始化过滤器对象,并设置响应广播的action
				IntentFilter intentFilter = new IntentFilter(Intent.ACTION_MAIN);
				//注册广播接收事件
				this.registerReceiver(mReceiver, intentFilter);
		// 设置监听器
		lv_merchantstasklist.setPxListViewListener(this);
		// 设置可以下拉刷新
		lv_merchantstasklist.setPullRefreshEnable(true);
		// 设置可以加载更多
		lv_merchantstasklist.setPullLoadEnable(true);

		// 适配器
		mMerchantsTaskListAdapter = new MerchantsTaskListAdapter(mContext,
				mMerchantsTaskListBeans);
		// The adapter wraps mMerchantsTaskListBeans itself, so the success callback changes that
		// list in place and calls notifyDataSetChanged instead of building a new adapter.
		lv_merchantstasklist.setAdapter(mMerchantsTaskListAdapter);

		lv_merchantstasklist.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(MerchantsTaskListActivity.this,
						MerchantsTaskDetailsActivity.class);
				Bundle bundle = new Bundle();
				// The clicked position is reduced by one to index mMerchantsTaskListBeans, and the
				// chosen item is passed as a Serializable under the key MerchantsTaskListBean.
				bundle.putSerializable("MerchantsTaskListBean",
						mMerchantsTaskListBeans.get(position - 1));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

	}

	// 实现点击事件
	@Override
	public void onClick(View v) {
		// 各个按钮的监听事件
		switch (v.getId()) {
		case R.id.ll_tv_merchantstasklist_back:
			finish();
			break;

		default:


			break;
		}
	}

	@Override
	public void onRefresh() {
		// reset() runs before the request so the page number is read from the reset counter, and
		// the success handler clears the old rows only when getCurrentPage() is 0.
		lv_merchantstasklist.reset();
		myzhaoshangwork(AppConfig.MYZHAOSHANGLIST_URL);

	}

	@Override
	public void onLoadMore() {
		// Load-more sends the same request without reset(), so it asks for the page after the
		// current one and the result is appended.
		myzhaoshangwork(AppConfig.MYZHAOSHANGLIST_URL);

	}

	/**
	 * 获取招商任务列表解析
	 */

	public void myzhaoshangwork(String path) {
		// The list's page counter starts at zero, while the server is sent the next page, e.g.
		// page 1 when getCurrentPage() is 0.
		int pageNum = lv_merchantstasklist.getCurrentPage() + 1;
		DialogManager.showLoadingDialog(MerchantsTaskListActivity.this, "请稍等");
		RequestParams params = new RequestParams(path);
		params.addBodyParameter("userid", "" + CacheManager.getInstance(mContext).getJsonData(CacheKey.userid));
		params.addBodyParameter("pageNum", pageNum + "");
		x.http().post(params, new CommonCallback<String>() {
			// 请求失败的话会调用该方法
			@Override
			public void onError(Throwable ex, boolean arg1) {
				ToastUtil.showdiyshortToast(MerchantsTaskListActivity.this, "服务器繁忙呀!");
				// Both spinners are stopped because refresh and load-more share this callback; the
				// page counter is left as it was, so a retry asks for the same page.
				lv_merchantstasklist.stopLoadMore();
				lv_merchantstasklist.stopRefresh();
				Log.e("Tag", "httpException" + ex.toString());
				DialogManager.closeLoadingDialog();
			}
			@Override
			public void onCancelled(CancelledException arg0) {

			}
			// 请求结束时调用
			@Override
			public void onFinished() {

			}
			// 请求成功时才会调用
			@Override
			public void onSuccess(String result) {
				DialogManager.closeLoadingDialog();
				if (result != null) {
					// 可以使用Google的一个工具Gson
					Log.e("Tag", "responseInfo" + result.toString());
					lv_merchantstasklist.stopLoadMore();
					lv_merchantstasklist.stopRefresh();
					// json() also stores the parsed result in mMerchantsTaskStatusBean; the rows
					// are only touched when isSuccess() is true.
					mMerchantsTaskStatusBean = json(result.toString());
					if(mMerchantsTaskStatusBean.isSuccess()){
						mMerchantsTaskBean = mMerchantsTaskStatusBean.getData();
						String pageNum = mMerchantsTaskBean.getPageNumFound() + "";
						// The last page index is taken from the total at ten rows a page: 25 gives
						// ceil(25 / 10 - 1) = ceil(1.5) = 2, 20 gives 1, and 0 gives -1.
						Double startupPage = Math.ceil(Double.valueOf(pageNum) / 10 - 1);
						if (mMerchantsTaskBean.getList().size() < 10) {
							lv_merchantstasklist.setPullLoadEnable(false);
						}
						// A response while the counter is 0 is a refresh, so the old rows are
						// dropped before this page is added.
						if (lv_merchantstasklist.getCurrentPage() == 0) {
							mMerchantsTaskListBeans.clear();
						}
						// With startupPage 2, responses at counter 0 and 1 advance through
						// nextPage and keep load-more on, and the response at counter 2 turns it
						// off.
						if (startupPage <= lv_merchantstasklist.getCurrentPage()) {
							lv_merchantstasklist.setPullLoadEnable(false);
						} else {
							lv_merchantstasklist.nextPage();
							lv_merchantstasklist.setPullLoadEnable(true);
						}
						mMerchantsTaskListBeans.addAll(mMerchantsTaskBean.getList());
						mMerchantsTaskListAdapter.notifyDataSetChanged();
						if (mMerchantsTaskListBeans == null
								|| mMerchantsTaskListBeans.size() == 0) {
							lv_merchantstasklist.setPullLoadEnable(false);
						}
					}
				}
			}
		});
	}

	/**
	 * 解析招商任务信息
	 * 
	 * @param json
	 * @return
	 */
	public MerchantsTaskStatusBean json(String json) {
		Gson gson = new Gson();
		mMerchantsTaskStatusBean = gson.fromJson(json,
				MerchantsTaskStatusBean.class);
		return mMerchantsTaskStatusBean;
	}


}

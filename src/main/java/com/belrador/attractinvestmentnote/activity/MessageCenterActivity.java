/*
 * Lists the user's messages with paging, a switch between all and unread messages, and a keyword
 * search, and opens a detail screen for a tapped message. Every trigger calls
 * messagecenterlistwork: the first load in initview, pull-down, pull-up, the switch, and each
 * change of the search text. That method posts the user id, the isread status, the next page
 * number and the keyword. isread and keyword are the filter state read by every request. The list
 * view's page counter decides whether a response replaces or extends mMessageCenterItemBeans.
 */
package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.MessageCenterAdapter;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.javabean.MessageCenterBean;
import com.belrador.attractinvestmentnote.javabean.MessageCenterItemBean;
import com.belrador.attractinvestmentnote.javabean.MessageCenterStatusBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;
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

@ContentView(R.layout.activity_messagecenter)
public class MessageCenterActivity extends SwipeBackActivity implements
		OnClickListener, PxListViewListener {
	// 消息列表
	@ViewInject(R.id.lv_messagecenter_list)
	private PullRefreshListView lv_messagecenter_list;

	// 返回
	@ViewInject(R.id.ll_messagecenter_back)
	private LinearLayout ll_messagecenter_back;
	// 点击切换未读已读
	@ViewInject(R.id.ll_tv_message)
	private LinearLayout ll_tv_message;
	// 框内删除
	@ViewInject(R.id.rl_messagecenter_delete)
	private RelativeLayout rl_messagecenter_delete;
	// 未读/全部切换图标
	@ViewInject(R.id.iv_message)
	private ImageView iv_message;

	// 请输入搜索内容
	@ViewInject(R.id.tv_messagecent_search)
	private EditText tv_messagecent_search;

	// 消息中心实体类
	private MessageCenterBean mMessageCenterBean;
	// 消息中心实体类
	private MessageCenterStatusBean mMessageCenterStatusBean;

	// 数据实体集合
	private List<MessageCenterItemBean> mMessageCenterItemBeans = new ArrayList<MessageCenterItemBean>();
	// 适配器
	private MessageCenterAdapter mMessageCenterAdapter;
	// 参数--是否已读,空为全部,0为未读
	private String isread = "";
	// 搜索关键词
	private String keyword = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		x.view().inject(this);
		initview();
	}

	private void initview() {

		// Starts with all messages, shown by an empty status, and asks for the first page.
		isread = "";
		messagecenterlistwork(AppConfig.MESSAGELIST_URL, isread);

		tv_messagecent_search.clearFocus();
		// 点击返回--结束当前页面
		ll_messagecenter_back.setOnClickListener(this);
		// 清除搜索框
		rl_messagecenter_delete.setOnClickListener(this);
		// 切换未读或者已读
		ll_tv_message.setOnClickListener(this);
		// 刷新
		// 设置监听器
		lv_messagecenter_list.setPxListViewListener(this);
		// 设置可以下拉刷新
		lv_messagecenter_list.setPullRefreshEnable(true);
		// 设置可以加载更多
		lv_messagecenter_list.setPullLoadEnable(true);

		// 适配器
		mMessageCenterAdapter = new MessageCenterAdapter(mContext, mMessageCenterItemBeans);
		// The adapter shares mMessageCenterItemBeans, so responses change that list in place and
		// then notify the adapter.
		lv_messagecenter_list.setAdapter(mMessageCenterAdapter);

		lv_messagecenter_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Intent intent = new Intent(MessageCenterActivity.this, MessageDetailsActivity.class);
				// One is subtracted to map the clicked position onto mMessageCenterItemBeans. The
				// key mMessageCenterItemBeans must match the one MessageDetailsActivity reads with
				// getSerializableExtra.
				intent.putExtra("mMessageCenterItemBeans", mMessageCenterItemBeans.get(position - 1));
				startActivity(intent);

			}
		});

		// 关键词模糊搜索
		tv_messagecent_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each text change stores the trimmed text as keyword and restarts from the first
				// page. Clearing the box with the delete button also ends up here, with an empty
				// keyword.
				keyword = s.toString().trim();
				lv_messagecenter_list.reset();
				messagecenterlistwork(AppConfig.MESSAGELIST_URL, isread);
			}

			// 输入框监听
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	// 实现点击事件
	@Override
	public void onClick(View v) {
		// 各个按钮的监听事件
		switch (v.getId()) {
		case R.id.ll_messagecenter_back:
			finish();
			break;
		case R.id.ll_tv_message:
			// Switches between all (empty string) and unread ("0"). The reset() that follows
			// restarts paging, so the first page for the new filter replaces the list.
			if ("".equals(isread)) {
				isread = "0";
			} else {
				isread = "";
			}
			lv_messagecenter_list.reset();
			messagecenterlistwork(AppConfig.MESSAGELIST_URL, isread);
			break;
		case R.id.rl_messagecenter_delete:
			// Setting empty text fires onTextChanged, which clears keyword and reloads; no request
			// is sent from here directly.
			tv_messagecent_search.setText("");
			break;
		default:
			break;

		}
	}

	// 刷新数据
	@Override
	public void onRefresh() {
		lv_messagecenter_list.reset();
		messagecenterlistwork(AppConfig.MESSAGELIST_URL, isread);
	}

	@Override
	public void onLoadMore() {
		// No reset() here, so the next page is requested and appended to the rows already shown.
		messagecenterlistwork(AppConfig.MESSAGELIST_URL, isread);
	}

	/**
	 * 消息列表
	 */
	public void messagecenterlistwork(String path, String status) {

		// The zero-based page counter plus one gives the page sent to the server.
		int pageNum = lv_messagecenter_list.getCurrentPage() + 1;

		RequestParams params = new RequestParams(path);
		params.addBodyParameter("userid", CacheManager.getInstance(this).getJsonData(CacheKey.userid) + "");
		// status carries isread: empty for all messages, "0" for unread only.
		params.addBodyParameter("status", status);
		params.addBodyParameter("pageNum", pageNum + "");
		params.addBodyParameter("keyword", keyword + "");

		x.http().post(params, new CommonCallback<String>() {
			// 请求失败的话会调用该方法
			@Override
			public void onError(Throwable httpException, boolean isOnCallback) {
				// Both spinners stop on failure, and the page counter is unchanged, so the next
				// pull asks for the same page again.
				ToastUtil.showdiyshortToast(MessageCenterActivity.this, "服务器繁忙呀!");
				lv_messagecenter_list.stopLoadMore();
				lv_messagecenter_list.stopRefresh();
				Log.e("Tag", "httpException" + httpException.toString());
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			// 请求结束时调用
			@Override
			public void onFinished() {
			}

			// 请求成功时才会调用
			@Override
			public void onSuccess(String result) {
				if (result != null) {
					Log.e("Tag", "responseInfo" + result);
					mMessageCenterStatusBean = json(result);
					mMessageCenterBean = mMessageCenterStatusBean.getData();
					lv_messagecenter_list.stopLoadMore();
					lv_messagecenter_list.stopRefresh();
					// With no data, load-more is switched off and the rows already shown are kept.
					if (mMessageCenterBean == null) {
						lv_messagecenter_list.setPullLoadEnable(false);
						return;
					}

					String pageNum = mMessageCenterBean.getTotalCount() + "";
					// Ten rows a page: a total of 35 gives ceil(3.5 - 1) = 3, so responses at
					// counters 0, 1 and 2 advance and the one at 3 stops loading, after four pages
					// in all.
					Double startupPage = Math.ceil(Double.valueOf(pageNum) / 10 - 1);

					// A response while the counter is 0 follows a reset, so it replaces the old
					// rows.
					if (lv_messagecenter_list.getCurrentPage() == 0) {
						mMessageCenterItemBeans.clear();
					}
					if (startupPage <= lv_messagecenter_list.getCurrentPage()) {
						lv_messagecenter_list.setPullLoadEnable(false);
					} else {
						lv_messagecenter_list.nextPage();
						lv_messagecenter_list.setPullLoadEnable(true);
					}
					mMessageCenterItemBeans.addAll(mMessageCenterBean.getMessageList());
					mMessageCenterAdapter.notifyDataSetChanged();
					// The icon follows the status this request was sent with, not the current
					// isread field.
					if ("".equals(status)) {
						iv_message.setImageResource(R.drawable.messagey);
					} else {
						iv_message.setImageResource(R.drawable.messagenn);
					}

					// A total of 0 gives startupPage -1 above, and load-more stays off here as
					// well.
					if (mMessageCenterBean == null || mMessageCenterBean.getTotalCount() == 0) {
						lv_messagecenter_list.setPullLoadEnable(false);

					}
				}
			}
		});
	}

	/**
	 * 消息中心信息
	 */
	private MessageCenterStatusBean json(String json) {
		Gson gson = new Gson();
		mMessageCenterStatusBean = gson.fromJson(json, MessageCenterStatusBean.class);
		return mMessageCenterStatusBean;
	}

}

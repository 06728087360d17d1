package com.belrador.attractinvestmentnote.view.refresh;

import android.os.Handler;
import android.os.Message;

/***
 * The refresh and load-more listener. After your data is loaded, call
 * loadmoreFinish or refreshFinish function.
 * 
 */
public class MyListener implements PullToRefreshLayout.OnRefreshListener {

	/**
	 * A placeholder that reports refresh finished after a fixed 5000 ms delay; no data is loaded.
	 */
	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		// 下拉刷新操作
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// 千万别忘了告诉控件刷新完毕了哦！
				pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			}
		}.sendEmptyMessageDelayed(0, 5000);
	}

	/**
	 * Same 5000 ms delay, then it reports load-more finished.
	 */
	@Override
	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
		// 加载操作
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// 千万别忘了告诉控件加载完毕了哦！
				pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}.sendEmptyMessageDelayed(0, 5000);
	}

}

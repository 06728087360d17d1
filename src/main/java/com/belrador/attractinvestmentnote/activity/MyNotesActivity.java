/*
 * Shows the signed-in user's notes as a paged, pull-to-refresh list fetched from the server with
 * xUtils POST requests and parsed by Gson. Refresh and load-more both go through noteslistwork,
 * which derives the page number from the list's own page counter. The response callback then
 * decides whether more pages exist, advances the counter, and appends rows to the shared
 * mynotesListBeans that the adapter renders. Tapping a row opens NotesDetailsActivity with that
 * note's id and company name.
 */
package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.MynotesAdapter;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.javabean.FindnotesBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.utils.ToastUtil;
import com.belrador.attractinvestmentnote.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_mynotes)
public class MyNotesActivity extends SwipeBackActivity implements PullRefreshListView.PxListViewListener, View.OnClickListener {
	@ViewInject(R.id.ll_tv_notes_back)
	private LinearLayout ll_tv_notes_back;
	@ViewInject(R.id.lv_invation_notes)
	private PullRefreshListView lv_invation_notes;
	private MynotesAdapter mynotesAdapter;
	private FindnotesBean findnotesBean;
	/**
	 * Backing list shared with the adapter by reference; it is only changed in place, so
	 * notifyDataSetChanged sees every change.
	 */
	private List<FindnotesBean.HomepageListBean> mynotesListBeans = new ArrayList<>();
	private static MyNotesActivity myNotesActivity = null;
	/**
	 * Set after onCreate has already requested page one, so the first onResume skips a duplicate
	 * refresh; every later resume reloads from the start.
	 */
	private boolean isfrist=false;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		x.view().inject(this);
		initview();
		isfrist=true;
	}

	@Override public void onResume() {
		super.onResume();
		if(isfrist){
			isfrist = false;

		}else{
			onRefresh();
		}
	}

	private void initview() {
		ll_tv_notes_back.setOnClickListener(this);
		lv_invation_notes.setPxListViewListener(this);
		lv_invation_notes.setPullRefreshEnable(true);
		lv_invation_notes.setPullLoadEnable(true);
		mynotesAdapter = new MynotesAdapter(this, mynotesListBeans);
		lv_invation_notes.setAdapter(mynotesAdapter);
		lv_invation_notes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MyNotesActivity.this, NotesDetailsActivity.class);
				// Row positions are one ahead of list indices, so the first data row at position 1
				// reads index 0.
				intent.putExtra("id", mynotesListBeans.get(position - 1).getId() + "");
				intent.putExtra("companyname", mynotesListBeans.get(position - 1).getCompany_name() + "");
				intent.putExtra("type", "2");
				startActivity(intent);
			}
		});
		// 列表控件不会自己刷新，首次进入在这里请求第一页
		onRefresh();
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_tv_notes_back:
				finish();
				break;
		}
	}

	@Override public void onRefresh() {
		mynotesListBeans.clear();
		lv_invation_notes.reset();
		noteslistwork(AppConfig.MYNOTEPAD_URL);
	}

	@Override public void onLoadMore() {
		noteslistwork(AppConfig.MYNOTEPAD_URL);
	}


	public void noteslistwork(String path) {
		// pageNo is one more than the list's current page, so a counter of 0 requests page 1.
		int pageNum = lv_invation_notes.getCurrentPage() + 1 ;
		DialogManager.showLoadingDialog(this, "请稍等");
		RequestParams params = new RequestParams(path);
		// userid is read from the cache, and the + "" turns a null value into the text "null"
		// rather than failing.
		params.addBodyParameter("userid", CacheManager.getInstance(mContext).getJsonData(CacheKey.userid) + "");
		params.addBodyParameter("pageNo", pageNum + "");
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override public void onSuccess(String responseInfo) {
				DialogManager.closeLoadingDialog();
				if (responseInfo != null) {
					Log.e("Tag", "responseInfo" + responseInfo.toString());
					lv_invation_notes.stopLoadMore();
					lv_invation_notes.stopRefresh();
					findnotesBean = json(responseInfo.toString());
					String number = findnotesBean.getAllCount() + "";
					// Last zero-based page index, assuming ten notes per page: allCount 23 gives
					// ceil(2.3) - 1 = 2, while allCount 0 gives -1, which always disables loading
					// more.
					Double startupPage = Math.ceil(Double.valueOf(number) / 10) - 1;
					// A short page means the server has nothing beyond it, whatever allCount says.
					if(findnotesBean.getData().size()<10){
						lv_invation_notes.setPullLoadEnable(false);
					}
					// A reply for the first page replaces the list instead of adding to it.
					if (lv_invation_notes.getCurrentPage() == 0) {
						mynotesListBeans.clear();
					}
					// With startupPage 2, replies at counter 0 and 1 advance the counter and keep
					// load-more on; the reply at counter 2 turns it off.
					if (startupPage <= lv_invation_notes.getCurrentPage()) {
						lv_invation_notes.setPullLoadEnable(false);
					} else {
						lv_invation_notes.nextPage();
						lv_invation_notes.setPullLoadEnable(true);
					}
					mynotesListBeans.addAll(findnotesBean.getData());
					mynotesAdapter.notifyDataSetChanged();
					if(mynotesListBeans==null || mynotesListBeans.size()==0){
						lv_invation_notes.setPullLoadEnable(false);
					}
				}
			}

			// Failure leaves the list and page counter untouched, so a retry requests the same
			// page again.
			@Override public void onError(Throwable httpException, boolean isOnCallback) {
				ToastUtil.showdiyshortToast(MyNotesActivity.this, "服务器繁忙呀!");
				lv_invation_notes.stopLoadMore();
				lv_invation_notes.stopRefresh();
				Log.e("Tag", "httpException" + httpException.toString());
				DialogManager.closeLoadingDialog();
			}

			@Override public void onCancelled(Callback.CancelledException cex) {

			}

			@Override public void onFinished() {

			}
		});
	}

	/**
	 * Parses the reply into FindnotesBean and also keeps it in findnotesBean, the same field
	 * onSuccess assigns.
	 */
	public FindnotesBean json(String json) {
		Gson gson = new Gson();
		findnotesBean = gson.fromJson(json, FindnotesBean.class);
		return findnotesBean;
	}
}

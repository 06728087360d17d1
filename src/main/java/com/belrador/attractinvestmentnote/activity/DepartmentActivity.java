/*
 * Lists the child departments of one department page by page and opens statistics for a tapped
 * one. The title and department id come from the launching Intent. onRefresh resets the pull list
 * and onLoadMore keeps its page; both post to the same address with the cached user id, the
 * department id and the next page number. The reply is parsed with Gson, and its total count
 * decides whether more pages can load. New rows are appended to mchildDepartments, the list the
 * adapter was built on, followed by notifyDataSetChanged.
 */
package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.DepartmentAdapter;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.javabean.ChildDepartmentBean;
import com.belrador.attractinvestmentnote.javabean.DepartmentBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.utils.ImmonsionUtils;
import com.belrador.attractinvestmentnote.utils.ToastUtil;
import com.belrador.attractinvestmentnote.widget.PullRefreshListView;
import com.belrador.attractinvestmentnote.widget.PullRefreshListView.PxListViewListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 部门统计
 * 
 */
@ContentView(R.layout.activity_department)
public class DepartmentActivity extends SwipeBackActivity implements
		PxListViewListener, OnClickListener {

	@ViewInject(R.id.prl_department_list)
	private PullRefreshListView prl_department_list;
	private DepartmentAdapter mDepartmentAdapter;
	private DepartmentBean mDepartmentBean;
	/**
	 * Shared with mDepartmentAdapter and only cleared or appended to in place, never reassigned,
	 * so the adapter keeps showing its current contents.
	 */
	private List<ChildDepartmentBean> mchildDepartments = new ArrayList<ChildDepartmentBean>();
	@ViewInject(R.id.ll_iv_departmentback)
	private LinearLayout ll_iv_departmentback;
	@ViewInject(R.id.tv_department_title)
	private TextView tv_department_title;
	@ViewInject(R.id.ll_dataIsNull)
	private LinearLayout ll_dataIsNull;
	private String departmentId;
	private String tagname;
	private String userid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImmonsionUtils.applyKitKatTranslucency(this);
		x.view().inject(this);
		initview();
	}

	private void initview() {
		tagname = getIntent().getStringExtra("tagname");
		userid = getIntent().getStringExtra("userid");
		departmentId = getIntent().getStringExtra("departmentId");
		tv_department_title.setText(tagname);
		prl_department_list.setPxListViewListener(this);
		prl_department_list.setPullRefreshEnable(true);
		prl_department_list.setPullLoadEnable(true);
		ll_iv_departmentback.setOnClickListener(this);
		mDepartmentAdapter = new DepartmentAdapter(mContext, mchildDepartments);
		prl_department_list.setAdapter(mDepartmentAdapter);
		// 子部门点击跳转
		prl_department_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent statisticsintent = new Intent(DepartmentActivity.this,
						StaticsActivity.class);
				// The tap position is one ahead of mchildDepartments, so position 1 maps to index
				// 0. tagname is overwritten with the child's name and passed on, together with the
				// key "bumen_name", to StaticsActivity.
				tagname = mchildDepartments.get(position - 1)
						.getDepartmentName();
				statisticsintent.putExtra("departmentId", mchildDepartments
						.get(position - 1).getDepartmentId()
						+ "");
				statisticsintent.putExtra("tagnamekey", "bumen_name");
				statisticsintent.putExtra("tagname", tagname);
				startActivity(statisticsintent);
			}
		});
		// 列表控件不会自己刷新，打开时加载第一页
		onRefresh();
	}

	@Override
	public void onRefresh() {
		// reset() runs before the request so that bumnework reads the page counter after it has
		// been reset, and the success path then clears the old rows.
		prl_department_list.reset();
		bumnework(AppConfig.GETCHILDDEPTANDNOTEPAD_URL);
	}

	@Override
	public void onLoadMore() {
		// Keeps the page counter as the previous successful reply left it, so the next page is
		// requested.
		bumnework(AppConfig.GETCHILDDEPTANDNOTEPAD_URL);
	}

	public void bumnework(String path) {

		// The server gets the counter plus one, so counter 0 requests pageNo 1.
		int pageNum = prl_department_list.getCurrentPage() + 1;
		DialogManager.showLoadingDialog(DepartmentActivity.this, "请稍等");
		RequestParams params = new RequestParams(path);
		params.addBodyParameter("userId",
				CacheManager.getInstance(mContext).getJsonData(CacheKey.userid));
		params.addBodyParameter("departmentId", departmentId);
		params.addBodyParameter("pageNo", pageNum + "");

		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				DialogManager.closeLoadingDialog();

				if (result != null) {
					Log.e("Tag", "responseInfo" + result);
					// Both indicators are stopped because the same callback serves refresh and
					// load-more.
					prl_department_list.stopLoadMore();
					prl_department_list.stopRefresh();
					mDepartmentBean = departmentBeanjson(result);

					String numFound = mDepartmentBean.getData()
							.getDepartmentCount() + "";
					// Last page index counted from zero with 10 rows per page: 25 departments give
					// ceil(2.5) - 1 = 2, and 0 departments give -1, which is not above counter 0.
					Double startupPage = Math.ceil(Double.valueOf(numFound)
							.doubleValue() / Double.valueOf("10").doubleValue()) - 1.0D;
					Log.e("Tag", "numfound:" + numFound + ";startupPage:"
							+ startupPage + "getCurrentPage():"
							+ prl_department_list.getCurrentPage());
					// Clearing only when the counter is 0 makes a refresh replace the rows, while
					// load-more appends to them.
					if (prl_department_list.getCurrentPage() == 0) {
						mchildDepartments.clear(); // 清空部门列表
					}
					// With a last index of 2, counters 0 and 1 call nextPage and keep loading
					// enabled; at counter 2, loading more is switched off.
					if (startupPage <= prl_department_list.getCurrentPage()) {
						prl_department_list.setPullLoadEnable(false);
					} else {
						prl_department_list.nextPage();
						prl_department_list.setPullLoadEnable(true);
					}
					mchildDepartments.addAll(mDepartmentBean.getData()
							.getChildDepartment());
					mDepartmentAdapter.notifyDataSetChanged();

					// An empty accumulated list also switches load-more off, whatever the page
					// arithmetic decided.
					if (mchildDepartments == null
							|| mchildDepartments.size() == 0) {
						prl_department_list.setPullLoadEnable(false);
					}
				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// The page counter is left unchanged on failure, so the next pull requests the
				// same pageNo again.
				ToastUtil.showdiyshortToast(DepartmentActivity.this, "服务器繁忙呀!");
				Log.e("Tag", "httpException" + ex.toString());
				DialogManager.closeLoadingDialog();
				prl_department_list.stopLoadMore();
				prl_department_list.stopRefresh();
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}

		});
	}

	/**
	 * Parses with a new Gson and stores the bean in mDepartmentBean before returning it.
	 */
	public DepartmentBean departmentBeanjson(String jsonString) {
		Gson gson = new Gson();
		mDepartmentBean = gson.fromJson(jsonString, DepartmentBean.class);
		return mDepartmentBean;
	}

	/**
	 * Only the back row is registered with this listener, and it finishes the activity.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_iv_departmentback:
			finish();
			break;
		}
	}
}

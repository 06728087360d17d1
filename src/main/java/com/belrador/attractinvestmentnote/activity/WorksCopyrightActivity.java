package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.WorksCopyrightAdapter;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.javabean.WorksCopyrightBean;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_workscopyright)
public class WorksCopyrightActivity extends SwipeBackActivity implements
		View.OnClickListener, PullRefreshListView.PxListViewListener {

	@ViewInject(R.id.ll_iv_workscopyrightback)
	private LinearLayout ll_iv_workscopyrightback;
	@ViewInject(R.id.iv_animation_loading)
	private ImageView iv_animation_loading;
	@ViewInject(R.id.ll_dataloading)
	private LinearLayout ll_dataloading;
	@ViewInject(R.id.iv_includedetaerror_retry)
	private ImageView iv_includedetaerror_retry;
	@ViewInject(R.id.ll_dataerror)
	private LinearLayout ll_dataerror;
	@ViewInject(R.id.prl_workscopyright_list)
	private PullRefreshListView prl_workscopyright_list;
	private WorksCopyrightBean worksCopyrightBean;
	@ViewInject(R.id.ll_dataIsNull)
	private LinearLayout ll_dataIsNull;
	private String companyid;
	/**
	 * Backing list shared with the adapter. It is cleared and filled in place, then followed by
	 * notifyDataSetChanged.
	 */
	private List<WorksCopyrightBean.WorksCopyrightinfo> enterprise_copyright = new ArrayList<WorksCopyrightBean.WorksCopyrightinfo>();
	private WorksCopyrightAdapter worksCopyrightAdapter;
	private AnimationDrawable animaition;
	/**
	 * Total record count as text from the intent. It sets where load-more stops.
	 */
	private String copyright;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// 透明状态栏
		}
		// Applies the @ContentView layout and fills the @ViewInject fields. It must precede
		// initanimotion, which uses them.
		x.view().inject(this);
		initanimotion();
		initview();
	}

	private void initanimotion() {
		prl_workscopyright_list.setVisibility(View.GONE);
		ll_dataerror.setVisibility(View.GONE);
		ll_dataloading.setVisibility(View.VISIBLE);
		ll_dataIsNull.setVisibility(View.GONE);

		iv_animation_loading.setBackgroundResource(R.drawable.lottery_animlist);
		animaition = (AnimationDrawable) iv_animation_loading.getBackground();
		animaition.setOneShot(false);
		animaition.start();
	}

	private void initview() {
		Intent intent = getIntent();
		copyright = intent.getStringExtra("copyright");
		companyid = intent.getStringExtra("companyid");
		ll_iv_workscopyrightback.setOnClickListener(this);
		iv_includedetaerror_retry.setOnClickListener(this);
		initlistview();
		worksCopyrightwork(AppConfig.GETENTERCOPYRIGHT_URL);
	}

	/**
	 * Sets up paging and the adapter only. No item click listener is set.
	 */
	private void initlistview() {
		prl_workscopyright_list.setPxListViewListener(this);
		prl_workscopyright_list.setPullRefreshEnable(true);
		prl_workscopyright_list.setPullLoadEnable(true);
		worksCopyrightAdapter = new WorksCopyrightAdapter(mContext,
				enterprise_copyright);
		prl_workscopyright_list.setAdapter(worksCopyrightAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_iv_workscopyrightback:
			this.finish();
			break;
		case R.id.iv_includedetaerror_retry:
			onRefresh();
			break;
		default:
			break;
		}

	}

	@Override
	public void onRefresh() {
		// The list is reset before refetching. Stored rows are cleared in onSuccess only if
		// getCurrentPage() then reads 0.
		prl_workscopyright_list.reset();
		worksCopyrightwork(AppConfig.GETENTERCOPYRIGHT_URL);
	}

	@Override
	public void onLoadMore() {
		// The page index moves only after a successful response, so repeating load-more after an
		// error requests the same page.
		worksCopyrightwork(AppConfig.GETENTERCOPYRIGHT_URL);

	}

	public void worksCopyrightwork(String path) {
		// The page number sent is one ahead of the current page index, e.g. index 2 sends pageNum
		// 3.
		int pageNum = prl_workscopyright_list.getCurrentPage() + 1;

		RequestParams params = new RequestParams(path);
		params.addBodyParameter("company_id", companyid + "");
		params.addBodyParameter("pageNum", pageNum + "");
		Log.e("Tag", "..............." + companyid);
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				prl_workscopyright_list.stopLoadMore();
				prl_workscopyright_list.stopRefresh();
				// Closes the DialogManager loading dialog once a response arrives.
				DialogManager.closeLoadingDialog();
				if (result != null) {
					Log.e("Tag", "..............." + result);
					worksCopyrightBean = worksCopyrightjson(result);
					// Only status "1" fills the list. Other statuses show the error panel.
					if ("1".equals(worksCopyrightBean.getStatus())) {
						// Example: 40 records give ceil(4.0) - 1 = 3, the last page index. A count
						// of 0 gives -1, which never matches a page index, so load-more stays on
						// until a response with no rows turns it off.
						String tv_Message = copyright;
						// 总条数按每页10条换算出最后一页的页码
						Double node = (Math.ceil(Double.valueOf(tv_Message) / 10) - 1);
						// Page index 0 marks a fresh load, so earlier rows are discarded before
						// appending.
						if (prl_workscopyright_list.getCurrentPage() == 0) {
							enterprise_copyright.clear();
						}
						// On the last page, load-more is disabled. Otherwise the index advances
						// for the next request.
						if (node == prl_workscopyright_list.getCurrentPage()) {
							prl_workscopyright_list.setPullLoadEnable(false);
						} else {
							prl_workscopyright_list.nextPage();
							prl_workscopyright_list.setPullLoadEnable(true);
						}
						if (worksCopyrightBean.getEnterprise_copyright() != null) {
							enterprise_copyright.addAll(worksCopyrightBean
									.getEnterprise_copyright());
						}
						worksCopyrightAdapter.notifyDataSetChanged();
						// Only this response's rows are checked. An empty page hides the list and
						// shows the empty panel, even if earlier pages added rows.
						if ((worksCopyrightBean.getEnterprise_copyright() == null)
								|| worksCopyrightBean.getEnterprise_copyright()
										.size() == 0) {
							prl_workscopyright_list.setPullLoadEnable(false);
							animaition.stop();
							prl_workscopyright_list.setVisibility(View.GONE);
							ll_dataerror.setVisibility(View.GONE);
							ll_dataloading.setVisibility(View.GONE);
							ll_dataIsNull.setVisibility(View.VISIBLE);
						} else {
							animaition.stop();
							prl_workscopyright_list.setVisibility(View.VISIBLE);
							ll_dataerror.setVisibility(View.GONE);
							ll_dataloading.setVisibility(View.GONE);
							ll_dataIsNull.setVisibility(View.GONE);
						}
					} else {
						animaition.stop();
						prl_workscopyright_list.setVisibility(View.GONE);
						ll_dataerror.setVisibility(View.VISIBLE);
						ll_dataloading.setVisibility(View.GONE);
						ll_dataIsNull.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				prl_workscopyright_list.stopLoadMore();
				prl_workscopyright_list.stopRefresh();
				animaition.stop();
				prl_workscopyright_list.setVisibility(View.GONE);
				ll_dataerror.setVisibility(View.VISIBLE);
				ll_dataloading.setVisibility(View.GONE);
				ll_dataIsNull.setVisibility(View.GONE);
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
	 * Parses the response with Gson, keeps it in worksCopyrightBean and returns the same object.
	 */
	public WorksCopyrightBean worksCopyrightjson(String result) {
		Gson gson = new Gson();
		worksCopyrightBean = gson.fromJson(result, WorksCopyrightBean.class);
		return worksCopyrightBean;
	}
}

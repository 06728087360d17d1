/*
 * Shows a paged patent list for the company passed in the "companyid" extra, with the "patent"
 * extra holding the total patent count. A looping loading animation is shown first, then
 * patentwork posts the company id and a 1-based page number to the patent URL. Launch,
 * pull-to-refresh, load-more and the retry button all go through patentwork. Each response stops
 * the animation and shows exactly one of four panels: list, loading, error or empty. The list
 * view's page counter advances after each accepted page until the last page computed from the
 * total at 10 per page.
 */
package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.PatentAdapter;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.javabean.PatentBean;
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

/**
 * 专利的界面
 */
@ContentView(R.layout.activity_patent)
public class PatentActivity extends SwipeBackActivity implements OnClickListener, PxListViewListener {
	@ViewInject(R.id.ll_iv_patentback)
	private LinearLayout ll_iv_patentback;
	@ViewInject(R.id.prl_patent_list)
	private PullRefreshListView prl_patent_list;

	// loading页面
	@ViewInject(R.id.ll_dataloading)
	private LinearLayout ll_dataloading;
	@ViewInject(R.id.iv_animation_loading)
	private ImageView iv_animation_loading;
	// 动画类
	private AnimationDrawable animaition;
	// 失败的页面
	@ViewInject(R.id.ll_dataerror)
	private LinearLayout ll_dataerror;
	@ViewInject(R.id.iv_includedetaerror_retry)
	private ImageView iv_includedetaerror_retry;
	// 空的页面
	@ViewInject(R.id.ll_dataIsNull)
	private LinearLayout ll_dataIsNull;
	// 公司id和专利总条数
	private String companyid;
	/**
	 * Total patent count as text, used only to compute the last page index.
	 */
	private String patent;
	// 专利的bean的类
	private PatentBean patentBean;
	// 适配器
	private PatentAdapter patentAdapter;
	// 专利集合
	private List<PatentBean.Patentinfo> enterprise_patent = new ArrayList<>();
	private List<PatentBean> list = new ArrayList<PatentBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 兼容安卓系统版本
			// 状态栏设为半透明
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		x.view().inject(this);
		// The loading panel and animation are set up before initview issues the first request.
		initanimotion();
		initview();
	}

	/**
	 * 初始化动画
	 */
	private void initanimotion() {
		// 初始化动画
		prl_patent_list.setVisibility(View.GONE);
		ll_dataerror.setVisibility(View.GONE);
		ll_dataloading.setVisibility(View.VISIBLE);
		ll_dataIsNull.setVisibility(View.GONE);
		// The animation-list drawable is set as the background and read back as an
		// AnimationDrawable. setOneShot(false) makes it loop until a response callback stops it.
		iv_animation_loading.setBackgroundResource(R.drawable.lottery_animlist);
		animaition = (AnimationDrawable) iv_animation_loading.getBackground();
		animaition.setOneShot(false);
		animaition.start();
	}

	private void initview() {
		Intent intent = getIntent();
		companyid = intent.getStringExtra("companyid");
		patent = intent.getStringExtra("patent");
		ll_iv_patentback.setOnClickListener(this);
		iv_includedetaerror_retry.setOnClickListener(this);
		// 初始化listview

		initlistview();
		patentwork(AppConfig.GETENTERPATENT_URL);
	}

	private void initlistview() {
		// Registers this activity so pull gestures reach onRefresh and onLoadMore; both pulls
		// start enabled.
		prl_patent_list.setPxListViewListener(this);
		prl_patent_list.setPullRefreshEnable(true);
		prl_patent_list.setPullLoadEnable(true);
		patentAdapter = new PatentAdapter(mContext, enterprise_patent);
		prl_patent_list.setAdapter(patentAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_iv_patentback:
			finish();
			break;
		case R.id.iv_includedetaerror_retry:
			// Retry goes through onRefresh, so the list is reset before reloading; the error panel
			// stays visible until a response arrives.
			onRefresh();
			break;
		}
	}

	@Override
	public void onRefresh() {
		// 下拉刷新
		prl_patent_list.reset(); // 实现此句时请注意：为避免对之后的加载更多产生影响，
									// 当重新刷新数据时，需要重置加载数据ListView的多项可变参数
		String path = AppConfig.GETENTERPATENT_URL;
		patentwork(path);
	}

	@Override
	public void onLoadMore() {
		// 上拉加载更多
		String path = AppConfig.GETENTERPATENT_URL;
		// The page counter only advances in onSuccess, so a failed load-more requests the same
		// page again.
		patentwork(path);

	}

	/**
	 * 专利列表的联网操作
	 * 
	 * @param path
	 */
	public void patentwork(String path) {
		// The list view counts pages from 0 and the server from 1: current page 0 requests pageNum
		// 1.
		int pageNum = prl_patent_list.getCurrentPage() + 1;
		RequestParams params = new RequestParams(path);
		params.addBodyParameter("company_id", companyid + "");
		params.addBodyParameter("pageNum", pageNum + "");
		Log.e("Tag", "..............." + companyid);
		x.http().post(params, new CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				// Both indicators are stopped because this callback serves refresh and load-more
				// alike.
				prl_patent_list.stopLoadMore();
				prl_patent_list.stopRefresh();
				if (result != null) {
					Log.e("Tag", "..............." + result);
					patentBean = patentjson(result);
					if ("1".equals(patentBean.getStatus())) {
						String numFound = patent;
						// With patent "25": 25 / 10 = 2.5, ceil gives 3, minus 1 is 2, so pages 0
						// to 2 exist. With "10" the result is 0, so the first page is also the
						// last.
						Double startupPage = Math.ceil(Double.valueOf(numFound) / 10) - 1; // 最后一页的页码（从0开始）
						// A response for page 0, from launch, refresh or retry, replaces the list
						// instead of appending.
						if (prl_patent_list.getCurrentPage() == 0) {
							enterprise_patent.clear();
						}
						// 判断是否达到最大页
						if (startupPage == prl_patent_list.getCurrentPage()) {
							// 到底了，不能加载更多
							prl_patent_list.setPullLoadEnable(false);
						} else {
							// The Double-to-int comparison above is numeric. On any other page the
							// counter advances, so the next load-more asks for the following page.
							prl_patent_list.nextPage();
							prl_patent_list.setPullLoadEnable(true);
						}
						if (patentBean.getEnterprise_patent() != null) {
							enterprise_patent.addAll(patentBean.getEnterprise_patent());
						}
						patentAdapter.notifyDataSetChanged();
						// 判断当前页面的行数，加载数据或者显示无数据
						if ((patentBean.getEnterprise_patent() != null) && (patentBean.getEnterprise_patent().size() != 0)) {
							// The panel depends on this response's page alone, not on the
							// accumulated list.
							animaition.stop();
							prl_patent_list.setVisibility(View.VISIBLE);
							ll_dataerror.setVisibility(View.GONE);
							ll_dataloading.setVisibility(View.GONE);
							ll_dataIsNull.setVisibility(View.GONE);
						} else {
							// An empty page also turns off load-more. This covers a total of "0",
							// where the last-page index is -1 and never matches the current page.
							prl_patent_list.setPullLoadEnable(false);
							animaition.stop();
							prl_patent_list.setVisibility(View.GONE);
							ll_dataerror.setVisibility(View.GONE);
							ll_dataloading.setVisibility(View.GONE);
							ll_dataIsNull.setVisibility(View.VISIBLE);
						}
					} else {
						// A status other than "1" shows the error panel, from which retry reloads.
						animaition.stop();
						prl_patent_list.setVisibility(View.GONE);
						ll_dataerror.setVisibility(View.VISIBLE);
						ll_dataloading.setVisibility(View.GONE);
						ll_dataIsNull.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onError(Throwable httpException, boolean onCallback) {
				// A network failure gets the same panel state as a non-"1" status.
				prl_patent_list.stopLoadMore();
				prl_patent_list.stopRefresh();
				animaition.stop();
				prl_patent_list.setVisibility(View.GONE);
				ll_dataerror.setVisibility(View.VISIBLE);
				ll_dataloading.setVisibility(View.GONE);
				ll_dataIsNull.setVisibility(View.GONE);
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
	 * 处理Json
	 * 
	 * @param json
	 * @return
	 */
	public PatentBean patentjson(String json) {
		Gson gson = new Gson();
		// Like the caller, this writes the parsed bean to the patentBean field.
		patentBean = gson.fromJson(json, PatentBean.class);

		return patentBean;
	}

	/**
	 * 空页面
	 */
	private void showdataisnull() {
		// Unlike the empty branch in onSuccess, this also disables pull-to-refresh.
		ll_dataIsNull.setVisibility(View.VISIBLE);
		prl_patent_list.setVisibility(View.GONE);
		prl_patent_list.setPullLoadEnable(false);
		prl_patent_list.setPullRefreshEnable(false);
	}

}

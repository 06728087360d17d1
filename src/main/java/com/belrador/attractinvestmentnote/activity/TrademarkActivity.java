/*
 * Shows a company's brand records in a paged pull-to-refresh list, fetched by POST from
 * AppConfig.GETENTERBRAND_URL and parsed with Gson into TrademarkBean. The screen switches among
 * four panels: a looping loading animation, the list, an error panel with a retry button, and a
 * no-data panel. companyid and brand come from the launching intent, and brand is read as the
 * total record count that sets the last page. Refresh, retry and load-more all go through
 * trademarkwork, which uses the list's current page to decide both the request and whether to
 * append or replace.
 */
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
import com.belrador.attractinvestmentnote.adapter.TrademarkAdapter;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.javabean.TrademarkBean;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_trademark)
public class TrademarkActivity extends SwipeBackActivity implements PullRefreshListView.PxListViewListener,
		View.OnClickListener {

	@ViewInject(R.id.ll_iv_trademarkback)
	private LinearLayout ll_iv_trademarkback;
	@ViewInject(R.id.prl_trademark_list)
	private PullRefreshListView prl_trademark_list;
	@ViewInject(R.id.ll_dataerror)
	private LinearLayout ll_dataerror;// 数据错误
	@ViewInject(R.id.iv_includedetaerror_retry)
	private ImageView iv_includedetaerror_retry;
	@ViewInject(R.id.ll_dataloading)
	private LinearLayout ll_dataloading;// 加载状态提示
	@ViewInject(R.id.iv_animation_loading)
	private ImageView iv_animation_loading;
	@ViewInject(R.id.ll_dataIsNull)
	private LinearLayout ll_dataIsNull;// 无数据提示

	private TrademarkAdapter trademarkAdapter;
	private TrademarkBean trademarkBean;
	/**
	 * Backing list of the adapter. Page 0 replaces its contents, and later pages append to it.
	 */
	private List<TrademarkBean.TradeinfoBean> enterprise_brand = new ArrayList<>();
	private String companyid;

	private AnimationDrawable animaition;
	/**
	 * Parsed as a number in onSuccess to compute the last page, so it must hold a numeric string.
	 */
	private String brand;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// 透明状态栏
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}

		x.view().inject(this);
		initanimotion();
		initview();

	}

	/**
	 * Starts with only the loading panel visible. That panel stays up until a success with status
	 * 1 or an error arrives.
	 */
	private void initanimotion() {
		// 初始化显示，帧动画
		prl_trademark_list.setVisibility(View.GONE);
		ll_dataerror.setVisibility(View.GONE);
		ll_dataloading.setVisibility(View.VISIBLE);
		ll_dataIsNull.setVisibility(View.GONE);

		// 播放帧动画
		iv_animation_loading.setBackgroundResource(R.drawable.lottery_animlist);
		// The cast works only because the background set just before is an animation-list
		// drawable.
		animaition = (AnimationDrawable) iv_animation_loading.getBackground();
		// 设置动画是否仅执行 1 次, true 表示仅执行 1 次, false 表示重复执行
		animaition.setOneShot(false);
		// 开始播放动画
		animaition.start();

	}

	private void initview() {
		Intent intent = getIntent();
		companyid = intent.getStringExtra("companyid");
		brand = intent.getStringExtra("brand");

		ll_iv_trademarkback.setOnClickListener(this);
		iv_includedetaerror_retry.setOnClickListener(this);

		initlistview();
		trademarkwork(AppConfig.GETENTERBRAND_URL);
	}

	private void initlistview() {
		prl_trademark_list.setPxListViewListener(this);
		prl_trademark_list.setPullRefreshEnable(true);
		prl_trademark_list.setPullLoadEnable(true);

		trademarkAdapter = new TrademarkAdapter(mContext, enterprise_brand);

		prl_trademark_list.setAdapter(trademarkAdapter);

	}

	@Override
	public void onRefresh() {
		// Resets the list's paging before fetching. onSuccess clears old data only when the
		// current page is 0.
		prl_trademark_list.reset();
		trademarkwork(AppConfig.GETENTERBRAND_URL);
	}

	@Override
	public void onLoadMore() {
		trademarkwork(AppConfig.GETENTERBRAND_URL);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_iv_trademarkback:
			finish();
			break;
		case R.id.iv_includedetaerror_retry:
			onRefresh();
			break;
		default:
			break;
		}
	}

	public void trademarkwork(String path) {

		// The server page is one-based while the list page is zero-based: current page 0 requests
		// page 1.
		int pageNum = prl_trademark_list.getCurrentPage() + 1;

		RequestParams params = new RequestParams(path);
		// String concatenation sends the text "null" when the intent carried no companyid.
		params.addBodyParameter("company_id", "" + companyid);
		params.addBodyParameter("pageNum", "" + pageNum);

		Log.e("Tag", "..............." + companyid);

		org.xutils.x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {

				prl_trademark_list.stopLoadMore();
				prl_trademark_list.stopRefresh();
				DialogManager.closeLoadingDialog();

				// A null body stops the spinners but leaves the loading panel showing.
				if (result != null) {
					Log.e("Tag", "..............." + result);

					trademarkBean = trademarkjson(result);
					// 数据加载成功时
					if ("1".equals(trademarkBean.getStatus())) {

						String numFound = brand;
						double pagecount = Double.valueOf(numFound);
						// With 10 records per page, brand "25" gives ceil(2.5) - 1 = 2, so the
						// last zero-based page is 2.
						Double startupPage = (double) (Math.ceil(pagecount / 10) - 1);// 获取最后一页的页码

						if (prl_trademark_list.getCurrentPage() == 0) {
							enterprise_brand.clear();
						}

						// 如果当前页数等于总页数==》就不能加载更多了
						if (startupPage.equals((double) (prl_trademark_list.getCurrentPage()))) {
							prl_trademark_list.setPullLoadEnable(false);
						} else {
							// 否则的话，当前页数就加一
							prl_trademark_list.nextPage();
							prl_trademark_list.setPullLoadEnable(true);
						}

						// 拿到数据之后把数据添加到数组
						if (trademarkBean.getEnterprise_brand() != null) {
							enterprise_brand.addAll(trademarkBean.getEnterprise_brand());
						}
						
						trademarkAdapter.notifyDataSetChanged();

						// 检测数据是有为空
						if (trademarkBean.getEnterprise_brand() != null && trademarkBean.getEnterprise_brand().size() != 0) {
							// 正常显示
							animaition.stop();
							prl_trademark_list.setVisibility(View.VISIBLE);
							ll_dataerror.setVisibility(View.GONE);
							ll_dataloading.setVisibility(View.GONE);
							ll_dataIsNull.setVisibility(View.GONE);
						} else {
							// ”暂无数据“的界面显示
							prl_trademark_list.setPullLoadEnable(false);

							animaition.stop();
							prl_trademark_list.setVisibility(View.GONE);
							ll_dataerror.setVisibility(View.GONE);
							ll_dataloading.setVisibility(View.GONE);
							ll_dataIsNull.setVisibility(View.VISIBLE);
						}
					} else {
						// 数据请求出错的提示
						animaition.stop();
						prl_trademark_list.setVisibility(View.GONE);
						ll_dataerror.setVisibility(View.VISIBLE);
						ll_dataloading.setVisibility(View.GONE);
						ll_dataIsNull.setVisibility(View.GONE);
					}

				}

			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				prl_trademark_list.stopLoadMore();
				prl_trademark_list.stopRefresh();
				// 数据请求出错的提示
				animaition.stop();
				prl_trademark_list.setVisibility(View.GONE);
				ll_dataerror.setVisibility(View.VISIBLE);
				ll_dataloading.setVisibility(View.GONE);
				ll_dataIsNull.setVisibility(View.GONE);
			}

			@Override
			public void onCancelled(Callback.CancelledException arg0) {
			}

			@Override
			public void onFinished() {
			}
		});
	}

	/**
	 * Also stores the parsed result in the trademarkBean field.
	 */
	public TrademarkBean trademarkjson(String json) {
		Gson gson = new Gson();

		trademarkBean = gson.fromJson(json, TrademarkBean.class);

		return trademarkBean;
	}

	/**
	 * Hides the list and disables both refresh and load-more.
	 */
	private void showdataisnull() {
		ll_dataIsNull.setVisibility(View.VISIBLE);
		prl_trademark_list.setVisibility(View.GONE);
		prl_trademark_list.setPullLoadEnable(false);
		prl_trademark_list.setPullRefreshEnable(false);
	}

}

/*
 * Lists a company's websites page by page in a pull-to-refresh list and opens a tapped entry in
 * WebActivity. The launching intent supplies "companyid", which is sent with each request, and
 * "website", the total entry count used to find the last page. The first load, pull-to-refresh,
 * load-more and the error panel's retry all call websitework. It posts the company id and the next
 * page number. Its callback appends the parsed rows to the list shared with the adapter and picks
 * which panel shows: list, loading, error or empty.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.WebsiteAdapter;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.javabean.WebsiteBean;
import com.belrador.attractinvestmentnote.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_website)
public class WebsiteActivity extends SwipeBackActivity implements
		View.OnClickListener, PullRefreshListView.PxListViewListener {
	@ViewInject(R.id.ll_iv_websiteback)
	private LinearLayout ll_iv_websiteback;
	@ViewInject(R.id.iv_animation_loading)
	private ImageView iv_animation_loading;
	@ViewInject(R.id.ll_dataloading)
	private LinearLayout ll_dataloading;
	@ViewInject(R.id.iv_includedetaerror_retry)
	private ImageView iv_includedetaerror_retry;
	@ViewInject(R.id.ll_dataerror)
	private LinearLayout ll_dataerror;
	@ViewInject(R.id.ll_dataIsNull)
	private LinearLayout ll_dataIsNull;
	@ViewInject(R.id.prl_website_list)
	private PullRefreshListView prl_website_list;
	private WebsiteAdapter websiteAdapter;
	/**
	 * Backing list passed to the adapter. Rows are cleared and added in place, so
	 * notifyDataSetChanged is enough to show them.
	 */
	private List<WebsiteBean.Websiteinfo> enterprise_website = new ArrayList<WebsiteBean.Websiteinfo>();
	private WebsiteBean websiteBean;
	private String companyid;
	private AnimationDrawable animaition;
	/**
	 * Total entry count as text from the intent. onSuccess parses it as a number to work out the
	 * last page index.
	 */
	private String website;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// 透明状态栏
		}
		// inject also sets the layout named in @ContentView, which is why onCreate has no
		// setContentView call. It has to run before initanimotion touches the views.
		x.view().inject(this);
		initanimotion();
		initview();
	}

	private void initanimotion() {
		prl_website_list.setVisibility(View.GONE);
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
		companyid = intent.getStringExtra("companyid");
		website = intent.getStringExtra("website");
		ll_iv_websiteback.setOnClickListener(this);
		iv_includedetaerror_retry.setOnClickListener(this);
		initlistview();
		websitework(AppConfig.GETENTERWEBSITE_URL);
	}

	private void initlistview() {
		prl_website_list.setPxListViewListener(this);
		prl_website_list.setPullRefreshEnable(true);
		prl_website_list.setPullLoadEnable(true);
		websiteAdapter = new WebsiteAdapter(mContext, enterprise_website);
		prl_website_list.setAdapter(websiteAdapter);
		prl_website_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The clicked position is one past the list index, so position 1 reads
						// entry 0. Only "url" is sent and no "name", so WebActivity gets no title.
						Intent intent = new Intent(WebsiteActivity.this,
								WebActivity.class);
						intent.putExtra("url", enterprise_website
								.get(position - 1).getWebsite_url());
						startActivity(intent);
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_iv_websiteback:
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
		// reset() on the list runs before the refetch. The success handler clears the stored rows
		// only when getCurrentPage() reports 0.
		prl_website_list.reset();
		websitework(AppConfig.GETENTERWEBSITE_URL);
	}

	@Override
	public void onLoadMore() {
		// The current page advances only in onSuccess, so a failed load-more asks for the same
		// page again next time.
		websitework(AppConfig.GETENTERWEBSITE_URL);
	}

	public void websitework(String path) {
		// The page number sent is one ahead of the list's current page: page 0 sends pageNum 1.
		int pageNum = prl_website_list.getCurrentPage() + 1;

		RequestParams params = new RequestParams(path);
		params.addBodyParameter("company_id", companyid + "");
		params.addBodyParameter("pageNum", pageNum + "");
		Log.e("Tag", "..............." + companyid);
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				// Both pull indicators are stopped first, whatever the response holds.
				prl_website_list.stopLoadMore();
				prl_website_list.stopRefresh();
				if (result != null) {
					Log.e("Tag", "..............." + result);
					websiteBean = websitejson(result);
					// Rows are handled only when status is "1". Any other status shows the
					// error panel.
					if ("1".equals(websiteBean.getStatus())) {
						// Example: a total of 25 gives ceil(2.5) - 1 = 2, so page index 2 is the
						// last. The Double is unboxed and compared numerically with the int page.
						String tv_Message = website;
						// 总条数按每页10条换算出最后一页的页码
						Double node = (Math.ceil(Double.valueOf(tv_Message) / 10) - 1);
						// Page 0 means a first load or a refresh, so old rows are dropped before
						// the new ones are appended.
						if (prl_website_list.getCurrentPage() == 0) {
							enterprise_website.clear();
						}
						// On the last page, load-more is switched off. Otherwise the page index
						// advances, so the next request asks for the following page.
						if (node == prl_website_list.getCurrentPage()) {
							prl_website_list.setPullLoadEnable(false);
						} else {
							prl_website_list.nextPage();
							prl_website_list.setPullLoadEnable(true);
						}
						if (websiteBean.getEnterprise_website() != null) {
							enterprise_website.addAll(websiteBean
									.getEnterprise_website());
						}
						websiteAdapter.notifyDataSetChanged();
						// Emptiness is judged on this response's rows alone, not on the rows
						// collected so far.
						if ((websiteBean.getEnterprise_website() == null)
								|| websiteBean.getEnterprise_website().size() == 0) {
							prl_website_list.setPullLoadEnable(false);
							animaition.stop();
							prl_website_list.setVisibility(View.GONE);
							ll_dataerror.setVisibility(View.GONE);
							ll_dataloading.setVisibility(View.GONE);
							ll_dataIsNull.setVisibility(View.VISIBLE);
						} else {
							animaition.stop();
							prl_website_list.setVisibility(View.VISIBLE);
							ll_dataerror.setVisibility(View.GONE);
							ll_dataloading.setVisibility(View.GONE);
							ll_dataIsNull.setVisibility(View.GONE);
						}
					} else {
						animaition.stop();
						prl_website_list.setVisibility(View.GONE);
						ll_dataerror.setVisibility(View.VISIBLE);
						ll_dataloading.setVisibility(View.GONE);
						ll_dataIsNull.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				prl_website_list.stopLoadMore();
				prl_website_list.stopRefresh();
				animaition.stop();
				prl_website_list.setVisibility(View.GONE);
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
	 * Parses the whole response with Gson and stores it in the websiteBean field before returning
	 * it.
	 */
	public WebsiteBean websitejson(String result) {
		Gson gson = new Gson();
		websiteBean = gson.fromJson(result, WebsiteBean.class);
		return websiteBean;
	}

}

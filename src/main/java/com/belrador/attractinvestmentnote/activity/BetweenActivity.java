/*
 * Shows a company's outbound investments and its branch offices in two tabs, both filled from one
 * server request. onCreate binds the views, hooks the page listener, starts a looping loading
 * animation, then reads the intent extras and posts the company id. A response whose status is "1"
 * stores both lists and only then builds the pager, whose adapter puts those lists into each tab
 * fragment's arguments. Any other status or a request error shows the error panel, whose retry
 * icon sends the same request again; each toggle leaves exactly one of the loading, error and data
 * panels visible.
 */
package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.fragment.AffiliateFargment;
import com.belrador.attractinvestmentnote.fragment.ForeignInvestmentFargment;
import com.belrador.attractinvestmentnote.javabean.AffiliateBean;
import com.belrador.attractinvestmentnote.javabean.BetweenBean;
import com.belrador.attractinvestmentnote.javabean.ForeignInvestmentBean;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_between)
public class BetweenActivity extends SwipeBackActivity implements View.OnClickListener {
	// 对外投资
	@ViewInject(R.id.affiliate_found_pager_tabs)
	private PagerSlidingTabStrip mMainFoudnTabsPSTS;
	@ViewInject(R.id.affiliate_found_pager)
	private ViewPager mMainFoundVP; 
	@ViewInject(R.id.ll_iv_betweenback)
	private LinearLayout ll_iv_betweenback;
	@ViewInject(R.id.iv_animation_loading)
	private ImageView iv_animation_loading;
	@ViewInject(R.id.ll_dataloading)
	private LinearLayout ll_dataloading;
	@ViewInject(R.id.ll_dataerror)
	private LinearLayout ll_dataerror;
	@ViewInject(R.id.ll_showdatagroup)
	private LinearLayout ll_showdatagroup;
	@ViewInject(R.id.iv_includedetaerror_retry)
	private ImageView iv_includedetaerror_retry;
	// 存放Fragment
	private List<Fragment> mFragments = new ArrayList<Fragment>();

	// 页面标题
	private static String[] TITLES = { "对外投资", "分支机构" };
	private AnimationDrawable animaition;
	private BetweenBean betweenBean;
	private String companyid;
	private String affiliate;
	private String foreign_investment;
	private List<ForeignInvestmentBean> foreignInvestmentBeans = new ArrayList<ForeignInvestmentBean>();
	private List<AffiliateBean> affiliatesBeans = new ArrayList<AffiliateBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_TRANSLUCENT_STATUS exists from API 19 onward, so older devices skip it and keep the
		// normal status bar.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		x.view().inject(this);
		// Needs only the injected ViewPager, so it must come after inject; the listener sits idle
		// until initfragment gives the pager an adapter.
		setListener();
		// Must assign animaition before initview sends the request, because every response and
		// error path calls animaition.stop().
		initanimotion();
		initview();
	}

	/**
	 * 
	 * 描述：<p>初始化动画<p>
	 */
	private void initanimotion() {
		// Starts in the loading state: data and error panels hidden, loading panel shown.
		ll_showdatagroup.setVisibility(View.GONE);
		ll_dataerror.setVisibility(View.GONE);
		ll_dataloading.setVisibility(View.VISIBLE);
		iv_animation_loading
				.setBackgroundResource(R.drawable.lottery_animlist);
		// The cast holds only while lottery_animlist is an animation-list drawable; any other
		// drawable type would throw ClassCastException here.
		animaition = (AnimationDrawable) iv_animation_loading.getBackground();
		// Not one-shot, so the frames loop until a response or error calls stop().
		animaition.setOneShot(false);
		animaition.start();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	private void initview() {
		Intent intent = getIntent();
		// A missing extra yields null here, which later goes to the server as the text "null"
		// because of the string concatenation in EnterRelationInfowork.
		companyid = intent.getStringExtra("companyid");
		// This and foreign_investment are not used by this activity; they are forwarded unchanged
		// to the matching tab fragment through its arguments.
		affiliate = intent.getStringExtra("affiliate");
		foreign_investment = intent.getStringExtra("foreign_investment");
		// 点击事件
		ll_iv_betweenback.setOnClickListener(this);
		iv_includedetaerror_retry.setOnClickListener(this);
		EnterRelationInfowork(AppConfig.GETENTERRELATIONINFO_URL);
	}

	/**
	 * 加载Fragment
	 */
	private void initfragment() {
		// 设置tab显示样式
		mMainFoudnTabsPSTS.setLinepercentage(0.4f);
		// 设置适配器 显示数据
		FragmentPagerAdapter mAdapter = new NewsAdapter(getSupportFragmentManager());
		// The adapter creates the fragments the pager displays; the two added to mFragments below
		// are the instances onPageSelected calls onResume and onPause on.
		mMainFoundVP.setAdapter(mAdapter);
		mFragments.add(new ForeignInvestmentFargment());
		mFragments.add(new AffiliateFargment());
		// Converts 4 dp to pixels for the screen density and truncates to int; for example,
		// density 2.0 gives 8 pixels and density 1.5 gives 6.
		final int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
						.getDisplayMetrics());
		mMainFoundVP.setPageMargin(pageMargin);
		// Bound after setAdapter so the tab strip can read the page count and titles from the
		// adapter.
		mMainFoudnTabsPSTS.setViewPager(mMainFoundVP);
	}

	/**
	 * 
	 * 描述：<P>设置监听<p>
	 */
	private void setListener() {
		// 设置监听事件
		mMainFoundVP.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Resumes the fragment at the selected index and pauses the others; index order
				// must match TITLES (0 outbound investments, 1 branches). Before initfragment runs
				// the list is empty and the loop does nothing.
				for (int i = 0; i < mFragments.size(); i++) {
					if (i == position) {
						mFragments.get(i).onResume();
					} else {
						mFragments.get(i).onPause();
					}
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * 提供各页面的PagerAdapter
	 * 
	 */
	class NewsAdapter extends FragmentPagerAdapter {

		public NewsAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null; // 声明一个Fragment
			// getCount returns TITLES.length, so the pager asks only for 0 and 1; the else branch
			// would give a ForeignInvestmentFargment with no arguments.
			if (position < TITLES.length) {
				switch (position) { // 判断传人的值对应的页面
				case 0: // 如果为0
					fragment = new ForeignInvestmentFargment(); // 新建一个fragment
					Bundle bundle0 = new Bundle();
					// The bean list is wrapped in an ArrayList, which is Serializable, so it can
					// go into the Bundle through putSerializable under the key
					// "enterprise_foreign_investment".
					ArrayList<List<ForeignInvestmentBean>> arrshareholder_person = new ArrayList<List<ForeignInvestmentBean>>();
					arrshareholder_person.add(foreignInvestmentBeans);
					bundle0.putSerializable("enterprise_foreign_investment",
							arrshareholder_person);
					bundle0.putString("companyid", companyid);
					bundle0.putString("foreign_investment", foreign_investment);
					fragment.setArguments(bundle0);
					break;
				case 1: // 如果为1
					fragment = new AffiliateFargment(); // 新建一个fragment
					Bundle bundle1 = new Bundle();
					// Same wrapping as page 0, here for the branch list under the key
					// "enterprise_affiliate".
					ArrayList<List<AffiliateBean>> arrenterprise_affiliate = new ArrayList<List<AffiliateBean>>();
					arrenterprise_affiliate.add(affiliatesBeans);
					bundle1.putSerializable("enterprise_affiliate",
							arrenterprise_affiliate);
					bundle1.putString("companyid", companyid);
					bundle1.putString("affiliate", affiliate);
					fragment.setArguments(bundle1);
					break;
				}
			} else {
				fragment = new ForeignInvestmentFargment(); // 新建一个fragment
			}

			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index inside TITLES; for example, position 3 gives 3 % 2 = 1,
			// the second title.
			return TITLES[position % TITLES.length];
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_iv_betweenback:
			finish();
			break;
		// Sends the same request again with the same company id.
		case R.id.iv_includedetaerror_retry:
			EnterRelationInfowork(AppConfig.GETENTERRELATIONINFO_URL);
			break;
		default:
			break;
		}
	}

	/**
	 * 关联信息
	 * 
	 * @param path
	 */
	public void EnterRelationInfowork(String path) {
		RequestParams params = new RequestParams(path);
		// Sent as a form body field; concatenating with "" turns a null companyid into the text
		// "null" instead of throwing.
		params.addBodyParameter("company_id", companyid + "");
		 x.http().post(params, new CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				DialogManager.closeLoadingDialog();
				// A null result changes nothing, so the loading animation and panel stay on
				// screen.
				if (result != null) {
					Log.e("Tag", "..............." + result);
					betweenBean = betweenresultjson(result);
					// Only status "1" shows the data; any other status shows the error panel
					// with its retry button.
					if ("1".equals(betweenBean.getStatus())) {
						animaition.stop();
						ll_showdatagroup.setVisibility(View.VISIBLE);
						ll_dataerror.setVisibility(View.GONE);
						ll_dataloading.setVisibility(View.GONE);
						// Both lists must be replaced before initfragment, because getItem reads
						// these fields when the pager creates each page.
						affiliatesBeans = betweenBean.getEnterprise_affiliate();
						foreignInvestmentBeans = betweenBean.getEnterprise_foreign_investment();
						// Each status-"1" response, including one after a retry, builds a new
						// adapter and appends two more fragments to mFragments.
						initfragment();
					} else {
						animaition.stop();
						ll_showdatagroup.setVisibility(View.GONE);
						ll_dataerror.setVisibility(View.VISIBLE);
						ll_dataloading.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onCancelled(CancelledException arg0) {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				// Same error state as a non-"1" status, so the retry icon becomes reachable.
				animaition.stop();
				ll_showdatagroup.setVisibility(View.GONE);
				ll_dataerror.setVisibility(View.VISIBLE);
				ll_dataloading.setVisibility(View.GONE);
			}

			@Override
			public void onFinished() {
			}

		});
	}

	/**
	 * 解析数据(包装类)
	 * 
	 * @param json
	 * @return
	 */
	public BetweenBean betweenresultjson(String json) {
		Gson gson = new Gson();
		// Gson maps JSON members to BetweenBean fields by name and throws JsonSyntaxException on
		// malformed JSON; the result is also stored in the betweenBean field.
		betweenBean = gson.fromJson(json, BetweenBean.class);
		return betweenBean;
	}
}

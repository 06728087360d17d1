/*
 * Shows a company's dishonesty records and its persons subject to enforcement in two tabs, both
 * filled from one server request. onCreate binds the views, starts a looping loading animation,
 * hooks the page listener, then reads the intent extras and posts the company id. A response whose
 * status is "1" keeps both lists and then builds the pager, whose adapter hands each list and its
 * forwarded extra to the tab fragment as arguments. Any other status or a request error shows the
 * error panel, where the retry icon resends the request; every toggle leaves exactly one of the
 * loading, error and data panels visible.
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
import com.belrador.attractinvestmentnote.fragment.BePerformedPersonFargment;
import com.belrador.attractinvestmentnote.fragment.BrokenPromisesInfoFargment;
import com.belrador.attractinvestmentnote.javabean.BePerformedPersonBean;
import com.belrador.attractinvestmentnote.javabean.BrokenPromisesBean;
import com.belrador.attractinvestmentnote.javabean.BrokenPromisesListBean;
import com.belrador.attractinvestmentnote.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_brokenpromises)
public class BrokenPromisesActivity extends SwipeBackActivity implements View.OnClickListener {
	private String companyid;
	private BrokenPromisesBean brokenPromisesBean;
	private List<BrokenPromisesListBean> enterprise_unpromise_person = new ArrayList<BrokenPromisesListBean>();
	private List<BePerformedPersonBean> enterprise_lawsuit_subject_person = new ArrayList<BePerformedPersonBean>();
	private String unpromise_record;
	private String subject_person;
	// 失信
	@ViewInject(R.id.brokenpromises_found_pager_tabs)
	private PagerSlidingTabStrip mMainFoudnTabsPSTS;
	@ViewInject(R.id.brokenpromises_found_pager)
	private ViewPager mMainFoundVP;
	@ViewInject(R.id.ll_dataloading)
	private LinearLayout ll_dataloading;
	@ViewInject(R.id.ll_dataerror)
	private LinearLayout ll_dataerror;
	@ViewInject(R.id.ll_showdatagroup)
	private LinearLayout ll_showdatagroup;
	@ViewInject(R.id.iv_animation_loading)
	private ImageView iv_animation_loading;
	@ViewInject(R.id.ll_iv_brokenpromisesback)
	private LinearLayout ll_iv_brokenpromisesback;
	@ViewInject(R.id.iv_includedetaerror_retry)
	private ImageView iv_includedetaerror_retry;
	private AnimationDrawable animaition;

	// 存放Fragment
	private List<Fragment> mFragments = new ArrayList<Fragment>();

	// 页面标题
	private static String[] TITLES = { "失信信息", "被执行人" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_TRANSLUCENT_STATUS is available from API 19, so the flag is set only on those
		// versions.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		x.view().inject(this);
		// Runs before initview, since the request it sends ends in callbacks that call
		// animaition.stop() and need it assigned.
		initanimotion();
		setListener();
		initview();
	}

	private void initanimotion() {
		// 数据加载的动画
		ll_showdatagroup.setVisibility(View.GONE);
		ll_dataerror.setVisibility(View.GONE);
		ll_dataloading.setVisibility(View.VISIBLE);
		iv_animation_loading
				.setBackgroundResource(R.drawable.lottery_animlist);
		// The cast relies on lottery_animlist being an animation-list drawable; any other type
		// throws ClassCastException.
		animaition = (AnimationDrawable) iv_animation_loading.getBackground();
		// Looping is turned on so the frames keep cycling until a callback calls stop().
		animaition.setOneShot(false);
		animaition.start();
	}

	private void initview() {
		Intent intent = getIntent();
		// A missing extra gives null, which the request sends as the text "null".
		companyid = intent.getStringExtra("companyid");
		unpromise_record = intent.getStringExtra("unpromise_record");
		// Read under the extra key "lawsuit_subject_person" but passed to the second fragment
		// under the key "subject_person".
		subject_person = intent.getStringExtra("lawsuit_subject_person");
		ll_iv_brokenpromisesback.setOnClickListener(this);
		iv_includedetaerror_retry.setOnClickListener(this);
		brokenPromiseswork(AppConfig.GETENTERUNPROMISEINFO_URL);
	}

	private void initfragment() {
		// 设置tab显示样式
		mMainFoudnTabsPSTS.setLinepercentage(0.4f);
		// 设置适配器 显示数据
		FragmentPagerAdapter mAdapter = new NewsAdapter(
				getSupportFragmentManager());
		// Called only after a status-"1" response, so getItem sees the parsed lists rather than
		// the empty initial ones.
		mMainFoundVP.setAdapter(mAdapter);
		// 4 dp in pixels for this screen, truncated to int; for example, density 3.0 gives 12
		// pixels.
		int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
						.getDisplayMetrics());
		mMainFoundVP.setPageMargin(pageMargin);
		// Linked after setAdapter so the tab strip can take the count and titles from the adapter.
		mMainFoudnTabsPSTS.setViewPager(mMainFoundVP);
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

			// getCount caps positions at TITLES.length, so only 0 and 1 are requested; the else
			// branch would give a BePerformedPersonFargment with no arguments.
			if (position < TITLES.length) {
				switch (position) { // 判断传人的值对应的页面
				case 0: // 如果为0
					fragment = new BrokenPromisesInfoFargment(); // 新建一个fragment
					Bundle bundle0 = new Bundle();
					// Wrapping the list in a Serializable ArrayList lets it pass through
					// putSerializable under the key "enterprise_unpromise_person".
					ArrayList<List<BrokenPromisesListBean>> unpromise_person = new ArrayList<List<BrokenPromisesListBean>>();
					unpromise_person.add(enterprise_unpromise_person);
					bundle0.putSerializable("enterprise_unpromise_person",
							unpromise_person);
					bundle0.putString("companyid", companyid);
					bundle0.putString("unpromise_record", unpromise_record);
					fragment.setArguments(bundle0);
					break;
				case 1: // 如果为1
					fragment = new BePerformedPersonFargment(); // 新建一个fragment
					Bundle bundle1 = new Bundle();
					// Same wrapping as page 0, for the enforcement-subject list under the key
					// "enterprise_lawsuit_subject_person".
					ArrayList<List<BePerformedPersonBean>> lawsuit_subject_person = new ArrayList<List<BePerformedPersonBean>>();
					lawsuit_subject_person.add(enterprise_lawsuit_subject_person);
					bundle1.putSerializable("enterprise_lawsuit_subject_person",
							lawsuit_subject_person);
					bundle1.putString("companyid", companyid);
					bundle1.putString("subject_person", subject_person);
					fragment.setArguments(bundle1);
					break;
				}
			} else {
				fragment = new BePerformedPersonFargment(); // 新建一个fragment
			}
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index in range; position 2 gives 2 % 2 = 0, the first title.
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

	/**
	 * 
	 * 描述：<P>设置监听<p>
	 */
	private void setListener() {
		// 设置监听事件
		mMainFoundVP.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Resumes the fragment at the selected index and pauses every other one in
				// mFragments.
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_iv_brokenpromisesback:
			finish();
			break;
		case R.id.iv_includedetaerror_retry:
			// Repeats the request with the same company id.
			brokenPromiseswork(AppConfig.GETENTERUNPROMISEINFO_URL);
			break;
		default:
			break;
		}
	}

	/**
	 * 请求失信信息
	 * 
	 * @param path
	 */
	public void brokenPromiseswork(String path) {
		RequestParams params = new RequestParams(path);
		// Concatenating with "" sends the text "null" when companyid is null rather than throwing.
		params.addBodyParameter("company_id", companyid + "");
		Log.e("Tag", "..............." + companyid);
		x.http().post(params, new CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				// With a null result nothing changes and the loading panel stays visible.
				if (result != null) {
					Log.e("Tag", "..............." + result);
					brokenPromisesBean = brokenPromisesBeanresultjson(result);
					// Only status "1" shows the data; other statuses switch to the error panel.
					if ("1".equals(brokenPromisesBean.getStatus())) {
						animaition.stop();
						ll_showdatagroup.setVisibility(View.VISIBLE);
						ll_dataerror.setVisibility(View.GONE);
						ll_dataloading.setVisibility(View.GONE);
						// Both fields are replaced before initfragment because getItem reads them
						// when each page is created.
						enterprise_unpromise_person = brokenPromisesBean
								.getEnterprise_unpromise_person();
						enterprise_lawsuit_subject_person = brokenPromisesBean
								.getEnterprise_lawsuit_subject_person();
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
				// Shows the error panel, the same state as a non-"1" status, so the user can
				// retry.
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
	 * 解析数据（包装类）
	 * 
	 * @param json
	 * @return
	 */
	public BrokenPromisesBean brokenPromisesBeanresultjson(String json) {
		Gson gson = new Gson();
		// Gson fills BrokenPromisesBean by matching JSON member names to fields and throws
		// JsonSyntaxException on malformed input; the result is also kept in the
		// brokenPromisesBean field.
		brokenPromisesBean = gson.fromJson(json, BrokenPromisesBean.class);
		return brokenPromisesBean;
	}
}

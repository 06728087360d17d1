/*
 * Shows a company's registration details in four swipeable tabs, fetched from a server by company
 * id. onCreate injects the views, hooks the page listener and starts a looping loading animation;
 * init then reads the "companyid" and "companyname" intent extras and posts the request. When the
 * parsed reply has status "1", its four lists are stored in fields and initviewpager attaches the
 * adapter, whose getItem packs each list into a fragment's arguments. Any other outcome leaves the
 * error panel and its retry button showing, and each panel switch shows exactly one of the
 * loading, data and error panels.
 */
package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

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
import com.belrador.attractinvestmentnote.fragment.ChangeRecordFargment;
import com.belrador.attractinvestmentnote.fragment.MainPersonFargment;
import com.belrador.attractinvestmentnote.fragment.RegistrationInfoFargment;
import com.belrador.attractinvestmentnote.fragment.ShareholdersInfoFargment;
import com.belrador.attractinvestmentnote.javabean.AnnualReportBean;
import com.belrador.attractinvestmentnote.javabean.ChangeRecordBean;
import com.belrador.attractinvestmentnote.javabean.CommercialInfoBean;
import com.belrador.attractinvestmentnote.javabean.MainPersonBean;
import com.belrador.attractinvestmentnote.javabean.RegistrationInfoBean;
import com.belrador.attractinvestmentnote.javabean.ShareholderBean;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.view.PagerSlidingTabStrip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 工商信息详情界面
 */
@ContentView(R.layout.activity_commercoalinfo)
public class CommercialInfoActivity extends SwipeBackActivity implements
		View.OnClickListener {
	/**
	 * Tab titles; their count of 4 sets getCount, and getItem maps indices 0 to 3 to the four
	 * fragment types in this order, so both must change together.
	 */
	private static String[] TITLES = new String[] { "登记信息", "股东信息", "主要人员",
			"变更记录" };
	/**
	 * Filled by initviewpager and used only by onPageSelected; these instances are created
	 * separately from the ones getItem hands to the pager.
	 */
	private List<Fragment> mFragments = new ArrayList<Fragment>();
	@ViewInject(R.id.commerciainfo_found_pager_tabs)
	private PagerSlidingTabStrip mMainFoudnTabsPSTS;
	@ViewInject(R.id.commerciainfo_found_pager)
	private ViewPager mMainFoundVP;
	/**
	 * Concatenated with "" when posted, so a missing extra is sent as the text "null".
	 */
	private String companyid;
	/**
	 * Replaced wholesale by the response lists on success; getItem reads only index 0, so just the
	 * first registration record reaches its tab.
	 */
	private List<RegistrationInfoBean> enterprise_base = new ArrayList<RegistrationInfoBean>();
	private List<ChangeRecordBean> enterprise_change_record = new ArrayList<ChangeRecordBean>();
	private List<MainPersonBean> enterprise_key_person = new ArrayList<MainPersonBean>();
	private List<ShareholderBean> enterprise_shareholder_person = new ArrayList<ShareholderBean>();
	@ViewInject(R.id.iv_animation_loading)
	private ImageView iv_animation_loading;
	/**
	 * Taken from the loading ImageView's background in initanimotion; the network callbacks stop
	 * it when they leave the loading state.
	 */
	private AnimationDrawable animaition;
	@ViewInject(R.id.ll_dataloading)
	private LinearLayout ll_dataloading;
	@ViewInject(R.id.ll_showdatagroup)
	private LinearLayout ll_showdatagroup;
	@ViewInject(R.id.ll_dataerror)
	private LinearLayout ll_dataerror;
	@ViewInject(R.id.iv_includedetaerror_retry)
	private ImageView iv_includedetaerror_retry;
	private CommercialInfoBean commercialInfoBean;
	@ViewInject(R.id.ll_iv_commercoainfo_back)
	private LinearLayout ll_iv_commercoainfo_back;
	private String companyname;
	/**
	 * Filled only by commercialInfonewwork, from a JSON string nested inside the annual-report
	 * reply.
	 */
	private CommercialInfoBaseBean mCommercialInfoBaseBean;
	private List<CommercialInfoBaseBean.CommercialInfoBaseResultData> RESULTDATA = new ArrayList<CommercialInfoBaseBean.CommercialInfoBaseResultData>();
	private AnnualReportBean mannualReportBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_TRANSLUCENT_STATUS exists from API 19 (KITKAT) on, so older devices skip it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// Must run before setListener and initanimotion, which use the @ViewInject fields; before
		// injection those fields are still null.
		x.view().inject(this);
		Log.e("Tag", "onCreate");

		setListener();
		initanimotion();
		// init comes after initanimotion because the request callbacks call animaition.stop(),
		// which needs the drawable already assigned.
		init();
	}

	/**
	 * Shows only the loading panel; setOneShot(false) makes the frame list repeat until a callback
	 * stops it.
	 */
	private void initanimotion() {
		ll_showdatagroup.setVisibility(View.GONE);
		ll_dataerror.setVisibility(View.GONE);
		ll_dataloading.setVisibility(View.VISIBLE);
		iv_animation_loading
				.setBackgroundResource(R.drawable.lottery_animlist);
		// The cast holds because the background was just set from an animation-list resource.
		animaition = (AnimationDrawable) iv_animation_loading.getBackground();
		animaition.setOneShot(false);
		animaition.start();
	}

	private void init() {
		Log.e("Tag", "init");
		companyid = getIntent().getStringExtra("companyid");
		companyname = getIntent().getStringExtra("companyname");
		ll_iv_commercoainfo_back.setOnClickListener(this);
		iv_includedetaerror_retry.setOnClickListener(this);
		commercialInfowork(AppConfig.GETENTERICINFO_URL);
	}

	/**
	 * Must be called only after the lists are stored, since the adapter's getItem reads those
	 * fields when each page is first created.
	 */
	private void initviewpager() {
		FragmentPagerAdapter mAdapter = new NewsAdapter(
				getSupportFragmentManager());
		mMainFoundVP.setAdapter(mAdapter);

		mFragments.add(new RegistrationInfoFargment());
		mFragments.add(new ShareholdersInfoFargment());
		mFragments.add(new MainPersonFargment());
		mFragments.add(new ChangeRecordFargment());
		// Converts 4 dp to pixels with the screen density, e.g. density 2.75 gives 11 px after the
		// int cast truncates.
		int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
						.getDisplayMetrics());
		mMainFoundVP.setPageMargin(pageMargin);
		mMainFoudnTabsPSTS.setViewPager(mMainFoundVP);
	}

	private void setListener() {
		mMainFoundVP.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Calls lifecycle methods directly: the entry at the selected index gets onResume,
				// every other entry gets onPause.
				for (int i = 0; i < mFragments.size(); i++) {
					if (i == position) {
						mFragments.get(position).onResume();
					} else {
						mFragments.get(i).onPause();
					}
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/**
	 * Creates a new fragment per tab index and passes its data as Bundle arguments; each list is
	 * wrapped in a one-element ArrayList so it can go in as a Serializable whatever list type the
	 * bean returns.
	 */
	class NewsAdapter extends FragmentPagerAdapter {
		public NewsAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int index) {
			Fragment fragment = null;
			if (index < TITLES.length) {
				switch (index) {
				case 0:
					fragment = new RegistrationInfoFargment();
					Bundle bundle0 = new Bundle();
					// Throws IndexOutOfBoundsException when enterprise_base is empty.
					bundle0.putSerializable("enterprise_base",
							(Serializable) enterprise_base.get(0));
					fragment.setArguments(bundle0);
					break;
				case 1:
					fragment = new ShareholdersInfoFargment();
					Bundle bundle1 = new Bundle();
					ArrayList<List<ShareholderBean>> arrshareholder_person = new ArrayList<List<ShareholderBean>>();
					arrshareholder_person
							.add(enterprise_shareholder_person);
					bundle1.putSerializable(
							"enterprise_shareholder_person",
							arrshareholder_person);
					fragment.setArguments(bundle1);
					break;
				case 2:
					fragment = new MainPersonFargment();
					Bundle bundle2 = new Bundle();
					ArrayList<List<MainPersonBean>> arrkey_person = new ArrayList<List<MainPersonBean>>();
					arrkey_person
							.add((List<MainPersonBean>) enterprise_key_person);
					bundle2.putSerializable("enterprise_key_person",
							arrkey_person);
					fragment.setArguments(bundle2);
					break;
				case 3:
					fragment = new ChangeRecordFargment();
					Bundle bundle3 = new Bundle();
					ArrayList<List<ChangeRecordBean>> arrchange_record = new ArrayList<List<ChangeRecordBean>>();
					arrchange_record
							.add((List<ChangeRecordBean>) enterprise_change_record);
					bundle3.putSerializable("enterprise_change_record",
							arrchange_record);
					fragment.setArguments(bundle3);
					break;
				default:
					break;
				}
			} else {
				fragment = new RegistrationInfoFargment();
			}
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index in range, e.g. position 5 gives 5 % 4 = 1, the second
			// title.
			return TITLES[position % TITLES.length];
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}

		/**
		 * Not calling super means pages scrolled away are never detached, so the FragmentManager
		 * keeps all four alive.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_iv_commercoainfo_back:
			finish();
			break;
		// Re-posts the same request with the current companyid.
		case R.id.iv_includedetaerror_retry:
			commercialInfowork(AppConfig.GETENTERICINFO_URL);
			break;
		default:
			break;
		}
	}

	/**
	 * Posts companyname, companyId and pageName "base"; on success it parses an AnnualReportBean,
	 * decodes its getBaseJson string as a second JSON document to fill RESULTDATA, then copies the
	 * four lists from commercialInfoBean, which is the result of an earlier commercialInfowork
	 * call.
	 */
	public void commercialInfonewwork(final String path) {
		RequestParams params = new RequestParams(path);
		params.addBodyParameter("companyname", companyname + "");
		params.addBodyParameter("companyId", companyid + "");
		params.addBodyParameter("pageName", "base");
		x.http().post(params, new CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException arg0) {

			}

			@Override
			public void onError(Throwable httpException, boolean arg1) {
				// Network or server failure swaps the loading panel for the error panel with its
				// retry button.
				animaition.stop();
				ll_showdatagroup.setVisibility(View.GONE);
				ll_dataerror.setVisibility(View.VISIBLE);
				ll_dataloading.setVisibility(View.GONE);
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String result) {
				DialogManager.closeLoadingDialog();
				if (result != null) {
					Log.e("Tag", result + "");
					animaition.stop();
					ll_showdatagroup.setVisibility(View.GONE);
					ll_dataerror.setVisibility(View.VISIBLE);
					ll_dataloading.setVisibility(View.GONE);
					mannualReportBean = annualReportBeanjson(result);
					if (mannualReportBean !=null) {
						// getBaseJson holds JSON as a string, so it needs this second Gson pass.
						mCommercialInfoBaseBean =commercialInfoBaseBeanjson(mannualReportBean.getBaseJson());
						RESULTDATA = mCommercialInfoBaseBean.getRESULTDATA();
					}
					
					enterprise_base = commercialInfoBean.getEnterprise_base();
					enterprise_change_record = commercialInfoBean
							.getEnterprise_change_record();
					enterprise_key_person = commercialInfoBean
							.getEnterprise_key_person();
					enterprise_shareholder_person = commercialInfoBean
							.getEnterprise_shareholder_person();
					initviewpager();
				}
			}
		});

	}
	/**
	 * Both parse helpers also store their result in the matching field as a side effect.
	 */
	private CommercialInfoBaseBean commercialInfoBaseBeanjson(String result) {
		Gson gson = new Gson();
		mCommercialInfoBaseBean = gson.fromJson(result,
				CommercialInfoBaseBean.class);
		return mCommercialInfoBaseBean;
	}
	private AnnualReportBean annualReportBeanjson(String result) {
		Gson gson = new Gson();
		mannualReportBean = gson.fromJson(result,
				AnnualReportBean.class);
		return mannualReportBean;
	}

	/**
	 * Posts the single form field company_id; onSuccess first switches to the error panel and
	 * replaces it with the data panel only when the parsed status equals "1", so a reply with
	 * status "0" leaves retry showing.
	 */
	public void commercialInfowork(final String path) {
		RequestParams params = new RequestParams(path);

		params.addBodyParameter("company_id", companyid + "");

		x.http().post(params, new CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException arg0) {

			}

			@Override
			public void onError(Throwable httpException, boolean arg1) {
				animaition.stop();
				ll_showdatagroup.setVisibility(View.GONE);
				ll_dataerror.setVisibility(View.VISIBLE);
				ll_dataloading.setVisibility(View.GONE);
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String result) {
				DialogManager.closeLoadingDialog();
				if (result != null) {
					Log.e("Tag", result + "");
					animaition.stop();
					ll_showdatagroup.setVisibility(View.GONE);
					ll_dataerror.setVisibility(View.VISIBLE);
					ll_dataloading.setVisibility(View.GONE);
					// Malformed JSON makes Gson throw JsonSyntaxException here, before any list is
					// stored.
					commercialInfoBean = commercialInfojson(result);

					// an empty body parses to null; keep the error view then
					if (commercialInfoBean != null
							&& "1".equals(commercialInfoBean.getStatus())) {
						animaition.stop();
						ll_showdatagroup.setVisibility(View.VISIBLE);
						ll_dataerror.setVisibility(View.GONE);
						ll_dataloading.setVisibility(View.GONE);
						enterprise_base = commercialInfoBean
								.getEnterprise_base();
						enterprise_change_record = commercialInfoBean
								.getEnterprise_change_record();
						enterprise_key_person = commercialInfoBean
								.getEnterprise_key_person();
						enterprise_shareholder_person = commercialInfoBean
								.getEnterprise_shareholder_person();
						// The four fields are assigned above first, because the adapter created
						// here reads them.
						initviewpager();
					}
				}
			}
		});

	}

	/**
	 * Also caches the parsed object in commercialInfoBean, which commercialInfonewwork later
	 * reads.
	 */
	public CommercialInfoBean commercialInfojson(String result) {
		Gson gson = new Gson();
		commercialInfoBean = gson.fromJson(result, CommercialInfoBean.class);
		return commercialInfoBean;
	}
}

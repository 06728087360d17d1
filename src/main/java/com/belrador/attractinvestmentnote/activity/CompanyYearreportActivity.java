/*
 * Shows a company's annual reports with one tab per year, taking the years from a comma-separated
 * intent extra. onCreate injects the views and starts the looping loading animation. initview then
 * splits the year extra into the tab titles and posts the company id to the annual-info endpoint.
 * When the parsed response has status "1", the animation stops and the pager is built, and every
 * tab gets a YearReportFargment holding the same whole bean plus its own year string. A request
 * error or any other status shows the error group, whose retry image posts the request again.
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
import com.belrador.attractinvestmentnote.fragment.YearReportFargment;
import com.belrador.attractinvestmentnote.javabean.CompanyYearreportBean;
import com.belrador.attractinvestmentnote.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_companyyearreport)
public class CompanyYearreportActivity extends SwipeBackActivity implements View.OnClickListener {

	/**
	 * These are only defaults: initview overwrites this static array with the split year extra
	 * before any adapter exists, and because the array is static the new value stays for later
	 * instances until it is overwritten again.
	 */
	private static String[] TITLES = new String[] {"2015", "2014","2013"};
	private List<Fragment> mFragments = new ArrayList<Fragment>();
    @ViewInject(R.id.companyyearreport_found_pager_tabs)
	private PagerSlidingTabStrip mMainFoudnTabsPSTS;
	@ViewInject(R.id.companyyearreport_found_pager)
	private ViewPager mMainFoundVP;
	@ViewInject(R.id.ll_iv_companyyearreportback)
	private LinearLayout ll_iv_companyyearreportback;
	@ViewInject(R.id.iv_includedetaerror_retry)
	private ImageView iv_includedetaerror_retry;
	@ViewInject(R.id.ll_dataloading)
	private LinearLayout ll_dataloading;
	@ViewInject(R.id.ll_dataerror)
	private LinearLayout ll_dataerror;
	@ViewInject(R.id.ll_showdatagroup)
	private LinearLayout ll_showdatagroup;
	/**
	 * year is a comma-separated list from the intent; for example, "2016,2015" gives two tabs
	 * titled 2016 and 2015.
	 */
	private String companyid,year;
	private AnimationDrawable animaition;
	@ViewInject(R.id.iv_animation_loading)
	private ImageView iv_animation_loading;
	/**
	 * Set by companyyearreportresultjson; every tab's Bundle wraps this same instance.
	 */
	private CompanyYearreportBean companyYearreportBean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 19) {
			// 透明状态栏
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// Must run before initanimotion and setListener, which use the injected views.
		x.view().inject(CompanyYearreportActivity.this);
		initanimotion();
		setListener();
		initview();
	}

	/**
     * 初始化加载动画
     */
	private void initanimotion() {
		ll_showdatagroup.setVisibility(View.GONE);
		ll_dataerror.setVisibility(View.GONE);
		ll_dataloading.setVisibility(View.VISIBLE);
		iv_animation_loading.setBackgroundResource(R.drawable.lottery_animlist);
		animaition = (AnimationDrawable) iv_animation_loading.getBackground();
		animaition.setOneShot(false);
		animaition.start();
	}
	/**
	 * 初始化界面
	 */
	private void initview() {
		companyid = getIntent().getStringExtra("companyid");
		year = getIntent().getStringExtra("year");
		// split drops trailing empty strings, so "2015,2014," gives two tabs; a missing year extra
		// leaves year null, and this call then throws a NullPointerException.
		TITLES = year.split(",");
		ll_iv_companyyearreportback.setOnClickListener(this);
		iv_includedetaerror_retry.setOnClickListener(this);
		// The request is sent only after TITLES is replaced, because initfragment, called from the
		// success path, sizes the pager from TITLES.
		EnterRelationInfowork(AppConfig.GETENTERANNUALINFO_URL);
	}
	/**
	 * 加载fragment
	 */
	private void initfragment() {
		mMainFoudnTabsPSTS.setLinepercentage(0.4f);
		FragmentPagerAdapter mAdapter = new NewsAdapter(getSupportFragmentManager());
	    mMainFoundVP.setAdapter(mAdapter);
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				4, getResources().getDisplayMetrics());
	    mMainFoundVP.setPageMargin(pageMargin);
	    mMainFoudnTabsPSTS.setViewPager(mMainFoundVP);
	}
	/**
	 * 监听
	 */
	private void setListener() {
		mMainFoundVP.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {		
				for (int i = 0; i < mFragments.size(); i++) {
					if (i == position) {
						mFragments.get(position).onResume();
					} else {
						mFragments.get(position).onPause();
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

	class NewsAdapter extends FragmentPagerAdapter {

		public NewsAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			// Each in-range position gets a one-element list holding the whole bean; only the
			// string under key TITLES tells the fragment which year to show.
			if (position < TITLES.length) {
				fragment = new YearReportFargment();
				
				Bundle bundle0 = new Bundle();
				ArrayList<CompanyYearreportBean> companyYearreportBeanList = new ArrayList<CompanyYearreportBean>();
				companyYearreportBeanList.add(companyYearreportBean);
				bundle0.putSerializable("companyYearreportBean", companyYearreportBeanList);
				bundle0.putString("TITLES", TITLES[position]);
				fragment.setArguments(bundle0);
			} else {
				// The pager does not request positions past getCount, so this fragment without
				// arguments is not produced in normal paging.
				fragment = new YearReportFargment();
			}
			return fragment;
		}
		
		 
		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index inside the array; for position 3 with three years it
			// gives index 0.
			return TITLES[position % TITLES.length];
		}
		

		@Override
		public int getCount() {
			return TITLES.length;
		}

		/**
		 * Overrides destroyItem without calling super, so fragments are not detached when they
		 * scroll out of range.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_iv_companyyearreportback:
			finish();
			break;
		case R.id.iv_includedetaerror_retry:
			EnterRelationInfowork(AppConfig.GETENTERANNUALINFO_URL);
			break;

		default:
			break;
		}
		
	}
	/**
	 * 加载数据
	 */
	 public void EnterRelationInfowork(String path) {
		 RequestParams params = new RequestParams(path);
		 // Concatenation turns a null companyid into the text "null".
		 params.addBodyParameter("company_id", companyid+"");
		 Log.e("Tag", "..............."+companyid);
		 x.http().post(params, new Callback.CommonCallback<String>() {   
            @Override
            public void onCancelled(Callback.CancelledException arg0) {   
                
            }   
   
            @Override   
            public void onError(Throwable httpException, boolean isOnCallback) {   
            	// Shows the error group; the retry image posts this request again.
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
           	// A null body leaves the loading group visible, because no branch runs.
           	if (result != null) {
           		Log.e("Tag", "..............."+result);
           		companyYearreportBean = companyyearreportresultjson(result);
           		// Only status "1" shows the data; any other status stops the loader and shows the
           		// error group. A null parse result throws a
           		// NullPointerException here.
           		if("1".equals(companyYearreportBean.getStatus())){
        		    	animaition.stop();
    		    	ll_showdatagroup.setVisibility(View.VISIBLE);
    		    	ll_dataerror.setVisibility(View.GONE);
    		    	ll_dataloading.setVisibility(View.GONE);
    		    	initfragment();
           		}else{
           			animaition.stop();
           			ll_showdatagroup.setVisibility(View.GONE);
           			ll_dataerror.setVisibility(View.VISIBLE);
           			ll_dataloading.setVisibility(View.GONE);
           		}
    		    	
			}
            }   
        });  
   }
	 /**
	  * 解析json
	  */
   public CompanyYearreportBean companyyearreportresultjson(String json) {
    	 Gson gson = new Gson();
    	// Also stores the bean in the companyYearreportBean field, so the field and the return
    	// value are the same object.
    	companyYearreportBean = gson.fromJson(json,
     			CompanyYearreportBean.class);
		return companyYearreportBean;
	}
}

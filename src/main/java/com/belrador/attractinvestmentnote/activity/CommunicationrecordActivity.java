/*
 * Shows a company's communication record in three swipeable tabs, filled by one POST request.
 * onCreate injects the views and starts the looping loading animation with only the loading group
 * visible. It then reads the intent extras and posts the company name and the cached user id to
 * the history-notepad endpoint. On success, Gson parses the response into a
 * CommunicationrecordBean, its score, history and score-list fields are stored, and only then is
 * the pager adapter built, so each tab fragment receives data that is already loaded. On error the
 * error group is shown, and its retry image posts the same request again.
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
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.fragment.BePerformedPersonFargment;
import com.belrador.attractinvestmentnote.fragment.HistoryFragment;
import com.belrador.attractinvestmentnote.fragment.NowProjectFragment;
import com.belrador.attractinvestmentnote.fragment.ScoreListFragment;
import com.belrador.attractinvestmentnote.javabean.CommunicationrecordBean;
import com.belrador.attractinvestmentnote.javabean.HistoryBean;
import com.belrador.attractinvestmentnote.javabean.ScoreBean;
import com.belrador.attractinvestmentnote.javabean.ScoreListBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_communicationrecord)
public class CommunicationrecordActivity extends SwipeBackActivity implements View.OnClickListener {

	/**
	 * getItem's switch maps positions 0, 1 and 2 to these three entries in this order, and
	 * initfragment finds the score-list tab by comparing against the text "评分列表", so editing that
	 * entry also changes the islookmore jump.
	 */
	private static String[] TITLES = new String[] { "在招项目","历史记录" ,"评分列表"};
	private List<Fragment> mFragments = new ArrayList<Fragment>();
    @ViewInject(R.id.record_found_pager_tabs)
	private PagerSlidingTabStrip mMainFoudnTabsPSTS;
	@ViewInject(R.id.record_found_pager)
	private ViewPager mMainFoundVP;
	@ViewInject(R.id.ll_iv_record_back)
	private LinearLayout ll_iv_record_back;
	@ViewInject(R.id.iv_includedetaerror_retry)
	private ImageView iv_includedetaerror_retry;
	@ViewInject(R.id.ll_dataloading)
	private LinearLayout ll_dataloading;
	@ViewInject(R.id.ll_dataerror)
	private LinearLayout ll_dataerror;
	@ViewInject(R.id.ll_showdatagroup)
	private LinearLayout ll_showdatagroup;
	/**
	 * Filled from intent extras in initview; companyid and companyname are copied into fragment
	 * Bundles, and companyname is also sent in the request body.
	 */
	private String companyid,companyname,unpromise_record,subject_person;
	/**
	 * When true, initfragment opens the pager on the score-list tab instead of the first tab; it
	 * is false when the extra is absent.
	 */
	private boolean islookmore;
	private AnimationDrawable animaition;
	@ViewInject(R.id.iv_animation_loading)
	private ImageView iv_animation_loading;
	private CommunicationrecordBean communicationrecordBean;
	private ScoreBean score;
	/**
	 * Both lists are replaced by the parsed bean's lists in onSuccess before initfragment runs, so
	 * fragments never receive these initial empty lists.
	 */
	private List<HistoryBean> history = new ArrayList<HistoryBean>();
	private List<ScoreListBean> historyScore = new ArrayList<ScoreListBean>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_TRANSLUCENT_STATUS is only available from API 19, hence the version guard.
		if (Build.VERSION.SDK_INT >= 19) {
			// 透明状态栏
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// Must run before initanimotion and setListener, because both use @ViewInject fields that
		// stay null until this call.
		x.view().inject(CommunicationrecordActivity.this);
		initanimotion();
		setListener();
		// Runs last because it starts the request, whose callbacks stop the animation that
		// initanimotion started.
		initview();
	}
     private void initview() {
    	 Intent intent = getIntent();
    	 companyid = intent.getStringExtra("companyid");
    	 companyname = intent.getStringExtra("companyname");
	     islookmore = intent.getBooleanExtra("islookmore", false);
    	 unpromise_record = intent.getStringExtra("unpromise_record");
    	 subject_person = intent.getStringExtra("lawsuit_subject_person");
    	 ll_iv_record_back.setOnClickListener(this);
    	 iv_includedetaerror_retry.setOnClickListener(this);
    	 communicationrecordwork(AppConfig.FINDHISTORYNOTEPAD_URL);
	}
    /**
     * 初始化加载动画
     */
	private void initanimotion() {
		ll_showdatagroup.setVisibility(View.GONE);
		ll_dataerror.setVisibility(View.GONE);
		ll_dataloading.setVisibility(View.VISIBLE);
		iv_animation_loading.setBackgroundResource(R.drawable.lottery_animlist);
		// The cast requires lottery_animlist to be an animation-list drawable; setOneShot(false)
		// makes it loop until a request callback stops it.
		animaition = (AnimationDrawable) iv_animation_loading.getBackground();
		animaition.setOneShot(false);
		animaition.start();
	}

	/**
	 * Called only from onSuccess, so getItem reads populated fields; each later successful retry
	 * builds a new adapter and replaces the old one.
	 */
	private void initfragment() {
		mMainFoudnTabsPSTS.setLinepercentage(0.4f);
		FragmentPagerAdapter mAdapter = new NewsAdapter(getSupportFragmentManager());
	    mMainFoundVP.setAdapter(mAdapter);
		// Converts 4dp to pixels for the screen density, e.g. 4dp at density 3.0 gives 12 px; the
		// int cast drops any fraction.
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				4, getResources().getDisplayMetrics());
	    mMainFoundVP.setPageMargin(pageMargin);
	    mMainFoudnTabsPSTS.setViewPager(mMainFoundVP);
	    // Searches TITLES for the score-list title instead of hard-coding its index; with the
	    // current array it selects index 2.
	    if(islookmore == true){
			for (int i = 0; i < TITLES.length; i++) {
				if("评分列表".equals(TITLES[i])){
					mMainFoundVP.setCurrentItem(i);		
				}
			}
		}
	}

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
			if (position < TITLES.length) {
				switch (position) {
				
				case 0:
					fragment = new NowProjectFragment();
					Bundle bundle = new Bundle();
					// The list is wrapped in a one-element ArrayList so the Bundle holds a
					// Serializable container; the list sits at index 0 under key historyScore.
					ArrayList<List<ScoreListBean>> lawsuit_subject_nowprojet = new ArrayList<List<ScoreListBean>>();
					lawsuit_subject_nowprojet.add(historyScore);
					bundle.putSerializable("historyScore", lawsuit_subject_nowprojet);
					bundle.putSerializable("score", score);
					bundle.putString("companyid", companyid);
					bundle.putString("companyname", companyname);
					fragment.setArguments(bundle);
					break;
				// The history tab receives only the history list and companyid, with no score and
				// no companyname.
				case 1:
					fragment = new HistoryFragment();
					Bundle bundle2 = new Bundle();
					ArrayList<List<HistoryBean>> unpromise_person = new ArrayList<List<HistoryBean>>();
					unpromise_person.add(history);
					bundle2.putSerializable("history", unpromise_person);
					bundle2.putString("companyid", companyid);
					fragment.setArguments(bundle2);
					
					break;
				// Receives the same historyScore and score as tab 0, but not companyname.
				case 2:
					fragment = new ScoreListFragment();
					Bundle bundle1 = new Bundle();
					ArrayList<List<ScoreListBean>> lawsuit_subject_person = new ArrayList<List<ScoreListBean>>();
					lawsuit_subject_person.add(historyScore);
					bundle1.putSerializable("historyScore", lawsuit_subject_person);
					bundle1.putSerializable("score", score);
					bundle1.putString("companyid", companyid);
					fragment.setArguments(bundle1);
					break;
				default:
					break;
				}
			} else {
				// The adapter does not request positions past getCount, which equals
				// TITLES.length, so this branch is not reached through the pager.
				fragment = new BePerformedPersonFargment();
			}
			return fragment;
		}
		
		
		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index inside the array; for example, position 4 with three
			// titles gives index 1.
			return TITLES[position % TITLES.length];
		}
		

		@Override
		public int getCount() {
			return TITLES.length;
		}

		/**
		 * Overrides FragmentPagerAdapter.destroyItem without calling super, so pages that leave
		 * the offscreen range are not detached.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_iv_record_back:
			finish();
			break;
		case R.id.iv_includedetaerror_retry:
			communicationrecordwork(AppConfig.FINDHISTORYNOTEPAD_URL);
			break;

		default:
			break;
		}
		
	}
	/**
	 * 加载数据
	 */
	 public void communicationrecordwork(String path) {
		 RequestParams params = new RequestParams(path);
		 // Concatenating with an empty string turns a null companyname into the text "null"
		 // instead of leaving the value out; the same applies to the cached user id.
		 params.addBodyParameter("name", companyname+"");
		 params.addBodyParameter("userId", CacheManager.getInstance(mContext).getJsonData(CacheKey.userid)+"");
		 x.http().post(params, new Callback.CommonCallback<String>() {   
            @Override
            public void onCancelled(Callback.CancelledException arg0) {   
                
            }   
   
            @Override   
            public void onError(Throwable httpException, boolean isOnCallback) {   
            	// Stops the loop and switches to the error group, whose retry image calls this
            	// method again.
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
           	// A null body changes no visibility, so the loading group stays on screen.
           	if (result != null) {
           		Log.e("Tag", "..............."+result);
           		 // No status field is checked on this path; any response that Gson parses to a
           		 // non-null bean is stored and the tabs are built.
           		 communicationrecordBean = communicationrecordjson(result);
        		    	animaition.stop();
    		    	ll_showdatagroup.setVisibility(View.VISIBLE);
    		    	ll_dataerror.setVisibility(View.GONE);
    		    	ll_dataloading.setVisibility(View.GONE);
    		    score = communicationrecordBean.getScore();
    		   history = communicationrecordBean.getHistory();
    		   historyScore = communicationrecordBean.getHistoryScore();
    		   // Must follow the three assignments, because getItem copies score, history and
    		   // historyScore into each fragment's Bundle.
    		   initfragment();
			}
            }   
        });  
   }
	 /**
	  * 解析json
	  */
   public CommunicationrecordBean communicationrecordjson(String json) {
    	 // Also stores the parsed bean in the communicationrecordBean field, so the returned value
    	 // and the field are the same object.
    	 Gson gson = new Gson();
    	 communicationrecordBean = gson.fromJson(json,
     			CommunicationrecordBean.class);
		return communicationrecordBean;
	}

}

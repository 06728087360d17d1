/*
 * Shows a pageable list of startup companies fetched by POST, filtered by industry, region and
 * founding-date pickers shown as drop-down popups. Each fetch sends the page number and, when any
 * filter is set, a condition string built from three static fields on Defaultcontent; the first
 * page's response also carries the option lists that feed the pickers. Choosing an option writes
 * its static fragment, resets paging and refetches. The list, loading, error and empty panels are
 * switched by the request callbacks, and onDestroy clears the filters so a later screen starts
 * unfiltered.
 */
package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.EntrepreneurshipAdapter;
import com.belrador.attractinvestmentnote.adapter.IndustryTypeAdapter;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.config.Defaultcontent;
import com.belrador.attractinvestmentnote.javabean.SearchResultLableBean;
import com.belrador.attractinvestmentnote.javabean.SearchresultBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.utils.JsonUtils;
import com.belrador.attractinvestmentnote.utils.ScreenUtils;
import com.belrador.attractinvestmentnote.utils.StringUtil;
import com.belrador.attractinvestmentnote.utils.ToastUtil;
import com.belrador.attractinvestmentnote.view.XCFlowLayout;
import com.belrador.attractinvestmentnote.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 创业公司
 *
 */
@ContentView(R.layout.activity_entrepreneurship)
public class EntrepreneurshipActivity extends SwipeBackActivity implements
		View.OnClickListener,PullRefreshListView.PxListViewListener{

	@ViewInject(R.id.ll_iv_eps_back)
	private LinearLayout ll_iv_eps_back;
	@ViewInject(R.id.ll_eps_industryclick)
	private LinearLayout ll_eps_industryclick;
	@ViewInject(R.id.ll_eps_locationclick)
	private LinearLayout ll_eps_locationclick;
	@ViewInject(R.id.ll_eps_createdateclick)
	private LinearLayout ll_eps_createdateclick;

	@ViewInject(R.id.tv_eps_industry)
	private TextView tv_eps_industry;
	@ViewInject(R.id.tv_eps_location)
	private TextView tv_eps_location;
	@ViewInject(R.id.tv_eps_createdate)
	private TextView tv_eps_createdate;
	@ViewInject(R.id.ll_sr_vstart_group)
	private LinearLayout ll_sr_vstart_group;

	/**
	 * Root of the open popup's content; set when a popup is built and set back to null on dismiss,
	 * so the next popup uses its own freshly inflated view.
	 */
	private ViewGroup mRoot;
	private View contentView;
	/**
	 * Translucent dim layer created once and moved between popups; a view can have only one
	 * parent, so it must be removed from the previous root before being added to a new one.
	 */
	private FrameLayout mCover;
	/**
	 * Shared by all three pickers; only the most recently built popup is referenced, and its
	 * listeners call dismiss on it.
	 */
	private PopupWindow pWindow;
	@ViewInject(R.id.lv_popindustrytype)
	private ListView lv_popindustrytype;
	private IndustryTypeAdapter industryTypeAdapter;
	@ViewInject(R.id.prl_eps_list)
	private PullRefreshListView prl_eps_list;
	private EntrepreneurshipAdapter entrepreneurshipAdapter;

	private int screenWidth;
	private int screenHeigh;

	/**
	 * Rows shown by the adapter; cleared when page one arrives and appended to on later pages, so
	 * the adapter must keep this same list instance.
	 */
	private List<SearchresultBean.ResultList> entrepreneurshiplist = new ArrayList<>();
	// 加载动画布局控件
	@ViewInject(R.id.ll_dataloading)
	private LinearLayout ll_dataloading;
	@ViewInject(R.id.iv_animation_loading)
	private ImageView iv_animation_loading;
	// 重新加载布局控件
	@ViewInject(R.id.ll_dataerror)
	private LinearLayout ll_dataerror;
	@ViewInject(R.id.iv_includedetaerror_retry)
	private ImageView iv_includedetaerror_retry;
	// 请求没有数据
	@ViewInject(R.id.ll_dataIsNull)
	private LinearLayout ll_dataIsNull;

	private AnimationDrawable animaition;
	private SearchresultBean searchresultBean;

	private String mIndustryTypekey = "";
	private String mIndustryTypevalue = "";
	private String mAllIndustryTypekey = "";
	private String mAllIndustryTypevalue = "";
	private String mFinancingphasekey = "";
	private String mFinancingphasevalue = "";
	private String mCreateDatekey = "";
	private String mCreateDatevalue = "";
	private String mLocationkey = "";
	/**
	 * Only used to pick the checked label once mLocationkey is non-blank, so this default does not
	 * mark a label on first open.
	 */
	private String mLocationvalue = "北京";
	/**
	 * Option lists for the three pickers; null until a response with page count 1 has been parsed,
	 * and the click handlers refuse to open a picker while null or empty.
	 */
	private List<SearchResultLableBean> startupProvinceBeans;
	private List<SearchResultLableBean> startupParentIndustryBeans;
	private List<SearchResultLableBean> startupDateBeans;
	/**
	 * Cached location name read when the region popup opens, used to store the matching region
	 * code.
	 */
	private String city;

	/**
	 * Refreshed on every resume, so logging in elsewhere and returning enables opening company
	 * details.
	 */
	private boolean islogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Translucent status bar is only requested on API 19 and above, where that window flag
		// exists.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow()
					.addFlags(
							WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// Views must be injected before the animation or list set-up touch any annotated field.
		x.view().inject(this);
		initanimotion();
		initview();
		// First fetch; paging is at page 0 here, so this requests page 1 with whatever filters the
		// static fields still hold.
		entrepreneurshipwork(AppConfig.ENTERLIST_URL);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		//页面销毁时，清空所有的筛选条件
		clearkeycode();
		clearvstartupstr();
	}
	/**
	 * Hides the list and runs the loading animation in a loop; every request callback stops it
	 * again when it picks which panel to show.
	 */
	private void initanimotion() {
		prl_eps_list.setVisibility(View.GONE);
		ll_dataloading.setVisibility(View.VISIBLE);
		iv_animation_loading.setBackgroundResource(R.drawable.lottery_animlist);
		animaition = (AnimationDrawable) iv_animation_loading.getBackground();
		animaition.setOneShot(false);
		animaition.start();
	}

	protected void onResume() {
		super.onResume();
		islogin = CacheManager.getInstance(mContext).getBooleanData(CacheKey.islogin);
	}

	private void initview() {
		screenHeigh = ScreenUtils.getScreenHeight(mContext);
		screenWidth = ScreenUtils.getScreenWidth(mContext);
		ll_iv_eps_back.setOnClickListener(this);
		ll_eps_locationclick.setOnClickListener(this);
		ll_eps_industryclick.setOnClickListener(this);
		ll_eps_createdateclick.setOnClickListener(this);
		//错误重新尝试点击
		iv_includedetaerror_retry.setOnClickListener(this);
		prl_eps_list.setPxListViewListener(this);
		prl_eps_list.setPullRefreshEnable(true);
		prl_eps_list.setPullLoadEnable(true);
		entrepreneurshipAdapter = new EntrepreneurshipAdapter(mContext, entrepreneurshiplist);
		prl_eps_list.setAdapter(entrepreneurshipAdapter);
		prl_eps_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Taps are ignored while not logged in; the flag comes from the cache at the last
				// onResume.
				if(islogin) {
					Intent intent = new Intent(EntrepreneurshipActivity.this, EnterPriseDetailsActivity.class);
					// The list position is shifted down by one, so position 1 maps to
					// entrepreneurshiplist index 0.
					intent.putExtra("companyid", entrepreneurshiplist.get(position - 1).getCompany_id());
					intent.putExtra("companyname", entrepreneurshiplist.get(position - 1).getCompany_name());
					startActivity(intent);
				}
			}
		});
		industryTypeAdapter = new IndustryTypeAdapter(mContext, startupParentIndustryBeans);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_iv_eps_back://返回
			finish();
			break;
		case R.id.ll_eps_industryclick:// 选择行业
			// Option lists only arrive with a successful first page, so an empty or null list
			// means the fetch has not yet succeeded and a network error toast is shown instead.
			if(startupParentIndustryBeans != null && startupParentIndustryBeans.size() != 0) {
				showIndustryTypePop(ll_eps_industryclick, tv_eps_industry);
			}else {
				ToastUtil.showToast(this, "网络连接失败！请稍后再试...");
			}
			break;
		case R.id.ll_eps_locationclick:// 选择地域
			if(startupProvinceBeans != null && startupProvinceBeans.size() != 0) {
				showLocationPop(ll_eps_locationclick, tv_eps_location);
			} else {
				ToastUtil.showToast(this, "网络连接失败！请稍后再试...");
			}
			break;
		case R.id.ll_eps_createdateclick:// 创业日期
			if(startupDateBeans != null && startupDateBeans.size() != 0) {
				showCreateDatePop(ll_eps_createdateclick, tv_eps_createdate);
			} else {
				ToastUtil.showToast(this, "网络连接失败！请稍后再试...");
			}
			break;
			//网络请求失败，点击重新请求数据
		case R.id.iv_includedetaerror_retry:
			// Retry reuses the pull-to-refresh path, which resets paging and refetches page 1.
			onRefresh();
			break;

		default:
			break;
		}
	}

	/**
	 * Fills the region popup with one radio-style label per option, showing the option value and
	 * tracking the chosen key; the other labels are unchecked by hand on each click because they
	 * sit in a flow layout rather than a RadioGroup.
	 */
	private void initLoactionLable(final List<SearchResultLableBean> list,
			final XCFlowLayout flowLayout_poploacation, final TextView textView) {
		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// Margins are raw pixels, not dp, so label spacing varies with screen density.
		lp.leftMargin = 25;
		lp.rightMargin = 25;
		lp.topMargin = 25;
		lp.bottomMargin = 25;
		for (int i = 0; i < list.size(); i++) {
			final RadioButton view = new RadioButton(this);
			view.setText(list.get(i).getValue());
			view.setTextSize(12);
			view.setButtonDrawable(getResources().getDrawable(
					android.R.color.transparent));
			view.setBackgroundResource(R.drawable.loaction_selector);
			view.setGravity(Gravity.CENTER);
			view.setTextColor(getResources().getColor(R.color.labletextcolor));
			// When the cached city matches a label, the first two characters of its key are cached
			// as the city code; keys shorter than two characters would throw
			// StringIndexOutOfBoundsException here.
			if (StringUtil.isNotBlank(city) && city.equals(list.get(i).getValue())) {
				CacheManager.getInstance(mContext).putJsonData(CacheKey.loccitycode, list.get(i).getKey().substring(0,2));
			}
			// With a region already chosen the label whose text equals the chosen value is
			// checked; otherwise the label keyed "0a" is checked as the default.
			if (StringUtil.isNotBlank(mLocationkey)) {
				if (mLocationvalue.equals(view.getText().toString().trim())) {
					view.setChecked(true);
				}

			} else {
				if (list.get(i).getKey().equals("0a")) {
					view.setChecked(true);
				}
			}
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					for (int j = 0; j < flowLayout_poploacation.getChildCount(); j++) {
						final RadioButton childAt = (RadioButton) flowLayout_poploacation
								.getChildAt(j);
						childAt.setChecked(false);
					}
					view.setChecked(true);
						mLocationvalue = view.getText().toString().trim();
					// Looks up the clicked value to get its key; a key such as "ab12" is cut to
					// "ab" and becomes the fragment "region_first:ab,", while "0a" clears the
					// region fragment.
					for (int j = 0; j < list.size(); j++) {
						if (mLocationvalue
								.equals(list.get(j).getValue())) {
							textView.setText(mLocationvalue);
							mLocationkey = list.get(j).getKey();
							// Paging is reset before fetching so the request asks for page 1 and
							// the response replaces the list instead of appending to it.
							prl_eps_list.reset();
							mLocationkey=mLocationkey.substring(0,2);
							Defaultcontent.vstartuplocation="region_first:"+mLocationkey+",";
							if("0a".equals(mLocationkey)) {
								Defaultcontent.vstartuplocation="";
							}
							entrepreneurshipwork(AppConfig.ENTERLIST_URL);

						}
					}
					pWindow.dismiss();
				}
			});
			flowLayout_poploacation.addView(view, lp);
		}
	}

	/**
	 * Same pattern as the region labels but with key and value reversed: the label text is the
	 * option key and the stored code is the option value.
	 */
	private void initCreateDateLable(final List<SearchResultLableBean> list,
			final XCFlowLayout flowLayout_poploacation, final TextView textView) {
		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		lp.leftMargin = 25;
		lp.rightMargin = 25;
		lp.topMargin = 25;
		lp.bottomMargin = 25;
		for (int i = 0; i < list.size(); i++) {
			final RadioButton view = new RadioButton(this);
			view.setText(list.get(i).getKey());
			view.setTextSize(12);
			view.setButtonDrawable(getResources().getDrawable(
					android.R.color.transparent));
			view.setBackgroundResource(R.drawable.loaction_selector);
			view.setGravity(Gravity.CENTER);
			view.setTextColor(getResources().getColor(R.color.labletextcolor));
			if (StringUtil.isNotBlank(mCreateDatekey)) {
				if (mCreateDatevalue.equals(view.getText().toString()
						.trim())) {
					view.setChecked(true);
				}
			} else {
				// With no date chosen, the option whose value is "0a" starts checked.
				if (list.get(i).getValue().equals("0a")) {
					view.setChecked(true);
				}
			}
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					for (int j = 0; j < flowLayout_poploacation.getChildCount(); j++) {
						final RadioButton childAt = (RadioButton) flowLayout_poploacation
								.getChildAt(j);
						childAt.setChecked(false);
					}
					view.setChecked(true);
					mCreateDatevalue = view.getText().toString().trim();
					for (int j = 0; j < list.size(); j++) {
						if (mCreateDatevalue.equals(list.get(j)
								.getKey())) {
							// mCreateDatekey takes the option's value; if no option's key matches,
							// the previous code is kept and used in the fragment below.
							mCreateDatekey = list.get(j).getValue();
							textView.setText(mCreateDatevalue + "");
						}
					}
					// The fragment is built before the "0a" check, which then replaces it with an
					// empty string so no date condition is sent.
					Defaultcontent.vstartupcreatedate="registerDate:"+mCreateDatekey+",";
					prl_eps_list.reset();
					if("0a".equals(mCreateDatekey)) {
						Defaultcontent.vstartupcreatedate="";
					}
					entrepreneurshipwork(AppConfig.ENTERLIST_URL);

					pWindow.dismiss();
				}
			});
			flowLayout_poploacation.addView(view, lp);
		}
	}

	/**
	 * Builds and shows the region popup; the arrow on the header text flips up while it is open
	 * and back down on dismiss.
	 */
	private void showLocationPop(View view, final TextView textView) {
		// Read before the labels are built, since initLoactionLable compares each option with this
		// name.
		city = CacheManager.getInstance(mContext).getJsonData(CacheKey.loccityname);
		Drawable img = getResources().getDrawable(R.drawable.selectup);
		img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumWidth());
		textView.setCompoundDrawables(null, null, img, null);
		contentView = View.inflate(this, R.layout.popwindow_location, null);
		pWindow = new PopupWindow(contentView, screenWidth,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// Focusable, outside-touchable and a non-null background together let taps outside and the
		// back key dismiss the popup.
		pWindow.setFocusable(true);
		pWindow.setOutsideTouchable(true);
		pWindow.setBackgroundDrawable(new BitmapDrawable());
		pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// Dismiss undoes the cover only if it is still attached to the current root, then
				// clears mRoot so a later popup attaches the cover to its own content view.
				if (mRoot != null && mRoot.indexOfChild(mCover) != -1) {
					mRoot.removeView(mCover);
					mRoot = null;

					Drawable img = getResources().getDrawable(
							R.drawable.selectdown);
					img.setBounds(0, 0, img.getMinimumWidth(),
							img.getMinimumWidth());
					textView.setCompoundDrawables(null, null, img, null);
				}
			}
		});
		if (mRoot == null) {
			mRoot = (ViewGroup) contentView;
		}

		if (mCover == null) {
			mCover = new FrameLayout(this);
			// Alpha 163 of 255 gives a black layer at roughly 64% opacity.
			mCover.setBackgroundColor(Color.argb(163, 0, 0, 0));
		}
		// Detaches the cover from this root if a previous call left it there, so addView below
		// does not fail on a view that already has a parent.
		if (mRoot != null && (mRoot.indexOfChild(mCover) != -1)) {
			mRoot.removeView(mCover);
		}
		mRoot.addView(mCover, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		mCover.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
					if (pWindow != null && pWindow.isShowing()) {
						pWindow.dismiss();
					}

				// Returning false leaves the touch unconsumed after dismissing.
				return false;
			}
		});

		LinearLayout ll_pop_lovation = (LinearLayout) contentView
				.findViewById(R.id.ll_pop_lovation);
		// Back presses reaching this layout also dismiss, as a fallback to the popup's own back
		// handling.
		ll_pop_lovation.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						pWindow.dismiss();
						return false;
					}
				}
				return false;
			}
		});
		XCFlowLayout flowLayout_poploacation = (XCFlowLayout) contentView
				.findViewById(R.id.flowLayout_poploacation);
		initLoactionLable(startupProvinceBeans, flowLayout_poploacation, textView);
		pWindow.showAsDropDown(view);
	}
	/**
	 * Builds the industry popup as a list rather than labels; selection state is kept on the
	 * option beans themselves, so it survives between openings until the list is re-parsed.
	 */
	private void showIndustryTypePop(View view, final TextView textView) {
		Drawable img = getResources().getDrawable(R.drawable.selectup);
		img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumWidth());
		textView.setCompoundDrawables(null, null, img, null);
		contentView = View.inflate(this, R.layout.popwindow_industrytype,
				null);
		pWindow = new PopupWindow(contentView, screenWidth,
				ViewGroup.LayoutParams.MATCH_PARENT);
		pWindow.setFocusable(true);
		pWindow.setOutsideTouchable(true);
		pWindow.setBackgroundDrawable(new BitmapDrawable());
		pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				if (mRoot != null && mRoot.indexOfChild(mCover) != -1) {
					mRoot.removeView(mCover);
					mRoot = null;

					Drawable img = getResources().getDrawable(
							R.drawable.selectdown);
					img.setBounds(0, 0, img.getMinimumWidth(),
							img.getMinimumWidth());
					textView.setCompoundDrawables(null, null, img, null);
				}
			}
		});
		if (mRoot == null) {
			mRoot = (ViewGroup) contentView;
		}

		if (mCover == null) {
			mCover = new FrameLayout(this);
			mCover.setBackgroundColor(Color.argb(163, 0, 0, 0));
		}
		if (mRoot != null && (mRoot.indexOfChild(mCover) != -1)) {
			mRoot.removeView(mCover);
		}
		mRoot.addView(mCover, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		LinearLayout ll_pop_industrytype = (LinearLayout) contentView
				.findViewById(R.id.ll_pop_industrytype);
		ll_pop_industrytype.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						pWindow.dismiss();
						return false;

					}
				}
				return false;
			}
		});
		mCover.setOnTouchListener(new View.OnTouchListener()

		{

			@Override
			public boolean onTouch(View v, MotionEvent event) {

					if (pWindow != null && pWindow.isShowing()) {
						pWindow.dismiss();
					}

				return false;
			}
		});
		// 行业选择下拉选择列表实例化
		lv_popindustrytype = (ListView) contentView
				.findViewById(R.id.lv_popindustrytype);
		// If no option is marked, the one keyed "0a" is checked so the list always shows a current
		// choice.
		boolean tag = true;
		for (int i = 0; i < startupParentIndustryBeans.size(); i++) {
			if (startupParentIndustryBeans.get(i).isIschecked()) {
				tag = false;
				break;
			}
		}
		if (tag == true) {
			for (int i = 0; i < startupParentIndustryBeans.size(); i++) {
				if (startupParentIndustryBeans.get(i).getKey().equals("0a")) {
					startupParentIndustryBeans.get(i).setIschecked(true);
					break;
				}
			}
		}
		industryTypeAdapter = new IndustryTypeAdapter(mContext,
				startupParentIndustryBeans);
		lv_popindustrytype.setAdapter(industryTypeAdapter);
		lv_popindustrytype.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id)

			{
				// Unchecks all options first so exactly one stays marked; the position is used
				// unshifted because this plain ListView has no offset row.
				for (int i = 0; i < startupParentIndustryBeans.size(); i++) {
					startupParentIndustryBeans.get(i).setIschecked(false);
				}
				startupParentIndustryBeans.get(position).setIschecked(true);
				mIndustryTypekey = startupParentIndustryBeans.get(
						position).getKey();
				textView.setText(startupParentIndustryBeans.get(
						position).getValue()
						+ "");
				prl_eps_list.reset();
				// Fragment is "industry:" plus the key and a trailing comma; choosing the "0a"
				// option clears it instead.
				Defaultcontent.vstartupindustrytype = "industry:"+mIndustryTypekey+",";
				if("0a".equals(mIndustryTypekey)) {
					Defaultcontent.vstartupindustrytype="";
				}
				entrepreneurshipwork(AppConfig.ENTERLIST_URL);
				pWindow.dismiss();
			}
		});
		pWindow.showAsDropDown(view);

	}
	/**
	 * Builds the founding-date popup; it reuses the financing-phase layout and its flow layout to
	 * hold the date labels.
	 */
	private void showCreateDatePop(View view, final TextView textView) {
		Drawable img = getResources().getDrawable(R.drawable.selectup);
		img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumWidth());
		textView.setCompoundDrawables(null, null, img, null);
		contentView = View.inflate(this, R.layout.popwindow_financingphase,
				null);
		pWindow = new PopupWindow(contentView, screenWidth,
				ViewGroup.LayoutParams.MATCH_PARENT);
		pWindow.setFocusable(true);
		pWindow.setOutsideTouchable(true);
		pWindow.setBackgroundDrawable(new BitmapDrawable());
		pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				if (mRoot != null && mRoot.indexOfChild(mCover) != -1) {
					mRoot.removeView(mCover);
					mRoot = null;

					Drawable img = getResources().getDrawable(
							R.drawable.selectdown);
					img.setBounds(0, 0, img.getMinimumWidth(),
							img.getMinimumWidth());
					textView.setCompoundDrawables(null, null, img, null);
				}
			}
		});
		if (mRoot == null) {
			mRoot = (ViewGroup) contentView;
		}

		if (mCover == null) {
			mCover = new FrameLayout(this);
			mCover.setBackgroundColor(Color.argb(163, 0, 0, 0));
		}
		if (mRoot != null && (mRoot.indexOfChild(mCover) != -1)) {
			mRoot.removeView(mCover);
		}
		mRoot.addView(mCover, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		mCover.setOnTouchListener(new View.OnTouchListener()

		{

			@Override
			public boolean onTouch(View v, MotionEvent event) {
					if (pWindow != null && pWindow.isShowing()) {
						pWindow.dismiss();
					}

				return false;
			}
		});

		LinearLayout ll_pop_financingphase = (LinearLayout) contentView
				.findViewById(R.id.ll_pop_financingphase);
		ll_pop_financingphase.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						pWindow.dismiss();
						return false;
					}
				}
				return false;
			}
		});
		XCFlowLayout flowLayout_popfinancingphase = (XCFlowLayout) contentView
				.findViewById(R.id.flowLayout_popfinancingphase);
		initCreateDateLable(startupDateBeans, flowLayout_popfinancingphase, textView);
		pWindow.showAsDropDown(view);

	}
	//创业日期、行业类型、地域处的请求接口
	public void entrepreneurshipwork(String path) {
		// Page numbers sent are one-based: after reset the current page is 0, so pageNum is 1;
		// without reset, load-more asks for the page after the last one counted.
		final int pageNum=prl_eps_list.getCurrentPage()+1;
			RequestParams params = new RequestParams(path);
			params.addBodyParameter("pageNum",pageNum + "");
			// selectCondition is only sent when at least one fragment is non-blank; with all
			// cleared, the parameter is omitted.
			if(isvstartup()) {
				//拼接创业公司筛选条件字符串
				params.addBodyParameter("selectCondition",strvstartup());
			}
		x.http().post(params,new org.xutils.common.Callback.CommonCallback<String>(){

			@Override
			public void onSuccess(String result) {
				// Both list spinners are stopped on every successful reply, whichever of refresh
				// or load-more started the request.
				DialogManager.closeLoadingDialog();
				prl_eps_list.stopLoadMore();
				prl_eps_list.stopRefresh();
				if (result != null) {
					//解析result
					searchresultBean = searchresultjson(result.toString());
					Log.e("Tag", "responseInfo.result" + result.toString());
					// Only status "1" counts as success; any other status shows a toast and the
					// retry panel, as a request error does.
					if("1".equals(searchresultBean.getStatus())) {
						String numFound = searchresultBean.getNumFound();
						// Total pages at 10 rows each, rounded up: numFound "23" gives ceil(2.3) =
						// 3 and "0" gives 0. numFound must be a numeric string or Double.valueOf
						// throws.
						Double startupPage = Math.ceil(Double.valueOf(numFound) / 10);
						// A current page of 0 means this reply is page 1, so old rows are dropped
						// and the new page replaces them.
						if(prl_eps_list.getCurrentPage()==0){
							entrepreneurshiplist.clear();
						}
						// Load-more is turned off once the page count is not above the current
						// page, e.g. numFound "0" gives 0 <= 0; otherwise paging advances and
						// load-more stays on.
						if (startupPage <= prl_eps_list.getCurrentPage()) {
							prl_eps_list.setPullLoadEnable(false);
						} else {
							prl_eps_list.nextPage();
							prl_eps_list.setPullLoadEnable(true);
						}
						Log.e("Tag", "resultList:"
								+ entrepreneurshiplist.toString());
						entrepreneurshiplist.addAll(searchresultBean.getResultList());
						entrepreneurshipAdapter.notifyDataSetChanged();
						//判断集合数据是否为null，为空的话，显示数据为空的控件
						if (entrepreneurshiplist != null && entrepreneurshiplist.size() != 0) {
							animaition.stop();
							prl_eps_list.setVisibility(View.VISIBLE);
							ll_dataloading.setVisibility(View.GONE);
							ll_dataerror.setVisibility(View.GONE);
							ll_dataIsNull.setVisibility(View.GONE);
						} else {
							prl_eps_list.setPullLoadEnable(false);
							animaition.stop();
							prl_eps_list.setVisibility(View.GONE);
							ll_dataloading.setVisibility(View.GONE);
							ll_dataerror.setVisibility(View.GONE);
							ll_dataIsNull.setVisibility(View.VISIBLE);
						}
						Object allIndustryJson=null;
						Object allProvinceJson=null;
						Object registerDateJson=null;
						// The option lists are read from the raw JSON, not from the Gson bean; all
						// three reads share one try, so a missing earlier key throws and leaves
						// the later ones null.
						try {
							JSONObject jsonObject=new JSONObject(result);
							allIndustryJson=jsonObject.get("allIndustryJson");
							allProvinceJson=jsonObject.get("allProvinceJson");
							registerDateJson=jsonObject.get("registerDateJson");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Option lists are refreshed only when the current page is 1 at this
						// point; replies to later pages leave them unchanged.
						if(prl_eps_list.getCurrentPage() == 1) {
							//获取行业类型列表数据
							if(allIndustryJson!=null&&StringUtil.isNotBlank(allIndustryJson.toString())){
								startupParentIndustryBeans=maptoBean(allIndustryJson.toString(), startupParentIndustryBeans);
								// Marks the first parsed industry as selected; the list must be
								// non-empty or get(0) throws.
								startupParentIndustryBeans.get(0).setIschecked(true);
								industryTypeAdapter.notifyDataSetChanged();
							}
							//获取地域类型列表数据
							if(allProvinceJson!=null&&StringUtil.isNotBlank(allProvinceJson.toString())){
								startupProvinceBeans=maptoBean(allProvinceJson.toString(), startupProvinceBeans);
							}
							//获取创业日期类型列表数据
							if(registerDateJson!=null&&StringUtil.isNotBlank(registerDateJson.toString())){
								startupDateBeans=maptoBean(registerDateJson.toString(), startupDateBeans);
							}
						}
					}else {
						ToastUtil.showToast(mContext, "数据返回失败");
						animaition.stop();
						prl_eps_list.setVisibility(View.GONE);
						ll_dataloading.setVisibility(View.GONE);
						ll_dataerror.setVisibility(View.VISIBLE);
						ll_dataIsNull.setVisibility(View.GONE);
					}
				}
			}

			// Any transport failure shows the retry panel and hides the list, even if earlier
			// pages were already loaded.
			@Override
			public void onError(Throwable httpException, boolean arg1) {
				prl_eps_list.stopLoadMore();
				prl_eps_list.stopRefresh();
				Log.e("Tag", "httpException" + httpException.toString());
				animaition.stop();
				prl_eps_list.setVisibility(View.GONE);
				ll_dataloading.setVisibility(View.GONE);
				ll_dataerror.setVisibility(View.VISIBLE);
				ll_dataIsNull.setVisibility(View.GONE);
			}
			@Override
			public void onCancelled(org.xutils.common.Callback.CancelledException cex) {}
			@Override
			public void onFinished() {}
		});
	}

	// 将JSON转换为Map，并将map的key和value封装到实体类列表
	private List<SearchResultLableBean> maptoBean(String jsonString,List<SearchResultLableBean> beans) {
		// LinkedHashMap keeps the JSON key order, so options appear in the order the server sends;
		// each entry becomes one bean with its key and value copied as strings.
		LinkedHashMap<String, String> map = JsonUtils.getMap(jsonString);
		List<SearchResultLableBean> beans1 = new ArrayList<>();
		for (Map.Entry<String, String> e : map.entrySet()) {
			SearchResultLableBean searchResultLableBean = new SearchResultLableBean();
			searchResultLableBean.setKey(e.getKey());
			searchResultLableBean.setValue(e.getValue());
			beans1.add(searchResultLableBean);
		}
		return beans1;
	}

	// 解析json,并将json数据封装至实体类中
	public SearchresultBean searchresultjson(String json) {
		// The parsed bean is also stored in the searchresultBean field as well as returned.
		Gson gson = new Gson();
		searchresultBean = gson.fromJson(json, SearchresultBean.class);
		return searchresultBean;
	}
	//判断筛选条件件是否有值
	public boolean isvstartup() {
		// True when any one of the three static filter fragments is non-blank.
		return StringUtil.isNotBlank(Defaultcontent.vstartupcreatedate)||
				StringUtil.isNotBlank(Defaultcontent.vstartupindustrytype)||
				StringUtil.isNotBlank(Defaultcontent.vstartuplocation);
	}
	//拼接创业公司筛选条件字符串
	public String strvstartup(){
		// Concatenated in fixed order date, industry, region; each fragment already ends with a
		// comma, e.g. "registerDate:x,industry:y," when region is blank.
		return Defaultcontent.vstartupcreatedate+Defaultcontent.vstartupindustrytype+Defaultcontent.vstartuplocation;
	}
	//清空创业筛选条件字符串
	public void clearvstartupstr(){
		// Resets the static fragments shared with the rest of the app, so isvstartup is false
		// afterwards.
		Defaultcontent.vstartupcreatedate="";
		Defaultcontent.vstartupindustrytype="";
		Defaultcontent.vstartuplocation="";

	}
	//清空创业筛选字符串对应的key
	public void clearkeycode(){
		// Clears the chosen codes so the pickers fall back to their "0a" defaults; the shown
		// values such as mLocationvalue are left as they are.
		mLocationkey = "";
		mIndustryTypekey = "";
		mAllIndustryTypekey = "";
		mFinancingphasekey = "";
		mCreateDatekey = "";
	}
	//重新刷新数据，请求第一页数据
	@Override
	public void onRefresh() {
		// Reset comes first so the request sends page 1 and its reply clears the list.
		prl_eps_list.reset();
		entrepreneurshipwork(AppConfig.ENTERLIST_URL);
	}
	//加载更多数据
	@Override
	public void onLoadMore() {
		// No reset here, so the request continues from the current page and its reply is appended.
		entrepreneurshipwork(AppConfig.ENTERLIST_URL);
	}

	protected void onStop() {
		super.onStop();

	}
}

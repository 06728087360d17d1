/*
 * Lists companies page by page in a pull-to-refresh list and lets the user narrow them by industry
 * chain, region and industry type, each chosen in a dropdown popup. Every request goes through
 * enterprisework, which posts the page number and a condition string joined from four fragment
 * fields. Each popup rewrites one fragment, resets the list's paging and requests again. The
 * filter choices come from the first-page response and are kept in bean lists whose checked flags
 * carry the user's selection from one popup to the next. A loading animation, an error layout with
 * retry and an empty layout take turns with the list, depending on the last response.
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
import com.belrador.attractinvestmentnote.adapter.EnterPriseAdapter;
import com.belrador.attractinvestmentnote.adapter.IndustrualFirstAdapter;
import com.belrador.attractinvestmentnote.adapter.IndustrualSecondAdapter;
import com.belrador.attractinvestmentnote.adapter.IndustryTypeAdapter;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.javabean.ChildList;
import com.belrador.attractinvestmentnote.javabean.IndustrualFirstBean;
import com.belrador.attractinvestmentnote.javabean.SearchResultLableBean;
import com.belrador.attractinvestmentnote.javabean.SearchresultBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;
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
 * 企业库：分页列出企业，可按产业链、地域和行业类型筛选
 */
@ContentView(R.layout.activity_enterprise)
public class EnterPriseActivity extends SwipeBackActivity implements
		View.OnClickListener, PullRefreshListView.PxListViewListener {

	/**
	 * The fields below are bound by x.view().inject in onCreate and stay null until then, so
	 * nothing may touch them before that call.
	 */
	@ViewInject(R.id.ll_iv_enterpriseback)
	private LinearLayout ll_iv_enterpriseback;
	@ViewInject(R.id.ll_enterprise_industrial_chain)
	private LinearLayout ll_enterprise_industrial_chain;
	@ViewInject(R.id.tv_enterprise_industrial_chain)
	private TextView tv_enterprise_industrial_chain;
	@ViewInject(R.id.ll_enterprise_locationclick)
	private LinearLayout ll_enterprise_locationclick;
	@ViewInject(R.id.tv_enterprise_location)
	private TextView tv_enterprise_location;
	@ViewInject(R.id.ll_enterprise_industrytypeclick)
	private LinearLayout ll_enterprise_industrytypeclick;
	@ViewInject(R.id.tv_enterprise_industrytype)
	private TextView tv_enterprise_industrytype;
	@ViewInject(R.id.prl_enterprise_list)
	private PullRefreshListView prl_enterprise_list;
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

	/**
	 * Taken from the loading image's background in initanimotion; every response path, success or
	 * failure, stops it.
	 */
	private AnimationDrawable animaition;
	private EnterPriseAdapter enterPriseAdapter;
	/**
	 * The same instance is handed to enterPriseAdapter, so rows change by clearing or appending
	 * here and then calling notifyDataSetChanged; the list is never replaced.
	 */
	private List<SearchresultBean.ResultList> enterpriselist = new ArrayList<SearchresultBean.ResultList>();

	/**
	 * Root of the open popup's content; it holds the dim cover while the popup is shown and is set
	 * to null on dismiss.
	 */
	private ViewGroup mRoot;
	private View contentView;
	/**
	 * Created on the first popup and reused for every later one.
	 */
	private FrameLayout mCover;
	private PopupWindow pWindow;
	/**
	 * Every popup is made exactly this wide.
	 */
	private int screenWidth;

	// 筛选数据，第一次返回第一页时填充
	private List<IndustrualFirstBean> industryChainBeans;
	/**
	 * Filled only from a first-page response; while null or empty, the matching filter button
	 * shows a toast instead of opening a popup.
	 */
	private List<SearchResultLableBean> provinceBeans;
	private List<SearchResultLableBean> industryTypeBeans;
	/**
	 * The key is stored already cut to at most two characters, so reopening the region popup
	 * matches the earlier choice by mLocationvalue, not by key.
	 */
	private String mLocationkey = "";
	private String mLocationvalue = "";
	// 筛选条件片段，每段以逗号结尾，为空表示不限
	private String mChainFirstCondition = "";
	private String mChainSecondCondition = "";
	private String mIndustryTypeCondition = "";
	private String mLocationCondition = "";

	/**
	 * Read in onResume and checked on each row tap; rows do nothing while it is false.
	 */
	private boolean islogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices keep the normal status
		// bar.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// Binds the @ViewInject fields; it must run before initanimotion and initview, which use
		// them.
		x.view().inject(this);
		initanimotion();
		initview();
		// First request of a fresh list; its response also loads the filter data.
		enterprisework(AppConfig.ENTERLIST_URL);
	}

	/**
	 * Puts the screen into its loading state: only the looping animation shows until a response
	 * arrives.
	 */
	private void initanimotion() {
		prl_enterprise_list.setVisibility(View.GONE);
		ll_dataerror.setVisibility(View.GONE);
		ll_dataIsNull.setVisibility(View.GONE);
		ll_dataloading.setVisibility(View.VISIBLE);
		iv_animation_loading.setBackgroundResource(R.drawable.lottery_animlist);
		animaition = (AnimationDrawable) iv_animation_loading.getBackground();
		// Loops until a response handler stops it, instead of playing once.
		animaition.setOneShot(false);
		animaition.start();
	}

	protected void onResume() {
		super.onResume();
		// 每次回到本页重新读取登录状态
		islogin = CacheManager.getInstance(mContext).getBooleanData(CacheKey.islogin);
	}

	/**
	 * Wires the back, filter and retry taps to onClick and the pull gestures to onRefresh and
	 * onLoadMore, and binds the adapter to the shared enterpriselist.
	 */
	private void initview() {
		screenWidth = ScreenUtils.getScreenWidth(mContext);
		ll_iv_enterpriseback.setOnClickListener(this);
		ll_enterprise_industrial_chain.setOnClickListener(this);
		ll_enterprise_locationclick.setOnClickListener(this);
		ll_enterprise_industrytypeclick.setOnClickListener(this);
		iv_includedetaerror_retry.setOnClickListener(this);
		prl_enterprise_list.setPxListViewListener(this);
		prl_enterprise_list.setPullRefreshEnable(true);
		prl_enterprise_list.setPullLoadEnable(true);
		enterPriseAdapter = new EnterPriseAdapter(mContext, enterpriselist);
		prl_enterprise_list.setAdapter(enterPriseAdapter);
		prl_enterprise_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Without a login the tap is ignored; islogin is re-read in onResume, so logging
				// in on another screen takes effect on return.
				if (islogin) {
					// 列表有一个头部，数据从position 1开始
					Intent intent = new Intent(EnterPriseActivity.this, EnterPriseDetailsActivity.class);
					intent.putExtra("companyid", enterpriselist.get(position - 1).getCompany_id());
					intent.putExtra("companyname", enterpriselist.get(position - 1).getCompany_name());
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Each filter button opens its popup only after its list has arrived, because the lists come
	 * only from a successful first-page response.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_iv_enterpriseback:// 返回
			finish();
			break;
		case R.id.ll_enterprise_industrial_chain:// 选择产业链
			if (industryChainBeans != null && industryChainBeans.size() != 0) {
				showIndustrialChainPop(ll_enterprise_industrial_chain, tv_enterprise_industrial_chain);
			} else {
				ToastUtil.showToast(this, "网络连接失败！请稍后再试...");
			}
			break;
		case R.id.ll_enterprise_locationclick:// 选择地域
			if (provinceBeans != null && provinceBeans.size() != 0) {
				showLocationPop(ll_enterprise_locationclick, tv_enterprise_location);
			} else {
				ToastUtil.showToast(this, "网络连接失败！请稍后再试...");
			}
			break;
		case R.id.ll_enterprise_industrytypeclick:// 选择行业
			if (industryTypeBeans != null && industryTypeBeans.size() != 0) {
				showIndustryTypePop(ll_enterprise_industrytypeclick, tv_enterprise_industrytype);
			} else {
				ToastUtil.showToast(this, "网络连接失败！请稍后再试...");
			}
			break;
		// 网络请求失败，点击重新请求数据
		case R.id.iv_includedetaerror_retry:
			// Retry reuses the refresh path, which resets paging and asks for page one.
			onRefresh();
			break;
		default:
			break;
		}
	}

	/**
	 * 弹出筛选窗口：箭头朝上，内容下面盖一层半透明遮罩，点遮罩或返回键关闭，关闭时箭头复原
	 *
	 * @return 弹窗的内容布局
	 */
	private View showPop(int layoutId, final TextView textView) {
		setArrow(textView, R.drawable.selectup);
		// A new content view and window are built on every call, so contentView and pWindow always
		// refer to the latest popup.
		contentView = View.inflate(this, layoutId, null);
		pWindow = new PopupWindow(contentView, screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
		pWindow.setFocusable(true);
		pWindow.setOutsideTouchable(true);
		// A background drawable is set so the focusable window dismisses on outside touches and
		// the back key.
		pWindow.setBackgroundDrawable(new BitmapDrawable());
		pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Removes the cover only if it is still inside this popup's root, then puts the
				// down arrow back on the label that opened it.
				if (mRoot != null && mRoot.indexOfChild(mCover) != -1) {
					mRoot.removeView(mCover);
				}
				mRoot = null;
				setArrow(textView, R.drawable.selectdown);
			}
		});
		// The inflated layout's root must be a ViewGroup, because the cover is added to it as a
		// child.
		mRoot = (ViewGroup) contentView;
		if (mCover == null) {
			mCover = new FrameLayout(this);
			mCover.setBackgroundColor(Color.argb(163, 0, 0, 0));
			mCover.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (pWindow != null && pWindow.isShowing()) {
						pWindow.dismiss();
					}
					// Returning false leaves the touch unconsumed; the dismissal is a side effect.
					return false;
				}
			});
		}
		// A View can have only one parent, so the reused cover is taken out of an earlier popup's
		// root before it is added here.
		if (mCover.getParent() != null) {
			((ViewGroup) mCover.getParent()).removeView(mCover);
		}
		mRoot.addView(mCover, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return contentView;
	}

	/**
	 * setCompoundDrawables draws with the drawable's current bounds, so they are set to its
	 * minimum size first; the arrow goes on the right of the label.
	 */
	private void setArrow(TextView textView, int drawableId) {
		Drawable img = getResources().getDrawable(drawableId);
		img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
		textView.setCompoundDrawables(null, null, img, null);
	}

	/**
	 * 产业链：左边一级，点一级在右边显示它的二级；点二级（或没有二级的一级）按所选筛选
	 */
	private void showIndustrialChainPop(View view, final TextView textView) {
		View popView = showPop(R.layout.popwindow_industrialchain, textView);
		ListView lv_industrial_first = (ListView) popView.findViewById(R.id.lv_industrial_first);
		ListView lv_industrial_second = (ListView) popView.findViewById(R.id.lv_industrial_second);
		final IndustrualFirstAdapter firstAdapter = new IndustrualFirstAdapter(mContext, industryChainBeans);
		lv_industrial_first.setAdapter(firstAdapter);
		// A fresh list for each popup, refilled whenever a top-level item is picked; the second
		// adapter reads it directly.
		final List<ChildList> childLists = new ArrayList<ChildList>();
		final IndustrualSecondAdapter secondAdapter = new IndustrualSecondAdapter(mContext, childLists);
		lv_industrial_second.setAdapter(secondAdapter);
		// 打开时右边显示已选一级的二级
		for (IndustrualFirstBean first : industryChainBeans) {
			if (first.isIschecked() && first.getChildList() != null) {
				childLists.addAll(first.getChildList());
			}
		}
		secondAdapter.notifyDataSetChanged();

		lv_industrial_first.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only one top-level item stays checked; its flag stays in industryChainBeans and
				// decides what the right column shows the next time the popup opens.
				IndustrualFirstBean first = industryChainBeans.get(position);
				for (IndustrualFirstBean bean : industryChainBeans) {
					bean.setIschecked(false);
				}
				first.setIschecked(true);
				firstAdapter.notifyDataSetChanged();
				childLists.clear();
				if (first.getChildList() != null) {
					childLists.addAll(first.getChildList());
				}
				secondAdapter.notifyDataSetChanged();
				// A top-level item with no children is itself the final choice: it filters at once
				// and drops any earlier second-level condition. An item with children only fills
				// the right column and waits for a second-level tap.
				if (childLists.size() == 0) {
					mChainFirstCondition = "industry_chain_first:" + first.getName() + ",";
					mChainSecondCondition = "";
					textView.setText(first.getName());
					// reset comes before the request so the new filter starts at page one and the
					// success handler clears the old rows.
					prl_enterprise_list.reset();
					enterprisework(AppConfig.ENTERLIST_URL);
					pWindow.dismiss();
				}
			}
		});
		lv_industrial_second.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The first-level fragment comes from the checked item, which is the one whose
				// children fill the right column.
				for (IndustrualFirstBean first : industryChainBeans) {
					if (first.isIschecked()) {
						mChainFirstCondition = "industry_chain_first:" + first.getName() + ",";
					}
					// 二级只保留当前这一个选中
					if (first.getChildList() != null) {
						for (ChildList child : first.getChildList()) {
							child.setIschecked(false);
						}
					}
				}
				// position indexes childLists, which holds the checked parent's children, so the
				// two fragments always match. Example: parent A and child B give
				// "industry_chain_first:A,industry_chain_second:B,".
				ChildList child = childLists.get(position);
				child.setIschecked(true);
				mChainSecondCondition = "industry_chain_second:" + child.getName() + ",";
				textView.setText(child.getName());
				prl_enterprise_list.reset();
				enterprisework(AppConfig.ENTERLIST_URL);
				pWindow.dismiss();
			}
		});
		pWindow.showAsDropDown(view);
	}

	/**
	 * 地域：流式排列的单选标签，key为"0a"的是全部
	 */
	private void showLocationPop(View view, final TextView textView) {
		View popView = showPop(R.layout.popwindow_location, textView);
		final XCFlowLayout flowLayout_poploacation = (XCFlowLayout) popView.findViewById(R.id.flowLayout_poploacation);
		// One params object is shared by every button, giving each a 25-pixel margin on all sides.
		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		lp.leftMargin = 25;
		lp.rightMargin = 25;
		lp.topMargin = 25;
		lp.bottomMargin = 25;
		// Buttons are added in provinceBeans order, and the flow layout holds only these buttons,
		// so the click handler can cast every child to RadioButton.
		for (int i = 0; i < provinceBeans.size(); i++) {
			final SearchResultLableBean bean = provinceBeans.get(i);
			final RadioButton rb = new RadioButton(this);
			rb.setText(bean.getValue());
			rb.setTextSize(12);
			// A transparent button drawable hides the radio circle, and the selector background
			// shows the checked state.
			rb.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
			rb.setBackgroundResource(R.drawable.loaction_selector);
			rb.setGravity(Gravity.CENTER);
			rb.setTextColor(getResources().getColor(R.color.labletextcolor));
			// 没选过时默认选中"全部"
			if (StringUtil.isNotBlank(mLocationkey)) {
				rb.setChecked(mLocationvalue.equals(bean.getValue()));
			} else {
				rb.setChecked("0a".equals(bean.getKey()));
			}
			rb.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// These RadioButtons are not in a RadioGroup, so only one stays checked
					// because every child is unchecked by hand.
					for (int j = 0; j < flowLayout_poploacation.getChildCount(); j++) {
						((RadioButton) flowLayout_poploacation.getChildAt(j)).setChecked(false);
					}
					rb.setChecked(true);
					mLocationvalue = bean.getValue();
					// 省份只取key的前两位
					mLocationkey = bean.getKey().length() > 2 ? bean.getKey().substring(0, 2) : bean.getKey();
					textView.setText(mLocationvalue);
					// Example: key "1234" gives mLocationkey "12" and fragment "region_first:12,".
					// Key "0a" keeps its two characters and empties the fragment, so no region
					// condition is sent.
					mLocationCondition = "region_first:" + mLocationkey + ",";
					if ("0a".equals(mLocationkey)) {
						mLocationCondition = "";
					}
					prl_enterprise_list.reset();
					enterprisework(AppConfig.ENTERLIST_URL);
					pWindow.dismiss();
				}
			});
			flowLayout_poploacation.addView(rb, lp);
		}
		pWindow.showAsDropDown(view);
	}

	/**
	 * 行业类型：单选列表，key为"0a"的是全部
	 */
	private void showIndustryTypePop(View view, final TextView textView) {
		View popView = showPop(R.layout.popwindow_industrytype, textView);
		ListView lv_popindustrytype = (ListView) popView.findViewById(R.id.lv_popindustrytype);
		// If nothing has been picked yet, the "0a" entry is marked checked so the list opens with
		// it selected.
		boolean nonechecked = true;
		for (SearchResultLableBean bean : industryTypeBeans) {
			if (bean.isIschecked()) {
				nonechecked = false;
				break;
			}
		}
		if (nonechecked) {
			for (SearchResultLableBean bean : industryTypeBeans) {
				if ("0a".equals(bean.getKey())) {
					bean.setIschecked(true);
					break;
				}
			}
		}
		// A new adapter over the shared beans each time, so checked flags from earlier popups show
		// up.
		lv_popindustrytype.setAdapter(new IndustryTypeAdapter(mContext, industryTypeBeans));
		lv_popindustrytype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Single choice: every flag is cleared, then the tapped one is set; the flags last
				// until the next popup.
				for (SearchResultLableBean bean : industryTypeBeans) {
					bean.setIschecked(false);
				}
				SearchResultLableBean bean = industryTypeBeans.get(position);
				bean.setIschecked(true);
				textView.setText(bean.getValue());
				// Example: key "k" gives "industry:k,"; key "0a" leaves the fragment empty, so no
				// industry condition is sent.
				mIndustryTypeCondition = "industry:" + bean.getKey() + ",";
				if ("0a".equals(bean.getKey())) {
					mIndustryTypeCondition = "";
				}
				prl_enterprise_list.reset();
				enterprisework(AppConfig.ENTERLIST_URL);
				pWindow.dismiss();
			}
		});
		pWindow.showAsDropDown(view);
	}

	/**
	 * 企业列表请求：selectType "1" 表示只要企业，筛选条件拼在selectCondition里
	 */
	public void enterprisework(String path) {
		// Asks for one page past the list's current page: page one right after reset, the next
		// page on load-more. It is captured so the callback can tell a first-page response apart.
		final int pageNum = prl_enterprise_list.getCurrentPage() + 1;
		RequestParams params = new RequestParams(path);
		params.addBodyParameter("selectType", "1");
		params.addBodyParameter("pageNum", pageNum + "");
		// With no filter chosen, strcompany is empty and selectCondition is left out of the
		// request.
		if (StringUtil.isNotBlank(strcompany())) {
			params.addBodyParameter("selectCondition", strcompany());
		}
		x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				// Both pull indicators stop before any early return, so neither keeps spinning.
				prl_enterprise_list.stopLoadMore();
				prl_enterprise_list.stopRefresh();
				// A null body only stops the indicators and leaves the visible layouts as they
				// were.
				if (result == null) {
					return;
				}
				Log.e("Tag", "result" + result);
				SearchresultBean searchresultBean = new Gson().fromJson(result, SearchresultBean.class);
				// Any status other than "1" switches to the error layout, whose retry button calls
				// onRefresh.
				if (!"1".equals(searchresultBean.getStatus())) {
					ToastUtil.showToast(mContext, "数据返回失败");
					animaition.stop();
					prl_enterprise_list.setVisibility(View.GONE);
					ll_dataloading.setVisibility(View.GONE);
					ll_dataerror.setVisibility(View.VISIBLE);
					ll_dataIsNull.setVisibility(View.GONE);
					return;
				}
				// 当前页为0说明刚刷新或换了筛选条件，先清掉旧数据
				if (prl_enterprise_list.getCurrentPage() == 0) {
					enterpriselist.clear();
				}
				// 每页10条
				Double pageCount = Math.ceil(Double.valueOf(searchresultBean.getNumFound()) / 10);
				if (pageCount <= prl_enterprise_list.getCurrentPage()) {
					prl_enterprise_list.setPullLoadEnable(false);
				} else {
					prl_enterprise_list.nextPage();
					prl_enterprise_list.setPullLoadEnable(true);
				}
				// Rows are appended; earlier pages stay, because the list is cleared only when the
				// current page was 0.
				enterpriselist.addAll(searchresultBean.getResultList());
				enterPriseAdapter.notifyDataSetChanged();
				animaition.stop();
				ll_dataloading.setVisibility(View.GONE);
				ll_dataerror.setVisibility(View.GONE);
				// A response that leaves no rows at all hides the list, turns off load-more and
				// shows the empty layout.
				if (enterpriselist.size() != 0) {
					prl_enterprise_list.setVisibility(View.VISIBLE);
					ll_dataIsNull.setVisibility(View.GONE);
				} else {
					prl_enterprise_list.setPullLoadEnable(false);
					prl_enterprise_list.setVisibility(View.GONE);
					ll_dataIsNull.setVisibility(View.VISIBLE);
				}
				// 筛选数据只取第一次的，之后保留用户的选中状态
				if (pageNum == 1) {
					// Runs on every page-one response, but initfilterdata fills only lists that
					// are still missing.
					initfilterdata(result, searchresultBean);
				}
			}

			// On a network or HTTP failure, the indicators and animation stop and the error layout
			// replaces the list, whatever was loaded before.
			@Override
			public void onError(Throwable httpException, boolean arg1) {
				prl_enterprise_list.stopLoadMore();
				prl_enterprise_list.stopRefresh();
				Log.e("Tag", "httpException" + httpException.toString());
				animaition.stop();
				prl_enterprise_list.setVisibility(View.GONE);
				ll_dataloading.setVisibility(View.GONE);
				ll_dataerror.setVisibility(View.VISIBLE);
				ll_dataIsNull.setVisibility(View.GONE);
			}

			// Cancellation and completion need no handling; every state change happens in
			// onSuccess or onError.
			@Override
			public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});
	}

	/**
	 * 产业链取industryChainFirstDict，行业和地域取allIndustryJson、allProvinceJson（key为编码，value为名称）
	 */
	private void initfilterdata(String result, SearchresultBean searchresultBean) {
		// The chain list is replaced only while null or empty, and the other two only while null.
		// Later first-page responses therefore never overwrite the beans that carry the user's
		// checked flags.
		if (industryChainBeans == null || industryChainBeans.size() == 0) {
			industryChainBeans = searchresultBean.getIndustryChainFirstDict();
		}
		try {
			// The raw body is parsed again because allIndustryJson and allProvinceJson are read
			// here as plain JSON, not through SearchresultBean.
			JSONObject jsonObject = new JSONObject(result);
			if (industryTypeBeans == null && jsonObject.has("allIndustryJson")) {
				industryTypeBeans = maptoBean(jsonObject.get("allIndustryJson").toString());
			}
			if (provinceBeans == null && jsonObject.has("allProvinceJson")) {
				provinceBeans = maptoBean(jsonObject.get("allProvinceJson").toString());
			}
		} catch (JSONException e) {
			// If parsing fails, the lists stay null and their filter buttons keep showing the
			// toast.
			e.printStackTrace();
		}
	}

	// 将JSON转换为Map，并将map的key和value封装到实体类列表
	private List<SearchResultLableBean> maptoBean(String jsonString) {
		// LinkedHashMap keeps insertion order, so the labels come out in the order JsonUtils put
		// them.
		LinkedHashMap<String, String> map = JsonUtils.getMap(jsonString);
		List<SearchResultLableBean> beans = new ArrayList<SearchResultLableBean>();
		for (Map.Entry<String, String> e : map.entrySet()) {
			SearchResultLableBean bean = new SearchResultLableBean();
			bean.setKey(e.getKey());
			bean.setValue(e.getValue());
			beans.add(bean);
		}
		return beans;
	}

	// 拼接企业筛选条件字符串
	private String strcompany() {
		// Each fragment already ends in a comma, so plain joining gives, for example,
		// "industry_chain_first:A,industry:k,region_first:12,"; with no filters the result is an
		// empty string.
		return mChainFirstCondition + mChainSecondCondition + mIndustryTypeCondition + mLocationCondition;
	}

	// 重新刷新数据，请求第一页数据
	@Override
	public void onRefresh() {
		// reset comes first so the request asks for page one and the success handler clears the
		// old rows.
		prl_enterprise_list.reset();
		enterprisework(AppConfig.ENTERLIST_URL);
	}

	// 加载更多数据
	@Override
	public void onLoadMore() {
		// No reset, so the request continues from the current page and its rows are appended.
		enterprisework(AppConfig.ENTERLIST_URL);
	}
}

/*
 * Shows a paged list of notes filtered by the query text passed in the "content" extra, a chosen
 * demand and a published or unpublished status. onResume loads the demand options and the first
 * page. Pull-to-refresh, load-more and every filter pick all go through homepagelistwork, which
 * reads the list view's current page, posts the filters and fills homepageListBeans behind
 * homepageAdapter. The demand, status and search popups all share the pWindow, contentView, mRoot
 * and mCover fields, so only the most recently built popup is reachable through them. Filter
 * choices live in each NeedsBean's ischecked flag and in strdemand and notepad_status, which every
 * later request reads.
 */
package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.DemandAdapter;
import com.belrador.attractinvestmentnote.adapter.HomepageAdapter;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.javabean.DemandBean;
import com.belrador.attractinvestmentnote.javabean.FindnotesBean;
import com.belrador.attractinvestmentnote.javabean.NeedsBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.utils.ImmonsionUtils;
import com.belrador.attractinvestmentnote.utils.ScreenUtils;
import com.belrador.attractinvestmentnote.utils.StringUtil;
import com.belrador.attractinvestmentnote.utils.ToastUtil;
import com.belrador.attractinvestmentnote.view.XCFlowLayout;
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
 * The layout is bound by the xUtils annotation. The class is its own pull-to-refresh listener and
 * its own click handler for the header views.
 */
@ContentView(R.layout.activity_search)
public class SearchActivity extends SwipeBackActivity implements
		PxListViewListener, OnClickListener {

	@ViewInject(R.id.prl_search_list)
	private PullRefreshListView prl_search_list;
	@ViewInject(R.id.ll_iv_searchback)
	private LinearLayout ll_iv_searchback;
	@ViewInject(R.id.et_search_content)
	private EditText et_search_content;

	@ViewInject(R.id.tv_search_demand)
	private TextView tv_search_demand;
	@ViewInject(R.id.tv_search_enterprise)
	private TextView tv_search_enterprise;
	@ViewInject(R.id.ll_search_demandclick)
	private LinearLayout ll_search_demandclick;
	@ViewInject(R.id.ll_search_enterpriseclick)
	private LinearLayout ll_search_enterpriseclick;
	@ViewInject(R.id.ll_tv_sc_search)
	private LinearLayout ll_tv_sc_search;
	private boolean isgone = true;
	private DemandBean demandBean;
	private NeedsBean needsBean;
	private NeedsBean enterpriseBean;
	private FindnotesBean findnotesBean;
	/**
	 * This list is shared by reference with homepageAdapter. It is cleared when a page-0 response
	 * arrives and appended to for later pages, so it must never be replaced with a new list.
	 */
	private List<FindnotesBean.HomepageListBean> homepageListBeans = new ArrayList<FindnotesBean.HomepageListBean>();
	private HomepageAdapter homepageAdapter;
	private FindnotesBean.HomepageListBean homepageListBean;
	/**
	 * Replaced wholesale by the server's list when demandwork succeeds. It is empty until then, so
	 * a demand popup opened earlier shows no buttons.
	 */
	private List<NeedsBean> demandBeans = new ArrayList<NeedsBean>();
	/**
	 * Holds two fixed options built in initview: code "0" for unpublished and code "1" for
	 * published.
	 */
	private List<NeedsBean> enterpriseBeans = new ArrayList<NeedsBean>();
	private DemandAdapter demandAdapter;
	/**
	 * Holds the trimmed text of the checked demand button, set by selectlable and sent as the
	 * "demand" parameter.
	 */
	private String strdemand = "";
	private String strenterpirse = "";
	/**
	 * Starts at "1", so the first request asks for published notes. It also decides which count
	 * from the response drives paging.
	 */
	private String notepad_status = "1";
	/**
	 * Reassigned each time any popup opens. The listeners read this field rather than a local, so
	 * they always act on the latest popup.
	 */
	private PopupWindow pWindow;
	private View contentView;
	private int screenHeigh;
	private int screenWidth;
	/**
	 * True until the status popup is first built. At that point the "已发布" option is marked checked
	 * to match the default notepad_status of "1".
	 */
	private boolean isfristscore = true;

	// 弹出窗遮罩
	private ViewGroup mRoot;
	/**
	 * Created once and reused as an overlay. mRoot points at the root of the current popup's
	 * content and is nulled on dismiss, so the next popup adds the cover to its own root.
	 */
	private FrameLayout mCover;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before initview, which dereferences the injected views.
		x.view().inject(this);// 要调用这句代码才能ioc注入
		ImmonsionUtils.applyKitKatTranslucency(this);
		initview();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 请求需求清单
		demandwork(AppConfig.NEEDLIST);
		// 从第一页请求搜索结果
		prl_search_list.reset();
		// reset() has to come before the request because homepagelistwork computes pageNo from the
		// list's current page.
		homepagelistwork(AppConfig.FINDNOTEPAD_URL);
	}

	// 初始化控件
	private void initview() {
		// Fills the query box from the starting intent. Each request reads the box again, so an
		// edited query takes effect on the next refresh or filter pick.
		String content = getIntent().getStringExtra("content");
		et_search_content.setText(content);
		et_search_content.requestFocus();
		// The screen width is used as the width of every popup.
		screenHeigh = ScreenUtils.getScreenHeight(this);
		screenWidth = ScreenUtils.getScreenWidth(this);

		ll_tv_sc_search.setOnClickListener(this);
		ll_search_demandclick.setOnClickListener(this);
		ll_iv_searchback.setOnClickListener(this);
		ll_search_enterpriseclick.setOnClickListener(this);

		// 设置可以刷新
		prl_search_list.setPxListViewListener(this);
		prl_search_list.setPullRefreshEnable(true);
		// Load-more starts enabled; homepagelistwork turns it off once the last page has arrived.
		prl_search_list.setPullLoadEnable(true);
		homepageAdapter = new HomepageAdapter(this, homepageListBeans);
		prl_search_list.setAdapter(homepageAdapter);
		prl_search_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(SearchActivity.this,
						CreateNewNoteActivity.class);
				// Row positions run one ahead of indexes in homepageListBeans: position 1 opens
				// item 0.
				intent.putExtra("id", homepageListBeans.get(position - 1)
						.getId() + "");
				intent.putExtra("notestatus", "homepagelist");
				startActivity(intent);
			}
		});

		// One field is reused for both beans, and only enterpriseBeans keeps them. The code is
		// sent as notepad_status when the option is picked.
		enterpriseBean = new NeedsBean();
		enterpriseBean.setName("未发布");
		enterpriseBean.setCode("0");
		enterpriseBeans.add(enterpriseBean);
		enterpriseBean = new NeedsBean();
		enterpriseBean.setName("已发布");
		enterpriseBean.setCode("1");
		enterpriseBeans.add(enterpriseBean);

	}

	@Override
	public void onClick(View v) {
		// Routes clicks from the back, demand, status and search header views registered in
		// initview.
		switch (v.getId()) {
		case R.id.ll_iv_searchback:
			finish();
			break;
		case R.id.ll_search_demandclick:
			showdemandPop(ll_search_demandclick, tv_search_demand);
			break;
		case R.id.ll_search_enterpriseclick:
			showfhomepenterprisePop(ll_search_enterpriseclick,
					tv_search_enterprise);
			break;
		case R.id.ll_tv_sc_search:
			ToastUtil.showToast(this, "搜索");
			showsearchPop();
			break;

		}
	}

	// 初始化---单选按钮
	private void initdemandLable(List<NeedsBean> list,
			final XCFlowLayout flowLayout_popdemand) {

		// Every button gets a 25-pixel margin on all four sides inside the flow layout.
		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		lp.leftMargin = 25;
		lp.rightMargin = 25;
		lp.topMargin = 25;
		lp.bottomMargin = 25;
		// Builds one RadioButton per bean in list order and restores its checked state from
		// ischecked, so a reopened popup shows the last choice.
		for (int i = 0; i < list.size(); i++) {
			final RadioButton view = new RadioButton(this);
			view.setText(list.get(i).getName());
			view.setTextSize(12);
			// A transparent button drawable hides the radio circle, leaving the background
			// selector to show selection.
			view.setButtonDrawable(getResources().getDrawable(
					android.R.color.transparent));
			view.setBackgroundResource(R.drawable.selector_demand_checkbox);
			view.setGravity(Gravity.CENTER);
			if (list.get(i).isIschecked()) {
				view.setChecked(true);
				view.setTextColor(getResources().getColor(
						R.color.addbuttoncolor));
			} else {
				view.setChecked(false);
				view.setTextColor(getResources().getColor(
						R.color.labletextcolor));
			}
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// The buttons are not in a RadioGroup, so exclusivity is kept by hand: every
					// child is unchecked, then the clicked one is checked. Each child must be a
					// RadioButton or the cast fails.
					for (int j = 0; j < flowLayout_popdemand.getChildCount(); j++) {
						RadioButton view1 = (RadioButton) flowLayout_popdemand
								.getChildAt(j);
						view1.setChecked(false);
					}
					view.setChecked(true);// 点击的按钮 选中效果
					view.setTextColor(getResources().getColor(
							R.color.addbuttoncolor));// 点击的按钮 选中字体颜色
					// Type 1 tells selectlable to rebuild strdemand from the checked button and
					// reload page 1.
					selectlable(flowLayout_popdemand, 1, list);
					ToastUtil.showToast(SearchActivity.this, strdemand);
					// Dismissing runs the popup's onDismiss, which removes the cover and swaps the
					// arrow back.
					pWindow.dismiss();
				}
			});
			view.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
				}
			});

			flowLayout_popdemand.addView(view, lp);
		}

	}

	// 初始化---单选按钮
	private void initenterpriseLable(List<NeedsBean> list,
			final XCFlowLayout flowLayout_poploacation) {

		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		lp.leftMargin = 25;
		lp.rightMargin = 25;
		lp.topMargin = 25;
		lp.bottomMargin = 25;
		for (int i = 0; i < list.size(); i++) {
			final RadioButton view = new RadioButton(this);
			view.setText(list.get(i).getName());
			view.setTextSize(12);
			view.setButtonDrawable(getResources().getDrawable(
					android.R.color.transparent));
			view.setBackgroundResource(R.drawable.selector_demand_checkbox);
			view.setGravity(Gravity.CENTER);
			// Runs only once per activity. After the published option is marked, later builds rely
			// on the ischecked flags that selectlable keeps.
			if (isfristscore) {
				if ("已发布".equals(list.get(i).getName())) {
					list.get(i).setIschecked(true);
					isfristscore = false;
				}
			}
			if (list.get(i).isIschecked()) {
				view.setChecked(true);
				view.setTextColor(getResources().getColor(
						R.color.addbuttoncolor));
			} else {
				view.setChecked(false);
				view.setTextColor(getResources().getColor(
						R.color.labletextcolor));
			}
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					for (int j = 0; j < flowLayout_poploacation.getChildCount(); j++) {
						RadioButton view1 = (RadioButton) flowLayout_poploacation
								.getChildAt(j);
						view1.setChecked(false);
					}
					view.setChecked(true);// 点击的按钮 选中效果
					view.setTextColor(getResources().getColor(
							R.color.addbuttoncolor));// 点击的按钮 选中字体颜色
					// Type 2 makes selectlable copy the picked bean's code into notepad_status
					// before reloading.
					selectlable(flowLayout_poploacation, 2, list);
					ToastUtil.showToast(SearchActivity.this, strenterpirse);
					pWindow.dismiss();
				}
			});
			view.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
				}
			});

			flowLayout_poploacation.addView(view, lp);
		}

	}

	/**
	 * Unchecks every child of the layout, then empties the filter string: type 1 empties strdemand
	 * and any other type empties strenterpirse.
	 */
	private void clearlable(XCFlowLayout flowLayout_poploacation, int type,
			List<NeedsBean> list) {
		for (int j = 0; j < flowLayout_poploacation.getChildCount(); j++) {
			CheckBox view = (CheckBox) flowLayout_poploacation.getChildAt(j);

			if (view.isChecked()) {
				view.toggle();
			}
		}

		if (type == 1) {
			strdemand = "";
		} else {
			strenterpirse = "";
		}

	}

	// 判断选中的元素有哪些,并重新请求列表
	private void selectlable(XCFlowLayout flowLayout_poploacation, int type,
			List<NeedsBean> list) {

		// Empties the string first so an earlier pick is not carried into the new value.
		if (type == 1) {
			strdemand = "";
		} else {
			strenterpirse = "";
		}

		// Child index j must equal the bean's index in list, which holds because buttons are added
		// in list order. Only a checked child triggers a reload, so one click gives one request.
		// For example, clicking the second of three demand buttons sets strdemand to its text,
		// marks list[1] checked and the others unchecked, and fetches page 1.
		for (int j = 0; j < flowLayout_poploacation.getChildCount(); j++) {
			RadioButton view = (RadioButton) flowLayout_poploacation
					.getChildAt(j);
			if (view.isChecked()) {
				if (type == 1) {
					strdemand = strdemand + view.getText().toString().trim();

					list.get(j).setIschecked(true);

					// 从第一页重新请求
					prl_search_list.reset();
					homepagelistwork(AppConfig.FINDNOTEPAD_URL);

				} else {
					// Copies the picked bean's code, "0" or "1", into notepad_status.
					notepad_status = list.get(j).getCode();
					list.get(j).setIschecked(true);

					// 从第一页重新请求
					prl_search_list.reset();
					homepagelistwork(AppConfig.FINDNOTEPAD_URL);

				}

			} else {
				list.get(j).setIschecked(false);
			}

		}
	}

	// 搜索--弹出窗
	private void showsearchPop() {
		// Replaces contentView and then pWindow, so later reads of these fields refer to this
		// popup.
		contentView = View.inflate(SearchActivity.this,
				R.layout.popwindow_search, null);
		// 设置显示宽高
		pWindow = new PopupWindow(contentView, screenWidth,
				LayoutParams.MATCH_PARENT);
		// 设置焦点：
		// a,设置popwindow为焦点和原来的Activity焦点脱离
		// b,设置popwindow的自身焦点是可以获取的
		contentView.setFocusable(true);
		contentView.setFocusableInTouchMode(true);
		// Focus makes the popup receive key input and the back key instead of the activity.
		pWindow.setFocusable(true);
		pWindow.setOutsideTouchable(true);
		// 设置键盘监听事件
		contentView.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (KeyEvent.KEYCODE_BACK == keyCode && pWindow != null) {
					pWindow.dismiss();
				}
				// Returning false leaves the key event to default handling after the dismiss.
				return false;
			}
		});

		pWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				// Removes the cover only if it is still a child, then nulls mRoot so the next
				// popup attaches the cover to its own root.
				if (mRoot != null) {
					if (mRoot.indexOfChild(mCover) != -1) {
						mRoot.removeView(mCover);
						mRoot = null;
					}
				}

			}
		});

		// 添加遮罩
		if (mRoot == null) {
			// 获取popwindow的根视图
			mRoot = (ViewGroup) contentView;
		}
		// The cover view is built once and then moved from popup to popup.
		if (mCover == null) {
			mCover = new FrameLayout(this);
			// The cover is a semi-transparent black layer with alpha 163 of 255.
			mCover.setBackgroundColor(Color.argb(163, 0, 0, 0));

		}
		if (mRoot != null) {
			if (mRoot.indexOfChild(mCover) != -1) { // 防止点击发生的时候,PopupWindow不能移除添加的布局
				mRoot.removeView(mCover);
			}
		}
		// 添加mCover View
		mRoot.addView(mCover, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		// Touches that reach the root, meaning those not consumed by child views such as the edit
		// box or buttons, close the popup.
		contentView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (pWindow != null && pWindow.isShowing()) {
					// 这里如果返回true的话，touch事件将被拦截
					// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
					pWindow.dismiss();
				}
				return false;
			}
		});

		LinearLayout ll_iv_popsearchback = (LinearLayout) contentView
				.findViewById(R.id.ll_iv_popsearchback);
		final EditText et_pop_search = (EditText) contentView
				.findViewById(R.id.et_pop_search);
		final LinearLayout ll_tv_pop_search = (LinearLayout) contentView
				.findViewById(R.id.ll_tv_pop_search);

		// 返回
		ll_iv_popsearchback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pWindow.dismiss();
			}
		});
		// 搜索
		ll_tv_pop_search.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String searchtext = et_pop_search.getText().toString().trim();
				// Blank input is ignored. Otherwise a new SearchActivity is started on top of this
				// one with the text as "content", and this popup stays open.
				if (StringUtil.isNotBlank(searchtext)) {
					Intent intent = new Intent(SearchActivity.this,
							SearchActivity.class);
					intent.putExtra("content", searchtext);
					startActivity(intent);
				}

			}
		});

		et_pop_search.setHintTextColor(Color.parseColor("#CCCCCC"));

		et_pop_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Keeps the search button enabled only while the box holds non-blank text. The
				// state is first set on the first edit; before that it comes from the layout.
				if (StringUtil.isNotBlank(et_pop_search.getText().toString())) {
					ll_tv_pop_search.setEnabled(true);
				} else {
					ll_tv_pop_search.setEnabled(false);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// a,为了popwindow消失的时候，getDecorView 去选择的windowtoken是得到的是主activity的window
		// b,如果是getcontentview 是popwindow自己的window
		pWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

	}

	// 需求清单---弹出窗
	private void showdemandPop(View view, final TextView textView) {
		// Shows the up arrow while the popup is open; onDismiss restores selectdown. Both bounds
		// use the minimum width, so the icon is drawn square.
		Drawable img = getResources().getDrawable(R.drawable.selectup);
		img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumWidth());
		textView.setCompoundDrawables(null, null, img, null);
		// The demand and status popups inflate the same layout and fill the same flow layout id.
		contentView = View.inflate(this, R.layout.popwindow_demand, null);
		// 设置显示宽高
		pWindow = new PopupWindow(contentView, screenWidth,
				LayoutParams.MATCH_PARENT);
		// 设置焦点：
		// a,设置popwindow为焦点和原来的Activity焦点脱离
		// b,设置popwindow的自身焦点是可以获取的
		contentView.setFocusable(true);
		contentView.setFocusableInTouchMode(true);
		pWindow.setFocusable(true);
		pWindow.setOutsideTouchable(true);

		contentView.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (KeyEvent.KEYCODE_BACK == keyCode && pWindow != null) {
					pWindow.dismiss();
				}
				return false;
			}
		});
		pWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				if (mRoot != null) {
					if (mRoot.indexOfChild(mCover) != -1) {
						mRoot.removeView(mCover);
						mRoot = null;
						Drawable img = getResources().getDrawable(
								R.drawable.selectdown);
						img.setBounds(0, 0, img.getMinimumWidth(),
								img.getMinimumWidth());
						textView.setCompoundDrawables(null, null, img, null);

					}
				}

			}
		});

		// 添加遮罩
		if (mRoot == null) {
			// 获取popwindow的根视图
			mRoot = (ViewGroup) contentView;
		}
		if (mCover == null) {
			mCover = new FrameLayout(this);
			mCover.setBackgroundColor(Color.argb(163, 0, 0, 0));
		}
		if (mRoot != null) {
			if (mRoot.indexOfChild(mCover) != -1) { // 防止点击发生的时候,PopupWindow不能移除添加的布局
				mRoot.removeView(mCover);
			}
		}
		// 添加mCover View
		mRoot.addView(mCover, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		contentView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (pWindow != null && pWindow.isShowing()) {
					// 这里如果返回true的话，touch事件将被拦截
					// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
					pWindow.dismiss();
				}
				return false;
			}
		});

		XCFlowLayout flowLayout_popdemand = (XCFlowLayout) contentView
				.findViewById(R.id.flowLayout_popdemand);

		// Uses whatever demandBeans holds at this moment. If demandwork has not yet succeeded, the
		// list is empty and no buttons appear.
		initdemandLable(demandBeans, flowLayout_popdemand);
		// Anchors the popup directly below the tapped header item.
		pWindow.showAsDropDown(view);
	}

	// 发布状态---弹出窗
	private void showfhomepenterprisePop(View view, final TextView textView) {
		Drawable img = getResources().getDrawable(R.drawable.selectup);
		img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumWidth());
		textView.setCompoundDrawables(null, null, img, null);
		contentView = View.inflate(this, R.layout.popwindow_demand, null);
		// 设置显示宽高
		pWindow = new PopupWindow(contentView, screenWidth,
				LayoutParams.MATCH_PARENT);
		// 设置焦点：
		// a,设置popwindow为焦点和原来的Activity焦点脱离
		// b,设置popwindow的自身焦点是可以获取的
		contentView.setFocusable(true);
		contentView.setFocusableInTouchMode(true);
		pWindow.setFocusable(true);
		pWindow.setOutsideTouchable(true);

		contentView.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (KeyEvent.KEYCODE_BACK == keyCode && pWindow != null) {
					pWindow.dismiss();
				}
				return false;
			}
		});
		pWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				if (mRoot != null) {
					if (mRoot.indexOfChild(mCover) != -1) {
						mRoot.removeView(mCover);
						mRoot = null;
						Drawable img = getResources().getDrawable(
								R.drawable.selectdown);
						img.setBounds(0, 0, img.getMinimumWidth(),
								img.getMinimumWidth());
						textView.setCompoundDrawables(null, null, img, null);
					}
				}

			}
		});

		// 添加遮罩
		if (mRoot == null) {
			// 获取popwindow的根视图
			mRoot = (ViewGroup) contentView;
		}
		if (mCover == null) {
			mCover = new FrameLayout(this);
			mCover.setBackgroundColor(Color.argb(163, 0, 0, 0));
		}
		if (mRoot != null) {
			if (mRoot.indexOfChild(mCover) != -1) { // 防止点击发生的时候,PopupWindow不能移除添加的布局
				mRoot.removeView(mCover);
			}
		}
		// 添加mCover View
		mRoot.addView(mCover, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		contentView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (pWindow != null && pWindow.isShowing()) {
					// 这里如果返回true的话，touch事件将被拦截
					// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
					pWindow.dismiss();
				}
				return false;
			}
		});

		XCFlowLayout flowLayout_popdemand = (XCFlowLayout) contentView
				.findViewById(R.id.flowLayout_popdemand);

		// Passes the fixed two-item list, so the status popup never depends on a network response.
		initenterpriseLable(enterpriseBeans, flowLayout_popdemand);
		pWindow.showAsDropDown(view);
	}

	@Override
	public void onRefresh() {
		// Resets to the first page so the page-0 response replaces the list instead of appending
		// to it.
		prl_search_list.reset();
		homepagelistwork(AppConfig.FINDNOTEPAD_URL);
	}

	@Override
	public void onLoadMore() {
		// No reset here: the request uses the page index that the last successful response
		// advanced with nextPage.
		homepagelistwork(AppConfig.FINDNOTEPAD_URL);
	}

	// 获取搜索笔记列表的数据
	public void homepagelistwork(String url) {
		// pageNo is one-based. After reset it is 1, and each success that finds more pages
		// advances the current page by one.
		int currentpage = prl_search_list.getCurrentPage();
		final int pagenum = currentpage + 1;
		// The dialog is closed in onError or onSuccess only; onCancelled leaves it open.
		DialogManager.showLoadingDialog(this, "请稍等");
		RequestParams params = new RequestParams(url);
		params.addBodyParameter("userid", CacheManager.getInstance(this)
				.getJsonData(CacheKey.userid));
		params.addBodyParameter("pageNo", pagenum + "");
		params.addBodyParameter("demand", strdemand + "");
		params.addBodyParameter("score", strenterpirse + "");
		params.addBodyParameter("notepad_status", notepad_status + "");

		// company_name carries the query box text, trimmed.
		params.addBodyParameter("company_name", et_search_content.getText()
				.toString().trim()
				+ "");

		x.http().post(params, new CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException arg0) {

			}

			@Override
			public void onError(Throwable httpException, boolean arg1) {

				ToastUtil.showdiyshortToast(SearchActivity.this, "服务器繁忙呀!");
				Log.e("Tag", "httpException" + httpException.toString());
				DialogManager.closeLoadingDialog();
				prl_search_list.stopLoadMore();
				prl_search_list.stopRefresh();
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String responseInfo) {
				DialogManager.closeLoadingDialog();
				if (responseInfo != null) {
					Log.e("Tag", "responseInfo" + responseInfo);

					findnotesBean = json(responseInfo);
					prl_search_list.stopLoadMore();
					prl_search_list.stopRefresh();

					findnotesBean = json(responseInfo.toString());
					String listsize = "";
					// Picks the total count matching the status filter: "0" uses the unpublished
					// count, anything else the published count.
					if ("0".equals(notepad_status)) {
						listsize = findnotesBean.getUnpublishedCount() + "";
					} else {
						listsize = findnotesBean.getPublishedCount() + "";
					}
					// 每页10条，计算最后一页的页码
					Double startupPage = Math.ceil(Double.valueOf(listsize)
							/ 10) - 1;
					// 请求数据之后，第一页清空掉数据list
					if (prl_search_list.getCurrentPage() == 0) {
						// Clearing only on page 0 makes a refresh replace the rows while load-more
						// appends.
						homepageListBeans.clear();
					}

					// The count gives the last zero-based page index at 10 per page. With 25
					// notes, ceil(2.5) - 1 = 2. After the first page the current page is 0, and 2
					// > 0, so nextPage runs and load-more stays on. Once page index 2 arrives, 2
					// <= 2 turns load-more off. With 0 notes the last index is -1, so load-more is
					// turned off at once.
					if (startupPage <= prl_search_list.getCurrentPage()) {
						prl_search_list.setPullLoadEnable(false);
					} else {
						// 到此说明还有下一页,增加页数
						prl_search_list.nextPage();
						prl_search_list.setPullLoadEnable(true);
					}

					// Appends after the paging decision; the adapter redraws from the shared list.
					homepageListBeans.addAll(findnotesBean.getData());
					homepageAdapter.notifyDataSetChanged();

					// An empty result also turns off load-more, whatever the count said.
					if (null == homepageListBeans
							|| homepageListBeans.size() == 0) {
						prl_search_list.setPullLoadEnable(false);

					}
				}
			}
		});

	}

	// 单条笔记-转json
	public FindnotesBean.HomepageListBean saveresultjson(String jsondata) {
		// Parses one note object with Gson, stores it in homepageListBean and returns it.
		Gson gson = new Gson();
		homepageListBean = gson.fromJson(jsondata, FindnotesBean.HomepageListBean.class);
		return homepageListBean;
	}

	// 笔记列表-json
	public FindnotesBean json(String jsondata) {
		Gson gson = new Gson();
		// Parses a whole list response, stores it in findnotesBean and returns the same object.
		findnotesBean = gson.fromJson(jsondata, FindnotesBean.class);
		return findnotesBean;
	}

	// 获取用户的需求信息列表
	public void demandwork(String url) {
		// Posts with no body parameters. It runs on every onResume, so the demand options are
		// fetched again each time the screen returns.
		DialogManager.showLoadingDialog(this, "请稍等");
		RequestParams params = new RequestParams(url);
		x.http().post(params, new CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException arg0) {

			}

			@Override
			public void onError(Throwable httpException, boolean arg1) {

				ToastUtil.showdiyshortToast(SearchActivity.this, "服务器繁忙呀!");
				Log.e("Tag", "httpException" + httpException.toString());
				DialogManager.closeLoadingDialog();
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String responseInfo) {
				DialogManager.closeLoadingDialog();
				if (responseInfo != null) {
					Log.e("Tag", "responseInfo" + responseInfo);
					demandBean = demandjson(responseInfo);
					// A status of "1" replaces demandBeans with the server list; ischecked marks
					// on the old list are not carried over, while strdemand keeps its value. Any
					// other status shows the server's message.
					if ("1".equals(demandBean.getStatus())) {
						demandBeans = demandBean.getNeeds();
					} else {
						ToastUtil.showToast(SearchActivity.this,
								demandBean.getMessage() + "");
					}

				}
			}
		});

	}

	// 需求清单转化json
	public DemandBean demandjson(String jsondata) {
		Gson gson = new Gson();
		// Parses the demand response with Gson, stores it in demandBean and returns it.
		demandBean = gson.fromJson(jsondata, DemandBean.class);
		return demandBean;
	}

}

/*
 * Shows the home list of notes for the cached user and department, paged from the server through
 * pull-to-refresh and load-more, and filtered by two popup label pickers plus a search popup. The
 * demand picker is filled from a server list fetched on every resume. The status picker has two
 * fixed options whose codes go into notepad_status. Picking a label updates strdemand or
 * notepad_status, which homepagelistwork sends as POST body parameters; its callback parses the
 * Gson reply, fills homepageListBeans and decides whether load-more stays on. The three popups
 * share pWindow, contentView, mRoot and the dimming cover mCover, so only the most recently opened
 * popup is tracked.
 */
package com.belrador.attractinvestmentnote.fragment;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.activity.CreateNewNoteActivity;
import com.belrador.attractinvestmentnote.activity.FindEnterPriseActivity;
import com.belrador.attractinvestmentnote.activity.SearchActivity;
import com.belrador.attractinvestmentnote.adapter.DemandAdapter;
import com.belrador.attractinvestmentnote.adapter.HomepageAdapter;
import com.belrador.attractinvestmentnote.base.BaseFragment;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.javabean.DemandBean;
import com.belrador.attractinvestmentnote.javabean.FindnotesBean;
import com.belrador.attractinvestmentnote.javabean.NeedsBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.utils.ScreenUtils;
import com.belrador.attractinvestmentnote.utils.StringUtil;
import com.belrador.attractinvestmentnote.utils.ToastUtil;
import com.belrador.attractinvestmentnote.view.XCFlowLayout;
import com.belrador.attractinvestmentnote.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HomepageFargment extends BaseFragment implements
		View.OnClickListener, PullRefreshListView.PxListViewListener {

	private View view;
	@ViewInject(R.id.ll_tv_homep_search)
	private LinearLayout ll_tv_homep_search;
	@ViewInject(R.id.ll_fhomep_demandclick)
	private LinearLayout ll_fhomep_demandclick;
	@ViewInject(R.id.ll_fhomep_enterpriseclick)
	private LinearLayout ll_fhomep_enterpriseclick;
	@ViewInject(R.id.tv_fhomep_demand)
	private TextView tv_fhomep_demand;
	@ViewInject(R.id.tv_fhomep_enterprise)
	private TextView tv_fhomep_enterprise;
	@ViewInject(R.id.add_image)
	private ImageView add_image;
	@ViewInject(R.id.prl_homepage_list)
	private PullRefreshListView prl_homepage_list;
	private int screenHeigh;
	private int screenWidth;
	/**
	 * Most recent popup; each show method reassigns it, and the label clicks and the key and touch
	 * handlers dismiss whichever popup it currently holds.
	 */
	private PopupWindow pWindow;
	/**
	 * Semi-transparent black layer, created once and reused; it is added over the current popup's
	 * root and removed again when that popup is dismissed.
	 */
	private FrameLayout mCover;
	/**
	 * Root of the popup currently dimmed; it is nulled on dismiss so the next popup adopts its own
	 * freshly inflated content view.
	 */
	private ViewGroup mRoot;
	private View contentView;
	private boolean isgone = true;
	private HomepageAdapter homepageAdapter;
	/**
	 * The adapter was given this exact list, so it must be cleared and appended in place rather
	 * than reassigned, or the adapter would keep showing the old rows.
	 */
	private List<FindnotesBean.HomepageListBean> homepageListBeans = new ArrayList<FindnotesBean.HomepageListBean>();
	private FindnotesBean.HomepageListBean homepageListBean;
	private FindnotesBean findnotesBean;
	private DemandBean demandBean;
	private DemandAdapter demandAdapter;
	/**
	 * Replaced wholesale by the server list in demandwork; the demand popup reads it when built,
	 * so it shows whatever the last successful request returned.
	 */
	private List<NeedsBean> demandBeans = new ArrayList<NeedsBean>();
	/**
	 * Two fixed status options built in initview; a code is copied into notepad_status when its
	 * label is picked.
	 */
	private List<NeedsBean> enterpriseBeans = new ArrayList<NeedsBean>();
	private NeedsBean enterpriseBean;
	/**
	 * Demand filter sent as "demand"; holds the picked label's trimmed text and is emptied on
	 * every resume.
	 */
	private String strdemand = "";
	/**
	 * Sent as "score"; selectlable and clearlable only ever set it to empty, because the status
	 * picker writes notepad_status instead.
	 */
	private String strenterpirse = "";
	/**
	 * While true, the next demand popup marks the label named "全部" as checked and then turns this
	 * off; onResume sets it back to true.
	 */
	private boolean isfrist = true;
	/**
	 * Same one-time default for the status picker, but it is never set back, so the status choice
	 * carries over across resumes.
	 */
	private boolean isfristscore = true;
	private NeedsBean needsBean;
	/**
	 * Starts as "1", the code of the option that the status picker preselects, so the first
	 * highlighted option and the first request agree.
	 */
	private String notepad_status = "1";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_homepage, null);
		x.view().inject(this, view);
		initview();
		return view;
	}

	/**
	 * Each resume refetches the demand options, restores the "全部" default, clears the demand text
	 * and reloads the list; notepad_status is left as it was.
	 */
	@Override
	public void onResume() {
		super.onResume();
		demandwork(AppConfig.NEEDLIST);
		isfrist = true;
		strdemand = "";
		prl_homepage_list.reset();
		homepagelistwork(AppConfig.FINDNOTEPAD_URL);
	}

	/**
	 * Wires listeners and the adapter, then builds the two status options; it runs once per
	 * created view.
	 */
	private void initview() {
		screenHeigh = ScreenUtils.getScreenHeight(getActivity());
		screenWidth = ScreenUtils.getScreenWidth(getActivity());
		ll_tv_homep_search.setOnClickListener(this);
		ll_fhomep_demandclick.setOnClickListener(this);
		ll_fhomep_enterpriseclick.setOnClickListener(this);
		add_image.setOnClickListener(this);
		prl_homepage_list.setPxListViewListener(this);
		prl_homepage_list.setPullRefreshEnable(true);
		prl_homepage_list.setPullLoadEnable(true);
		homepageAdapter = new HomepageAdapter(getActivity(), homepageListBeans);
		prl_homepage_list.setAdapter(homepageAdapter);
		prl_homepage_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						// The clicked position counts one row ahead of the data rows, so the bean
						// index is position - 1; the id is passed as a string.
						Intent intent = new Intent(getActivity(),
								CreateNewNoteActivity.class);
						intent.putExtra("id", homepageListBeans
								.get(position - 1).getId() + "");
						intent.putExtra("notestatus", "homepagelist");
						startActivity(intent);
					}
				});
		// Cleared first so a recreated view does not add the two options a second time; codes "0"
		// and "1" are the values the reply handler compares against notepad_status.
		enterpriseBeans.clear();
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
		switch (v.getId()) {
			case R.id.ll_tv_homep_search:
				showsearchPop();
				break;
			case R.id.ll_fhomep_demandclick:
				showdemandPop(ll_fhomep_demandclick, tv_fhomep_demand);
				break;
			case R.id.ll_fhomep_enterpriseclick:
				showfhomepenterprisePop(ll_fhomep_enterpriseclick,
						tv_fhomep_enterprise);
				break;
			case R.id.add_image:
				Intent FindEnterPriseintent = new Intent(getActivity(),
						FindEnterPriseActivity.class);
				startActivity(FindEnterPriseintent);
				break;
		}
	}

	/**
	 * Adds one RadioButton per bean to the flow layout in list order, which is what lets
	 * selectlable map a child index j back to list.get(j). Checked state comes from each bean's
	 * ischecked flag, so a choice survives closing and reopening the popup.
	 */
	private void initdemandLable(final List<NeedsBean> list,
								 final XCFlowLayout flowLayout_popdemand) {
		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// Raw pixel margins, applied to every label.
		lp.leftMargin = 25;
		lp.rightMargin = 25;
		lp.topMargin = 25;
		lp.bottomMargin = 25;
		for (int i = 0; i < list.size(); i++) {
			final RadioButton view = new RadioButton(getActivity());
			view.setText(list.get(i).getName());
			view.setTextSize(12);
			// A transparent button drawable hides the radio circle, so only the selector
			// background shows whether a label is checked.
			view.setButtonDrawable(getResources().getDrawable(
					android.R.color.transparent));
			view.setBackgroundResource(R.drawable.selector_demand_checkbox);
			view.setGravity(Gravity.CENTER);
			if (isfrist == true) {
				if ("全部".equals(list.get(i).getName())) {
					view.setChecked(true);
					list.get(i).setIschecked(true);
					isfrist = false;
				}
			}
			// Checked labels get the accent colour and the others get the plain label colour; this
			// is the only place the unchecked colour is applied.
			if (list.get(i).isIschecked() == true) {
				view.setChecked(true);
				view.setTextColor(getResources().getColor(
						R.color.addbuttoncolor));
			} else {
				view.setChecked(false);
				view.setTextColor(getResources()
						.getColor(R.color.labletextcolor));
			}
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// The flow layout does not enforce single choice, so the click first unchecks
					// every sibling by hand before checking this label.
					for (int j = 0; j < flowLayout_popdemand.getChildCount(); j++) {
						RadioButton ch = (RadioButton) flowLayout_popdemand
								.getChildAt(j);
						ch.setChecked(false);
					}
					view.setChecked(true);
					view.setTextColor(getResources().getColor(
							R.color.addbuttoncolor));
					selectlable(flowLayout_popdemand, 1, list);
					// Dismissing right after selectlable means the stale colours of the siblings
					// are never shown, since the next popup is rebuilt from the beans.
					pWindow.dismiss();

				}
			});
			view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
											 boolean isChecked) {
				}
			});
			flowLayout_popdemand.addView(view, lp);
		}
	}

	/**
	 * Same construction as initdemandLable, but for the fixed status options, with selectlable
	 * called as type 2.
	 */
	private void initenterpriseLable(final List<NeedsBean> list,
									 final XCFlowLayout flowLayout_poploacation) {
		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		lp.leftMargin = 25;
		lp.rightMargin = 25;
		lp.topMargin = 25;
		lp.bottomMargin = 25;
		for (int i = 0; i < list.size(); i++) {
			final RadioButton view = new RadioButton(getActivity());
			view.setText(list.get(i).getName());
			view.setTextSize(12);
			view.setButtonDrawable(getResources().getDrawable(
					android.R.color.transparent));
			view.setBackgroundResource(R.drawable.selector_demand_checkbox);
			view.setGravity(Gravity.CENTER);
			// Only the bean flag is set here; the block that follows turns that flag into the
			// checked state and the colour.
			if (isfristscore == true) {
				if ("已发布".equals(list.get(i).getName())) {
					list.get(i).setIschecked(true);
					isfristscore = false;
				}
			}
			if (list.get(i).isIschecked() == true) {
				view.setChecked(true);
				view.setTextColor(getResources().getColor(
						R.color.addbuttoncolor));
			} else {
				view.setChecked(false);
				view.setTextColor(getResources()
						.getColor(R.color.labletextcolor));
			}
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					for (int j = 0; j < flowLayout_poploacation.getChildCount(); j++) {
						RadioButton ch = (RadioButton) flowLayout_poploacation
								.getChildAt(j);
						ch.setChecked(false);
					}
					view.setChecked(true);
					view.setTextColor(getResources().getColor(
							R.color.addbuttoncolor));
					selectlable(flowLayout_poploacation, 2, list);
					pWindow.dismiss();
				}
			});
			view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
											 boolean isChecked) {
				}
			});
			flowLayout_poploacation.addView(view, lp);
		}
	}

	private void clearlable(XCFlowLayout flowLayout_poploacation, int type,
							List<NeedsBean> list) {
		for (int j = 0; j < flowLayout_poploacation.getChildCount(); j++) {
			CheckBox ch = (CheckBox) flowLayout_poploacation.getChildAt(j);
			if (ch.isChecked()) {
				ch.toggle();
			}
		}
		if (type == 1) {
			strdemand = "";
		} else {
			strenterpirse = "";
		}
	}

	/**
	 * Resets the filter for this picker, then syncs each bean's flag with its child's checked
	 * state. For example, with children [全部, A, B] and B tapped, j = 0 and j = 1 are flagged false
	 * and j = 2 sets strdemand to "B", resets the list and requests again. Type 2 copies the bean
	 * code into notepad_status instead. The request fires once for each checked child, which is
	 * one after the manual unchecking.
	 */
	private void selectlable(XCFlowLayout flowLayout_poploacation, int type,
							 List<NeedsBean> list) {
		if (type == 1) {
			strdemand = "";
		} else {
			strenterpirse = "";
		}
		for (int j = 0; j < flowLayout_poploacation.getChildCount(); j++) {
			RadioButton ch = (RadioButton) flowLayout_poploacation.getChildAt(j);
			if (ch.isChecked()) {
				if (type == 1) {
					strdemand += ch.getText().toString().trim();
					list.get(j).setIschecked(true);
					prl_homepage_list.reset();
					homepagelistwork(AppConfig.FINDNOTEPAD_URL);
				} else {
					notepad_status = list.get(j).getCode();
					list.get(j).setIschecked(true);
					prl_homepage_list.reset();
					homepagelistwork(AppConfig.FINDNOTEPAD_URL);
				}
			} else {
				list.get(j).setIschecked(false);
			}
		}
	}

	/**
	 * Full-width search popup anchored at the bottom of the window, with a focused text field, the
	 * keyboard and the shared dimming cover.
	 */
	private void showsearchPop() {
		contentView = View.inflate(getActivity(), R.layout.popwindow_search,
				null);
		pWindow = new PopupWindow(contentView, screenWidth,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// The content view must be focusable to receive the back key in the key listener below.
		contentView.setFocusable(true);
		contentView.setFocusableInTouchMode(true);
		pWindow.setFocusable(true);
		pWindow.setOutsideTouchable(true);
		contentView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((keyCode == KeyEvent.KEYCODE_BACK)
						&& (pWindow != null)) {
					pWindow.dismiss();
				}
				// Returning false leaves the key event unconsumed after dismissing.
				return false;
			}
		});
		pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Removes the cover and forgets the root, so the next popup starts over with its
				// own root.
				if (mRoot != null && mRoot.indexOfChild(mCover) != -1) {
					mRoot.removeView(mCover);
					mRoot = null;
				}
			}
		});
		if (null == mRoot) {
			mRoot = (ViewGroup) contentView;
		}
		if (null == mCover) {
			mCover = new FrameLayout(getActivity());
			mCover.setBackgroundColor(Color.argb(0xa3, 0x0, 0x0, 0x0)); // 半透明背景
		}
		// Re-adding a view that is already a child fails, so any earlier attachment to this root
		// is removed first.
		if (mRoot != null && mRoot.indexOfChild(mCover) != -1) {
			mRoot.removeView(mCover);
		}
		mRoot.addView(mCover, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// Any touch on the content view closes the popup; returning false still passes the event
		// on to the touched child views.
		contentView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if ((pWindow != null) && (pWindow.isShowing())) {
					pWindow.dismiss();
				}
				return false;
			}
		});

		final LinearLayout ll_iv_popsearchback = (LinearLayout) contentView
				.findViewById(R.id.ll_iv_popsearchback);

		final EditText et_pop_search = (EditText) contentView
				.findViewById(R.id.et_pop_search);
		et_pop_search.requestFocus();
		final LinearLayout ll_tv_pop_search = (LinearLayout) contentView
				.findViewById(R.id.ll_tv_pop_search);
		ll_iv_popsearchback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pWindow.dismiss();
			}
		});
		// The text is trimmed and checked again here, so a blank query never opens the search
		// screen.
		ll_tv_pop_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String searchtext = et_pop_search.getText().toString().trim();
				if (StringUtil.isNotBlank(searchtext)) {
					pWindow.dismiss();
					Intent intent = new Intent(getActivity(),
							SearchActivity.class);
					intent.putExtra("content", searchtext);
					startActivity(intent);
				}
			}
		});
		et_pop_search.setHintTextColor(Color.parseColor("#CCCCCC"));
		// Keeps the search button enabled only while the field holds non-blank text.
		et_pop_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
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

		// The keyboard request is delayed by 100 ms and runs on the Timer's own thread, after
		// showAtLocation below has put the popup on screen.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) et_pop_search
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(et_pop_search, 0);
			}
		}, 100);
		pWindow.showAtLocation(getActivity().getWindow()
				.getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Flips the anchor text's arrow to the up drawable while open and back to the down drawable on
	 * dismiss; the bounds use the minimum width for both sides, so the icon is square.
	 */
	private void showdemandPop(View view,final TextView textView) {
		Drawable img = getResources().getDrawable(R.drawable.selectup);
		img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumWidth());
		textView.setCompoundDrawables(null, null, img, null);
		contentView = View.inflate(getActivity(), R.layout.popwindow_demand,
				null);
		pWindow = new PopupWindow(contentView, screenWidth,
				ViewGroup.LayoutParams.MATCH_PARENT);
		contentView.setFocusable(true);
		contentView.setFocusableInTouchMode(true);
		pWindow.setFocusable(true);
		pWindow.setOutsideTouchable(true);
		contentView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((keyCode == KeyEvent.KEYCODE_BACK)
						&& (pWindow != null)) {
					pWindow.dismiss();
				}
				return false;
			}
		});
		pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (mRoot != null && mRoot.indexOfChild(mCover) != -1) {
					mRoot.removeView(mCover);
					mRoot = null;
					Drawable img = getResources().getDrawable(R.drawable.selectdown);
					img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumWidth());
					textView.setCompoundDrawables(null, null, img, null);
				}
			}
		});
		if (null == mRoot) {
			mRoot = (ViewGroup) contentView;
		}
		if (null == mCover) {
			mCover = new FrameLayout(getActivity());
			mCover.setBackgroundColor(Color.argb(0xa3, 0x0, 0x0, 0x0)); // 半透明背景
		}
		if (mRoot != null && mRoot.indexOfChild(mCover) != -1) {
			mRoot.removeView(mCover);
		}
		mRoot.addView(mCover, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		contentView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if ((pWindow != null) && (pWindow.isShowing())) {
					pWindow.dismiss();
				}
				return false;
			}
		});
		final XCFlowLayout flowLayout_popdemand = (XCFlowLayout) contentView
				.findViewById(R.id.flowLayout_popdemand);
		// The demand list must already be loaded by demandwork; if it is not, the popup opens with
		// no labels.
		initdemandLable(demandBeans, flowLayout_popdemand);
		// Below API 24 the popup drops down from the anchor; from 24 on it is placed at the
		// anchor's screen y plus its height, for example y = 300 and height = 120 put the top at
		// 480.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			pWindow.showAsDropDown(view);
		} else {
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			pWindow.showAtLocation(view, 0, 0, location[1]
					+ view.getHeight());
		}
	}

	/**
	 * Same popup as showdemandPop, reusing its layout and flow layout id, but filled with the two
	 * fixed status options.
	 */
	private void showfhomepenterprisePop(View view,final TextView textView) {
		Drawable img = getResources().getDrawable(R.drawable.selectup);
		img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumWidth());
		textView.setCompoundDrawables(null, null, img, null);
		contentView = View.inflate(getActivity(), R.layout.popwindow_demand,
				null);
		pWindow = new PopupWindow(contentView, screenWidth,
				ViewGroup.LayoutParams.MATCH_PARENT);
		contentView.setFocusable(true);
		contentView.setFocusableInTouchMode(true);
		pWindow.setFocusable(true);
		pWindow.setOutsideTouchable(true);
		contentView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((keyCode == KeyEvent.KEYCODE_BACK)
						&& (pWindow != null)) {
					pWindow.dismiss();
				}
				return false;
			}
		});
		pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (mRoot != null && mRoot.indexOfChild(mCover) != -1) {
					mRoot.removeView(mCover);
					mRoot = null;
					Drawable img = getResources().getDrawable(R.drawable.selectdown);
					img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumWidth());
					textView.setCompoundDrawables(null, null, img, null);
				}
			}
		});
		if (null == mRoot) {
			mRoot = (ViewGroup) contentView;
		}
		if (null == mCover) {
			mCover = new FrameLayout(getActivity());
			mCover.setBackgroundColor(Color.argb(0xa3, 0x0, 0x0, 0x0)); // 半透明背景
		}
		if (mRoot != null && mRoot.indexOfChild(mCover) != -1) {
			mRoot.removeView(mCover);
		}
		mRoot.addView(mCover, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		contentView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				if ((pWindow != null) && (pWindow.isShowing())) {
					pWindow.dismiss();
				}
				return false;
			}
		});
		final XCFlowLayout flowLayout_popdemand = (XCFlowLayout) contentView
				.findViewById(R.id.flowLayout_popdemand);
		initenterpriseLable(enterpriseBeans, flowLayout_popdemand);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			pWindow.showAsDropDown(view);
		} else {
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			pWindow.showAtLocation(view, 0, 0, location[1]
					+ view.getHeight());
		}
	}

	@Override
	public void onRefresh() {
		prl_homepage_list.reset();
		homepagelistwork(AppConfig.FINDNOTEPAD_URL);
	}

	@Override
	public void onLoadMore() {
		homepagelistwork(AppConfig.FINDNOTEPAD_URL);
	}

	/**
	 * 首页列表的网络请求
	 *
	 * @param path 请求路径
	 */
	public void homepagelistwork(String path) {
		// The server page number is one more than the list's current page, for example current
		// page 0 asks for pageNo 1.
		int pageNum = prl_homepage_list.getCurrentPage() + 1;
		DialogManager.showLoadingDialog(getActivity(), "请稍等");
		RequestParams params = new RequestParams(path);
		// User and department ids come from the cache on every request.
		params.addBodyParameter("userid", CacheManager.getInstance(
				getActivity()).getJsonData(CacheKey.userid));
		params.addBodyParameter("bumenId", CacheManager.getInstance(
				getActivity()).getJsonData(CacheKey.departmentId));
		params.addBodyParameter("pageNo", pageNum + "");
		params.addBodyParameter("demand", strdemand + "");
		params.addBodyParameter("score", strenterpirse + "");
		params.addBodyParameter("notepad_status", notepad_status + "");
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onError(Throwable httpException, boolean isOnCallback) {
				ToastUtil.showdiyshortToast(getActivity(), "服务器繁忙呀!");
				Log.e("Tag", "httpException" + httpException.toString());
				DialogManager.closeLoadingDialog();
				prl_homepage_list.stopLoadMore();
				prl_homepage_list.stopRefresh();
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String result) {
				DialogManager.closeLoadingDialog();
				if (result != null) {
					Log.e("Tag", "responseInfo" + result);
					// The reply is parsed with Gson; a body that is not valid JSON for
					// FindnotesBean stops here without the rows being updated.
					findnotesBean = json(result);
					prl_homepage_list.stopLoadMore();
					prl_homepage_list.stopRefresh();
					findnotesBean = json(result.toString());
					String numFound = "";
					// The total used for paging follows the active status filter: the unpublished
					// count for "0", the published count otherwise.
					if ("0".equals(notepad_status)) {
						numFound = findnotesBean.getUnpublishedCount() + "";
					} else {
						numFound = findnotesBean.getPublishedCount() + "";
					}
					// The zero-based index of the last page at 10 rows per page, for example 25
					// notes give ceil(2.5) - 1 = 2.
					Double startupPage = Math.ceil(Double.valueOf(numFound) / 10) - 1;
					// On page 0 the old rows are dropped, so a refresh or filter change replaces
					// the list instead of appending to it.
					if (prl_homepage_list.getCurrentPage() == 0) {
						homepageListBeans.clear();
					}
					// Load-more is switched off once the current page reaches the last index; with
					// 25 notes it stays on at pages 0 and 1 and turns off at 2.
					if (startupPage <= prl_homepage_list.getCurrentPage()) {
						prl_homepage_list.setPullLoadEnable(false);
					} else {
						prl_homepage_list.nextPage();
						prl_homepage_list.setPullLoadEnable(true);
					}
					homepageListBeans.addAll(findnotesBean.getData());
					homepageAdapter.notifyDataSetChanged();
					// An empty result also turns load-more off, whatever the page count said.
					if (homepageListBeans == null || homepageListBeans.size() == 0) {
						prl_homepage_list.setPullLoadEnable(false);
					}
				}
			}
		});
	}

	/**
	 * Parses a single list item and keeps it in homepageListBean as well as returning it.
	 */
	public FindnotesBean.HomepageListBean saveresultjson(String json) {
		Gson gson = new Gson();
		homepageListBean = gson.fromJson(json,
				FindnotesBean.HomepageListBean.class);
		return homepageListBean;
	}

	/**
	 * @param json 返回的结果json字符串
	 * @return返回的结果解析成bean实体类
	 */
	public FindnotesBean json(String json) {
		Gson gson = new Gson();
		findnotesBean = gson.fromJson(json, FindnotesBean.class);
		return findnotesBean;
	}

	/**
	 * Posts with no body parameters; on status "1" the returned needs become the demand options,
	 * otherwise the server message is shown as a toast.
	 */
	public void demandwork(String path) {
		DialogManager.showLoadingDialog(getActivity(), "请稍等");
		RequestParams params = new RequestParams(path);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onError(Throwable httpException, boolean isOnCallback) {
				ToastUtil.showdiyshortToast(getActivity(), "服务器繁忙呀!");
				Log.e("Tag", "httpException" + httpException.toString());
				DialogManager.closeLoadingDialog();
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String result) {
				DialogManager.closeLoadingDialog();
				if (result != null) {
					Log.e("Tag", "responseInfo" + result);
					demandBean = demandjson(result);
					if ("1".equals(demandBean.getStatus())) {
						// The list is replaced rather than merged, so the ischecked flags from
						// earlier picks are lost; isfrist, reset in onResume, lets "全部" be checked
						// again.
						demandBeans = demandBean.getNeeds();
					} else {
						ToastUtil.showToast(getActivity(), demandBean
								.getMessage()
								+ "");
					}
				}
			}
		});
	}

	/**
	 * @param json 返回的结果json字符串
	 * @return返回的结果解析成bean实体类
	 */
	public DemandBean demandjson(String json) {
		Gson gson = new Gson();
		demandBean = gson.fromJson(json, DemandBean.class);
		return demandBean;
	}
}

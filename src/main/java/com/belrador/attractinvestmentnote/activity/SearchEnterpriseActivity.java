/*
 * Drives a search screen: the user types a keyword and taps search, and the screen swaps its
 * history panel for a paged result list fetched over HTTP with xUtils. Filter popups for location,
 * industry and registration date write query fragments into static Defaultcontent fields and then
 * rerun the search. strcompany or strvstartup joins those fragments into the selectCondition
 * parameter. Each successful globalSearchwork response also carries the option maps that fill
 * those popups, so a popup needs one earlier result. Recent and history keywords persist through
 * CacheManager as comma-joined strings and are redrawn as tappable tags or list rows.
 */
package com.belrador.attractinvestmentnote.activity;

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
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.IndustryTypeAdapter;
import com.belrador.attractinvestmentnote.adapter.SearchHistoryAdapter;
import com.belrador.attractinvestmentnote.adapter.SearchresultAdapter;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.config.Defaultcontent;
import com.belrador.attractinvestmentnote.javabean.HotSearchBean;
import com.belrador.attractinvestmentnote.javabean.SearchResultLableBean;
import com.belrador.attractinvestmentnote.javabean.SearchresultBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.utils.JsonUtils;
import com.belrador.attractinvestmentnote.utils.ScreenUtils;
import com.belrador.attractinvestmentnote.utils.StringUtil;
import com.belrador.attractinvestmentnote.utils.SystemUtil;
import com.belrador.attractinvestmentnote.utils.ToastUtil;
import com.belrador.attractinvestmentnote.view.MyListView;
import com.belrador.attractinvestmentnote.view.XCFlowLayout;
import com.belrador.attractinvestmentnote.widget.PullRefreshListView;
import com.belrador.attractinvestmentnote.widget.PullRefreshListView.PxListViewListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The activity is the click listener for its header and filter views and the load-more listener of
 * the result list. Pagination state lives in prl_searchresult_list, and every request reads
 * getCurrentPage() from it to choose the page it asks for.
 */
@ContentView(R.layout.activity_searchenterprise)
public class SearchEnterpriseActivity extends SwipeBackActivity
        implements OnClickListener, PxListViewListener {

    @ViewInject(R.id.ll_iv_searchback)
    private LinearLayout ll_iv_searchback;
    @ViewInject(R.id.ll_tv_search)
    private LinearLayout ll_tv_search;
    @ViewInject(R.id.et_search)
    private EditText et_search;
    @ViewInject(R.id.tv_search)
    private TextView tv_search;
    @ViewInject(R.id.ll_tv_historyclear)
    private LinearLayout ll_tv_historyclear;
    @ViewInject(R.id.ll_tv_recentlyclear)
    private LinearLayout ll_tv_recentlyclear;

    @ViewInject(R.id.ll_companygroup_locationclick)
    private LinearLayout ll_companygroup_locationclick;
    @ViewInject(R.id.tv_companygroup_location)
    private TextView tv_companygroup_location;
    @ViewInject(R.id.ll_companygroup_industrytypeclick)
    private LinearLayout ll_companygroup_industrytypeclick;
    @ViewInject(R.id.tv_companygroup_industrytype)
    private TextView tv_companygroup_industrytype;
    @ViewInject(R.id.ll_vstartgroup_createdateclick)
    private LinearLayout ll_vstartgroup_createdateclick;
    @ViewInject(R.id.tv_vstartgroup_createdate)
    private TextView tv_vstartgroup_createdate;
    @ViewInject(R.id.ll_sr_vstart_group)
    private LinearLayout ll_sr_vstart_group;

    @ViewInject(R.id.flowLayout_search)
    private XCFlowLayout flowLayout_search;

    @ViewInject(R.id.lv_searchhistorylist)
    private MyListView lv_searchhistorylist;

    @ViewInject(R.id.ll_searchresult_group)
    private LinearLayout ll_searchresult_group;
    @ViewInject(R.id.sv_searchview)
    private ScrollView sv_searchview;
    @ViewInject(R.id.ll_search_historygroup)
    private LinearLayout ll_search_historygroup;
    @ViewInject(R.id.ll_search_recentlygroup)
    private LinearLayout ll_search_recentlygroup;

    @ViewInject(R.id.prl_searchresult_list)
    private PullRefreshListView prl_searchresult_list;
    @ViewInject(R.id.lv_popindustrytype)
    private ListView lv_popindustrytype;
    @ViewInject(R.id.tv_searchresultsize)
    private TextView tv_searchresultsize;
    @ViewInject(R.id.flowLayout_recentlysearch)
    private XCFlowLayout flowLayout_recentlysearch;

    /**
     * Refreshed from the cache on every onResume. Result rows open detail screens only while it is
     * true.
     */
    private boolean islogin;
    private List<String> list;
    /**
     * Scratch list that both showsearchhistory and showsearchrecently overwrite, so whichever of
     * them ran last owns its contents.
     */
    private List<String> asList;
    /**
     * The popup most recently created. Each show*Pop call replaces it, and the tag and row click
     * handlers dismiss whichever instance is stored here when the click happens.
     */
    private PopupWindow pWindow;

    /**
     * Parent that the dim cover is attached to. It is bound to the new popup's content view only
     * while it is null, and it is reset to null on dismiss, so each popup normally gets its own
     * root.
     */
    private ViewGroup mRoot;
    /**
     * Single dim overlay shared by all popups. It is created once and then moved between roots by
     * removing it before adding it again.
     */
    private FrameLayout mCover;
    private View contentView;
    private int screenHeigh;
    /**
     * Used as the width of every filter popup, so each dropdown spans the screen.
     */
    private int screenWidth;
    private HotSearchBean hotSearchBean;

    private List<HotSearchBean.hotSearchInfo> hotSearch = new ArrayList<HotSearchBean.hotSearchInfo>();
    private SearchHistoryAdapter searchHistoryAdapter;
    private SearchresultAdapter searchresultAdapter;
    private SearchresultBean searchresultBean;

    /**
     * Backing list of searchresultAdapter. The adapter keeps this same instance, so it is cleared
     * and appended in place and never reassigned.
     */
    private List<SearchresultBean.ResultList> resultList;
    /**
     * Option lists for the company filters, rebuilt from each successful globalSearchwork
     * response. They stay null until the first such response arrives, and the popups that read
     * them need that response first.
     */
    private List<SearchResultLableBean> allProvinceBeans;
    private List<SearchResultLableBean> allIndustryBeans;

    private List<SearchResultLableBean> financingBeans;
    private List<Map.Entry<String, String>> entries = new ArrayList<Map.Entry<String, String>>();

    /**
     * Registration-date options, also parsed from the search response. Here each bean's key is the
     * label shown and its value is the filter code, the reverse of the location beans.
     */
    private List<SearchResultLableBean> startupDateBeans;
    private List<SearchResultLableBean> startupParentIndustryBeans;
    private List<SearchResultLableBean> startupProvinceBeans;

    /**
     * Key and label of the chosen location. A blank key means nothing has been picked yet, so the
     * popup preselects the "0a" entry instead of matching the label.
     */
    private String mLocationkey = "";
    private String mLocationvalue = "北京";
    private String mIndustryTypekey = "";
    private String mIndustryTypevalue = "";
    private String mAllIndustryTypekey = "";
    private String mAllIndustryTypevalue = "";
    private String mFinancingphasekey = "";
    private String mFinancingphasevalue = "";
    /**
     * Create-date selection, kept like the location pair: a blank key makes the popup preselect
     * the "0a" option.
     */
    private String mCreateDatekey = "";
    private String mCreateDatevalue = "";
    /**
     * Cached located city name, reloaded each time the location popup opens. A location option
     * whose value equals it has its key stored under CacheKey.loccitycode.
     */
    private String city;
    private IndustryTypeAdapter industryTypeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag needs API 19 or later, so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
        // Binds every @ViewInject field. initview dereferences those fields, so injection must
        // come first.
        x.view().inject(this);
        initview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read here rather than in onCreate, so a login completed on another screen takes effect
        // when the user returns.
        islogin = CacheManager.getInstance(mContext).getBooleanData(CacheKey.islogin);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tv_search:
                // Only non-blank input switches to the result panel and fires a search. Clearing
                // every filter fragment and resetting the list first makes each new keyword start
                // at the first page with no filters.
                if (StringUtil.isNotBlank(et_search.getText().toString().trim())) {
                    sv_searchview.setVisibility(View.GONE);
                    ll_searchresult_group.setVisibility(View.VISIBLE);
                    et_search.setFocusable(false);
                    SystemUtil.hideSoftInput(this);
                    prl_searchresult_list.reset();
                    clearallstr();
                    globalSearchwork(AppConfig.ENTERLIST_URL);
                }
                // These run even for blank input. saveSearchRecently ignores empty text, and the
                // two show calls redraw both panels from the cache.
                saveSearchRecently();
                showsearchhistory();
                showsearchrecently();
                break;
            case R.id.ll_iv_searchback:
                finish();
                break;
            case R.id.ll_tv_recentlyclear:
                clearrecently();
                break;
            case R.id.ll_tv_historyclear:
                clearhistory();
                break;
            // Both popups open here in type 1, the company variant, which reads the lists parsed
            // from globalSearchwork responses.
            case R.id.ll_companygroup_industrytypeclick:
                showIndustryTypePop(ll_companygroup_industrytypeclick, tv_companygroup_industrytype, 1);
                break;
            case R.id.ll_companygroup_locationclick:
                showLocationPop(ll_companygroup_locationclick, tv_companygroup_location, 1);
                break;
            case R.id.ll_vstartgroup_createdateclick:
                showCreateDatePop(ll_vstartgroup_createdateclick, tv_vstartgroup_createdate);
                break;
        }
    }

    /**
     * Wires every listener and sets the starting panel state once after injection. The result
     * panel starts hidden, and the search button stays disabled until the TextWatcher sees
     * non-blank text.
     */
    private void initview() {
//        打开软键盘
        Timer timer = new Timer();
        // The keyboard request runs 100 ms later on the Timer's own thread, after initview has
        // returned.
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_search, 0);
            }
        }, 100);
        list = new ArrayList<String>();
        list.add("创新工场");
        list.add("马化腾");
        list.add("滴滴打车");
        list.add("顺为基金");
        list.add("熊猫TV");
        list.add("马云");
        list.add("王思聪");
        list.add("京西创投");
        list.add("阿里巴巴");
        list.add("孙强");

        // Screen size is measured once here, and the popups reuse screenWidth.
        screenHeigh = ScreenUtils.getScreenHeight(mContext);
        screenWidth = ScreenUtils.getScreenWidth(mContext);

        ll_iv_searchback.setOnClickListener(this);
        ll_tv_search.setOnClickListener(this);
        ll_tv_historyclear.setOnClickListener(this);
        ll_tv_recentlyclear.setOnClickListener(this);
        ll_companygroup_locationclick.setOnClickListener(this);
        ll_companygroup_industrytypeclick.setOnClickListener(this);
        ll_vstartgroup_createdateclick.setOnClickListener(this);
        /**
         * 拉取热门搜索数据
         */
        hotsearch(AppConfig.HOTSEARCH_URL);
        // Hot tags arrive asynchronously from the hotsearch request above, while the history and
        // recent panels draw straight from the cache.
        showsearchhistory();
        showsearchrecently();
        // Tapping a history row copies its text into the input and replays the search button.
        // History searches therefore take the same path as typed ones, including being saved again
        // to the recent list.
        lv_searchhistorylist.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tv_searchhistory_content = (TextView) view.findViewById(R.id.tv_searchhistory_content);
                et_search.setText(tv_searchhistory_content.getText().toString().trim());
                ll_tv_search.performClick();
            }
        });
        // Tapping the input flips back from the results to the history panel and makes the field
        // focusable again after the search button cleared that. The keyboard is again requested
        // 100 ms later.
        et_search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sv_searchview.setVisibility(View.VISIBLE);
                ll_searchresult_group.setVisibility(View.GONE);
                et_search.setFocusable(true);
                et_search.requestFocus();
                et_search.setFocusableInTouchMode(true);
                et_search.requestFocusFromTouch();
                //        打开软键盘
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(et_search, 0);
                    }
                }, 100);
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables the search button and darkens its label only for non-blank trimmed text,
                // so input made only of spaces counts as empty.
                if (StringUtil.isNotBlank(et_search.getText().toString().trim())) {
                    tv_search.setTextColor(getResources().getColor(R.color.black));
                    ll_tv_search.setEnabled(true);
                } else {
                    tv_search.setTextColor(getResources().getColor(R.color.deftextcolor));
                    ll_tv_search.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The starting state matches an empty input, because the TextWatcher only runs once the
        // text first changes.
        ll_tv_search.setEnabled(false);
        sv_searchview.setVisibility(View.VISIBLE);
        ll_searchresult_group.setVisibility(View.GONE);

        prl_searchresult_list.setPxListViewListener(this);
        // Pull-to-refresh is off, so the list only loads more pages, through onLoadMore.
        prl_searchresult_list.setPullRefreshEnable(false);
        prl_searchresult_list.setPullLoadEnable(true);

        resultList = new ArrayList<SearchresultBean.ResultList>();
        // startupParentIndustryBeans is still null at this point. showIndustryTypePop replaces
        // this adapter with one over the chosen list for type 1 or 2.
        industryTypeAdapter = new IndustryTypeAdapter(mContext, startupParentIndustryBeans);
        searchresultAdapter = new SearchresultAdapter(mContext, resultList);
        prl_searchresult_list.setAdapter(searchresultAdapter);
        prl_searchresult_list.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (islogin) {
                    // The list is read at position - 1, so list position 1 maps to the first
                    // result. A label of "1" opens the enterprise screen with company_id, and any
                    // other label opens the startup screen with startup_id. Taps while logged out
                    // do nothing.
                    if ("1".equals(resultList.get(position - 1).getLabel())) {
                        Intent intent = new Intent(SearchEnterpriseActivity.this, EnterPriseDetailsActivity.class);
                        intent.putExtra("companyid", resultList.get(position - 1).getCompany_id());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(SearchEnterpriseActivity.this, EntrepreneurshipDetailsActivity.class);
                        intent.putExtra("startupid", resultList.get(position - 1).getStartup_id());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the recent-search tags from scratch. Passing null only empties the layout, which
     * clearrecently relies on.
     */
    private void initrecentlyChildViews(List<String> recentlylist) {
        flowLayout_recentlysearch.removeAllViews();
        if (recentlylist != null) {
            // One params object is shared by all tags, and its margins are pixel values, not dp.
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);
            lp.leftMargin = 22;
            lp.rightMargin = 22;
            lp.topMargin = 16;
            lp.bottomMargin = 16;
            for (int i = 0; i < recentlylist.size(); i++) {
                final TextView view = new TextView(this);
                view.setText(recentlylist.get(i));
                view.setTextSize(14.0f);
                view.setBackgroundResource(R.drawable.searchlableshaper);
                view.setGravity(Gravity.CENTER);
                view.setTextColor(getResources().getColor(R.color.deftextcolor));
                // setText fires the TextWatcher first, which enables the search button for
                // non-blank text. performClick then runs the normal search path.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_search.setText(view.getText().toString().trim());
                        ll_tv_search.performClick();
                    }
                });
                flowLayout_recentlysearch.addView(view, lp);
            }
        }
    }

    /**
     * Adds one tag per hot-search entry, using its input condition as the text. Unlike the recent
     * tags, it appends to flowLayout_search without clearing it first.
     */
    private void initChildViews(List<HotSearchBean.hotSearchInfo> hotsearch) {
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);
        lp.leftMargin = 22;
        lp.rightMargin = 22;
        lp.topMargin = 16;
        lp.bottomMargin = 16;
        for (int i = 0; i < hotsearch.size(); i++) {
            final TextView view = new TextView(this);
            view.setText(hotsearch.get(i).getInput_condition());
            view.setTextSize(14.0f);
            view.setBackgroundResource(R.drawable.searchlableshaper);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(getResources().getColor(R.color.deftextcolor));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    et_search.setText(view.getText().toString().trim());
                    ll_tv_search.performClick();
                }
            });
            flowLayout_search.addView(view, lp);
        }
    }


    /**
     * Fills the location popup with one radio-styled tag per option and marks the current choice.
     * The type string picks the filter group. "1" writes the company fragment and keeps only the
     * first two characters of the key. "2" writes the startup fragment with the full key. Both
     * then rerun globalSearchwork.
     */
    private void initLoactionLable(final List<SearchResultLableBean> list,
                                   final XCFlowLayout flowLayout_poploacation, final String type) {
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);
        lp.leftMargin = 25;
        lp.rightMargin = 25;
        lp.topMargin = 25;
        lp.bottomMargin = 25;
        for (int i = 0; i < list.size(); i++) {
            final RadioButton view = new RadioButton(this);
            view.setText(list.get(i).getValue());
            view.setTextSize(12.0f);
            // Removing the button drawable leaves only the selector background to show the checked
            // state.
            view.setButtonDrawable(null);
            view.setBackgroundResource(R.drawable.loaction_selector);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(getResources().getColor(R.color.labletextcolor));
            // Building the popup has a side effect: when an option matches the located city, its
            // key is cached as the city code, cut to two characters for type "1". Those keys must
            // then have at least two characters, or substring throws.
            if (StringUtil.isNotBlank(city)) {
                if (city.equals(list.get(i).getValue())) {
                    if ("1".equals(type)) {
                        CacheManager.getInstance(mContext).putJsonData(CacheKey.loccitycode, list.get(i).getKey().substring(0, 2));
                    } else {
                        CacheManager.getInstance(mContext).putJsonData(CacheKey.loccitycode, list.get(i).getKey());
                    }
                }
            }
            // Once a key has been chosen, the tag whose text equals mLocationvalue starts checked.
            // Before that, the option whose key is "0a" starts checked.
            if (StringUtil.isNotBlank(mLocationkey)) {
                if (mLocationvalue.equals(view.getText().toString().trim())) {
                    view.setChecked(true);
                }
            } else {
                if (list.get(i).getKey().equals("0a")) {
                    view.setChecked(true);
                }
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tags are not in a RadioGroup, so single selection is kept by hand: every
                    // child is unchecked, then the tapped one is checked. Every child must be a
                    // RadioButton for the cast to work.
                    for (int j = 0; j < flowLayout_poploacation.getChildCount(); j++) {
                        RadioButton childAt = (RadioButton) flowLayout_poploacation.getChildAt(j);
                        childAt.setChecked(false);
                    }
                    view.setChecked(true);
                    mLocationvalue = view.getText().toString().trim();
//                        此处调用接口获取数据
                    for (int j = 0; j < list.size(); j++) {
                        // Each option whose value equals the tapped label triggers its own reset
                        // and request, so duplicate labels would send one search each. Example:
                        // type "1" with key "AB12" gives mLocationkey "AB" and the fragment
                        // "region_first:AB,". Key "0a" clears the fragment instead.
                        if (mLocationvalue.equals(list.get(j).getValue())) {
                            mLocationkey = list.get(j).getKey();
                            prl_searchresult_list.reset();
                            if ("1".equals(type)) {
                                mLocationkey = mLocationkey.substring(0, 2);
                                Defaultcontent.companylocation = "region_first:" + mLocationkey + ",";
                                if ("0a".equals(mLocationkey)) {
                                    Defaultcontent.companylocation = "";
                                }
                            } else if ("2".equals(type)) {
                                Defaultcontent.vstartuplocation = "startup_region_first:" + mLocationkey + ",";
                                if ("0a".equals(mLocationkey)) {
                                    Defaultcontent.vstartuplocation = "";
                                }
                            }
                            globalSearchwork(AppConfig.ENTERLIST_URL);
                        }
                    }
                    // Dismissing runs the popup's listener, which removes the dim cover and flips
                    // the arrow back down.
                    pWindow.dismiss();
                }
            });
            flowLayout_poploacation.addView(view, lp);
        }
    }

    /**
     * Same pattern as the location tags, with key and value swapped: each tag shows its bean's
     * key, and the chosen bean's value becomes the registerDate code.
     */
    private void initCreateDateLable(final List<SearchResultLableBean> list,
                                     final XCFlowLayout flowLayout_poploacation) {
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);
        lp.leftMargin = 25;
        lp.rightMargin = 25;
        lp.topMargin = 25;
        lp.bottomMargin = 25;
        for (int i = 0; i < list.size(); i++) {
            final RadioButton view = new RadioButton(this);
            view.setText(list.get(i).getKey());
            view.setTextSize(12.0f);
            view.setButtonDrawable(null);
            view.setBackgroundResource(R.drawable.loaction_selector);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(getResources().getColor(R.color.labletextcolor));
            // A blank mCreateDatekey means no choice has been made yet, so the bean whose value is
            // "0a" starts checked. Otherwise the tag whose text equals mCreateDatevalue does.
            if (StringUtil.isNotBlank(mCreateDatekey)) {
                if (mCreateDatevalue.equals(view.getText().toString().trim())) {
                    view.setChecked(true);
                }
            } else {
                if (list.get(i).getValue().equals("0a")) {
                    view.setChecked(true);
                }
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < flowLayout_poploacation.getChildCount(); j++) {
                        RadioButton childAt = (RadioButton) flowLayout_poploacation.getChildAt(j);
                        childAt.setChecked(false);
                    }
                    view.setChecked(true);
                    mCreateDatevalue = view.getText().toString().trim();
//                        此处调用接口获取数据
                    for (int j = 0; j < list.size(); j++) {
                        // Looks up the code for the tapped label. If no key matches,
                        // mCreateDatekey keeps its previous value. Example: code "X" gives the
                        // fragment "registerDate:X,", while "0a" empties the fragment so no date
                        // condition is sent.
                        if (mCreateDatevalue.equals(list.get(j).getKey())) {
                            mCreateDatekey = list.get(j).getValue();
                        }
                    }
                    Defaultcontent.companyCreateDate = "registerDate:" + mCreateDatekey + ",";
                    prl_searchresult_list.reset();
                    if ("0a".equals(mCreateDatekey)) {
                        Defaultcontent.companyCreateDate = "";
                    }
                    globalSearchwork(AppConfig.ENTERLIST_URL);

                    pWindow.dismiss();
                }
            });
            flowLayout_poploacation.addView(view, lp);
        }
    }

    /**
     * 清除最近搜索
     */
    private void clearrecently() {
        // Storage, the tag layout and the panel's visibility are all cleared together, so no empty
        // panel stays on screen.
        CacheManager.getInstance(mContext).remove("search_recently");
        initrecentlyChildViews(null);
        ll_search_recentlygroup.setVisibility(View.GONE);

    }


    /**
     * 清除历史纪录
     */
    private void clearhistory() {
        CacheManager.getInstance(mContext).remove("search_history");
        // Detaching the adapter empties the list view. showsearchhistory builds a new adapter when
        // history is stored again.
        lv_searchhistorylist.setAdapter(null);
        ll_search_historygroup.setVisibility(View.GONE);
    }

    //根据缓存获取列表
    private void showsearchrecently() {
        // The stored form is comma-joined with a trailing comma. String.split drops trailing empty
        // entries, so "a,b," yields two tags.
        String search_rencently = CacheManager.getInstance(mContext).getJsonData("search_recently");
        if (StringUtil.isNotBlank(search_rencently)) {
            ll_search_recentlygroup.setVisibility(View.VISIBLE);
            String[] split = search_rencently.split(",");
            asList = new ArrayList<String>(Arrays.asList(split));
            initrecentlyChildViews(asList);
        } else {
            ll_search_recentlygroup.setVisibility(View.GONE);
        }
    }

    //根据缓存获取列表
    private void showsearchhistory() {
        // Parsed the same way as the recent list. A fresh adapter is built on every call rather
        // than updating the old one.
        String search_history = CacheManager.getInstance(mContext).getJsonData("search_history");
        if (StringUtil.isNotBlank(search_history)) {
            ll_search_historygroup.setVisibility(View.VISIBLE);
            String[] split = search_history.split(",");
            asList = new ArrayList<String>(Arrays.asList(split));
            searchHistoryAdapter = new SearchHistoryAdapter(mContext, asList);
            lv_searchhistorylist.setAdapter(searchHistoryAdapter);
        } else {
            ll_search_historygroup.setVisibility(View.GONE);
        }
    }

    //关键词搜索历史记录
    public void saveSearchHistory(String text) {
        //保存查询关键字
        if (!StringUtil.isEmpty(text)) {
            // Moves the keyword to the front of the stored list, drops an older equal entry, and
            // keeps at most six. Example: stored "a,b," plus the keyword "b" gives ["a","b"], then
            // ["b","a"], which is saved as "b,a,".
            String[] tmpHistory = CacheManager.getInstance(mContext).getJsonData("search_history").split(",");
            ArrayList<String> history = new ArrayList<String>(Arrays.asList(tmpHistory));
            if (history.size() > 0) {
                if (history.contains(text)) {
                    // remove(Object) deletes only the first equal entry, which keeps the list free
                    // of duplicates as long as the stored list had none.
                    history.remove(text);
                }
                history.add(0, text);
            }

            if (history.size() > 0) {
                StringBuilder sb = new StringBuilder();
                int histsize = history.size();
                // The six-entry cap cuts the oldest entries from the end. A keyword that contains
                // a comma comes back as separate entries on the next read.
                if (history.size() >= 6) {
                    histsize = 6;
                }
                for (int i = 0; i < histsize; i++) {
                    sb.append(history.get(i) + ",");
                }
                CacheManager.getInstance(mContext).putJsonData("search_history", sb.toString());

            } else {
                CacheManager.getInstance(mContext).putJsonData("search_history", text);
            }
        }
    }


    //最近关键词搜索历史记录
    private void saveSearchRecently() {
        // Same move-to-front scheme as saveSearchHistory, but it reads the text from the input and
        // keeps up to ten entries.
        String text = et_search.getText().toString().trim();
        //保存查询关键字
        if (!StringUtil.isEmpty(text)) {
            String[] tmpHistory = CacheManager.getInstance(mContext).getJsonData("search_recently").split(",");
            ArrayList<String> history = new ArrayList<String>(Arrays.asList(tmpHistory));
            if (history.size() > 0) {
                if (history.contains(text)) {
                    history.remove(text);
                }
                history.add(0, text);
            }

            if (history.size() > 0) {
                StringBuilder sb = new StringBuilder();
                int histsize = history.size();
                // Example: with ten stored entries and a new keyword, the list grows to eleven and
                // the last, oldest entry is not written.
                if (history.size() >= 10) {
                    histsize = 10;
                }
                for (int i = 0; i < histsize; i++) {
                    sb.append(history.get(i) + ",");
                }
                CacheManager.getInstance(mContext).putJsonData("search_recently", sb.toString());
            } else {
                CacheManager.getInstance(mContext).putJsonData("search_recently", text);
            }
        }
    }

    /**
     * Opens a full-width dropdown of location tags under thisview and flips textView's arrow icon
     * up while it is open. Type 1 uses the company province list and type 2 the startup list. The
     * chosen list must already be filled, or initLoactionLable fails on it.
     */
    private void showLocationPop(View thisview, final TextView textView, int Type) {

        city = CacheManager.getInstance(mContext).getJsonData(CacheKey.loccityname);
        Drawable img = getResources().getDrawable(R.drawable.selectup);
        // Both bounds use the minimum width, so the icon is drawn square, sized by its width.
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumWidth());
        textView.setCompoundDrawables(null, null, img, null);

        contentView = View.inflate(this, R.layout.popwindow_location, null);
        pWindow = new PopupWindow(contentView, screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable and outside-touchable, the popup closes on outside taps and the back
        // key, and every dismissal goes through the listener below.
        pWindow.setFocusable(true);
        pWindow.setOutsideTouchable(true);
        pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The arrow is restored only while the cover is still attached. Nulling mRoot lets
                // the next popup bind the cover to its own content view.
                if (mRoot != null && mRoot.indexOfChild(mCover) != -1) {
                    mRoot.removeView(mCover);
                    mRoot = null;
                    Drawable img = getResources().getDrawable(R.drawable.selectdown);
                    img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumWidth());
                    textView.setCompoundDrawables(null, null, img, null);
                }
            }
        });
        if (mRoot == null) {
            //直接把弹窗的布局转换为ViewGroup
            mRoot = (ViewGroup) contentView;
        }
        //创建View并设置灰色背景
        if (mCover == null) {
            mCover = new FrameLayout(this);
            // Semi-transparent black, with alpha 0xa3 out of 0xff.
            mCover.setBackgroundColor(Color.argb(0xa3, 0x00, 0x00, 0x00));
        }
        //将灰色的View添加到父控件中
        if (mRoot != null && mRoot.indexOfChild(mCover) != -1) {
            mRoot.removeView(mCover);
        }

        mRoot.addView(mCover, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Any touch that reaches the content view's listener closes the popup. Returning false
        // leaves the event unconsumed by this listener.
        contentView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (pWindow != null && pWindow.isShowing()) {
                    pWindow.dismiss();
                }
                return false;
            }
        });
        final XCFlowLayout flowLayout_poploacation = (XCFlowLayout) contentView.findViewById(R.id.flowLayout_poploacation);
        if (Type == 1) {
            initLoactionLable(allProvinceBeans, flowLayout_poploacation, "1");
        } else if (Type == 2) {
            initLoactionLable(startupProvinceBeans, flowLayout_poploacation, "2");
        }
        pWindow.showAsDropDown(thisview);
    }

    /**
     * Same popup setup as showLocationPop, but it shows a list of industry options through
     * IndustryTypeAdapter. Type 1 edits allIndustryBeans and the company fragment, and type 2
     * edits startupParentIndustryBeans and the startup fragment.
     */
    private void showIndustryTypePop(View thisview, final TextView textView, final int type) {
        Drawable img = getResources().getDrawable(R.drawable.selectup);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumWidth());
        textView.setCompoundDrawables(null, null, img, null);
        contentView = View.inflate(this, R.layout.popwindow_industrytype, null);
        pWindow = new PopupWindow(contentView, screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        pWindow.setFocusable(true);
        pWindow.setOutsideTouchable(true);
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
        if (mRoot == null) {
            //直接把弹窗的布局转换为ViewGroup
            mRoot = (ViewGroup) contentView;
        }
        //创建View并设置灰色背景
        if (mCover == null) {
            mCover = new FrameLayout(this);
            mCover.setBackgroundColor(Color.argb(0xa3, 0x00, 0x00, 0x00));
        }
        //将灰色的View添加到父控件中
        if (mRoot != null && mRoot.indexOfChild(mCover) != -1) {
            mRoot.removeView(mCover);
        }
        mRoot.addView(mCover, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        contentView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (pWindow != null && pWindow.isShowing()) {
                    pWindow.dismiss();
                }
                return false;
            }
        });
        // Rebinds the field to the list inside the newly inflated popup, replacing the injected
        // reference.
        lv_popindustrytype = (ListView) contentView.findViewById(R.id.lv_popindustrytype);
        // tag stays true only if no bean is checked. In that case the "0a" bean is checked, so one
        // option shows as selected on the first open.
        boolean tag = true;

        if (type == 1) {
            for (int i = 0; i < allIndustryBeans.size(); i++) {
                if (allIndustryBeans.get(i).isIschecked()) {
                    tag = false;
                    break;
                }
            }
            if (tag) {
                for (int i = 0; i < allIndustryBeans.size(); i++) {
                    if (allIndustryBeans.get(i).getKey().equals("0a")) {
                        allIndustryBeans.get(i).setIschecked(true);
                        break;
                    }
                }
            }
            industryTypeAdapter = new IndustryTypeAdapter(mContext, allIndustryBeans);
        } else if (type == 2) {
            for (int i = 0; i < startupParentIndustryBeans.size(); i++) {
                if (startupParentIndustryBeans.get(i).isIschecked()) {
                    tag = false;
                    break;
                }
            }
            if (tag) {
                for (int i = 0; i < startupParentIndustryBeans.size(); i++) {
                    if (startupParentIndustryBeans.get(i).getKey().equals("0a")) {
                        startupParentIndustryBeans.get(i).setIschecked(true);
                        break;
                    }
                }
            }
            industryTypeAdapter = new IndustryTypeAdapter(mContext, startupParentIndustryBeans);
        }

        lv_popindustrytype.setAdapter(industryTypeAdapter);
        lv_popindustrytype.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single selection is stored in the beans themselves: all are unchecked, then the
                // tapped one is checked. The choice therefore carries over into the next adapter
                // built for this list.
                if (type == 1) {
                    for (int i = 0; i < allIndustryBeans.size(); i++) {
                        allIndustryBeans.get(i).setIschecked(false);
                    }
                    allIndustryBeans.get(position).setIschecked(true);
                    mAllIndustryTypekey = allIndustryBeans.get(position).getKey();
//                        此处调用接口获取数据
                    prl_searchresult_list.reset();
                    // Example: key "K" gives "industry:K,". Key "0a" leaves the fragment empty, so
                    // the industry condition drops out of strcompany.
                    Defaultcontent.companyindustrytype = "industry:" + mAllIndustryTypekey + ",";
                    if ("0a".equals(mAllIndustryTypekey)) {
                        Defaultcontent.companyindustrytype = "";
                    }
                    globalSearchwork(AppConfig.ENTERLIST_URL);
                } else if (type == 2) {
                    for (int i = 0; i < startupParentIndustryBeans.size(); i++) {
                        startupParentIndustryBeans.get(i).setIschecked(false);
                    }
                    startupParentIndustryBeans.get(position).setIschecked(true);
                    mIndustryTypekey = startupParentIndustryBeans.get(position).getKey();
//                        此处调用接口获取数据
                    prl_searchresult_list.reset();
                    Defaultcontent.vstartupindustrytype = "startup_label_first:" + mIndustryTypekey + ",";
                    if ("0a".equals(mIndustryTypekey)) {
                        Defaultcontent.vstartupindustrytype = "";
                    }
                    // The startup branch sends through filterSearchwork with selectType "2", so
                    // only the startup fragments go out as selectCondition.
                    String selectTypeindustrytype = "2";
                    filterSearchwork(AppConfig.FILTERSEARCH_URL, selectTypeindustrytype);
                }

                pWindow.dismiss();
            }
        });
        pWindow.showAsDropDown(thisview);
    }

    /**
     * Third copy of the popup setup. It inflates the financing-phase layout but fills it with
     * registration-date tags from startupDateBeans, which a search response must have filled
     * first.
     */
    private void showCreateDatePop(View thisview, final TextView textView) {
        Drawable img = getResources().getDrawable(R.drawable.selectup);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumWidth());
        textView.setCompoundDrawables(null, null, img, null);
        contentView = View.inflate(this, R.layout.popwindow_financingphase, null);
        pWindow = new PopupWindow(contentView, screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);

        pWindow.setFocusable(true);
        pWindow.setOutsideTouchable(true);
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
        if (mRoot == null) {
            //直接把弹窗的布局转换为ViewGroup
            mRoot = (ViewGroup) contentView;
        }
        //创建View并设置灰色背景
        if (mCover == null) {
            mCover = new FrameLayout(this);
            mCover.setBackgroundColor(Color.argb(0xa3, 0x00, 0x00, 0x00));
        }
        //将灰色的View添加到父控件中
        if (mRoot != null && mRoot.indexOfChild(mCover) != -1) {
            mRoot.removeView(mCover);
        }
        mRoot.addView(mCover, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        contentView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (pWindow != null && pWindow.isShowing()) {
                    pWindow.dismiss();
                }
                return false;
            }
        });
        final XCFlowLayout flowLayout_popfinancingphase = (XCFlowLayout) contentView.findViewById(R.id.flowLayout_popfinancingphase);


        initCreateDateLable(startupDateBeans, flowLayout_popfinancingphase);

        pWindow.showAsDropDown(thisview);
    }

    /**
     * 获取热门搜索数据
     *
     * @param path
     */
    public void hotsearch(final String path) {
        // Posts without body parameters. A failure is only logged, so the hot tags stay empty.
        RequestParams params = new RequestParams(path);
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onError(Throwable httpException, boolean isOnCallback) {
                Log.e("Tag", "httpException" + httpException.toString());
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                // Tags are drawn only for status "1". hotsearchjson also stores the parsed bean in
                // the field.
                if (result != null) {
                    hotSearchBean = hotsearchjson(result);
                    String status = hotSearchBean.getStatus();
                    if ("1".equals(status)) {
                        hotSearch = hotSearchBean.getHotSearch();
                        initChildViews(hotSearch);
                    }
                }
            }
        });
    }

    /**
     * Returns the parsed bean and also keeps it in hotSearchBean. Malformed JSON makes Gson throw.
     */
    public HotSearchBean hotsearchjson(String json) {
        Gson gson = new Gson();
        return hotSearchBean = gson.fromJson(json, HotSearchBean.class);
    }

    /**
     * 根据关键词搜索
     *
     * @param path
     */
    public void globalSearchwork(final String path) {
        // The page sent is one more than the list's current page, so a list at page 0 asks for
        // page 1.
        int pageNum = prl_searchresult_list.getCurrentPage() + 1;
        RequestParams params = new RequestParams(path);
        /*此处为输入框中的关键词*/
        params.addBodyParameter("inputCondition", et_search.getText().toString().trim());
        params.addBodyParameter("pageNum", pageNum + "");
        // selectCondition is sent only when at least one company fragment is set. Example:
        // "industry:K," plus "region_first:AB," gives "industry:K,region_first:AB,".
        if (iscompany()) {
            params.addBodyParameter("selectCondition", strcompany());
            Log.e("Tag", "strcompany:" + strcompany());
        }
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onError(Throwable httpException, boolean isOnCallback) {
                // Both loading indicators are stopped on error as well as on success.
                ToastUtil.showdiyshortToast(mContext, "服务器繁忙,请稍后再试!");
                prl_searchresult_list.stopLoadMore();
                prl_searchresult_list.stopRefresh();
                Log.e("Tag", "httpException" + httpException.toString());
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                prl_searchresult_list.stopLoadMore();
                prl_searchresult_list.stopRefresh();
                if (result != null) {
                    searchresultBean = searchresultjson(result.toString());
                    Log.e("Tag", "responseInfo.result" + result.toString());
                    if ("1".equals(searchresultBean.getStatus())) {
                        String numFound = searchresultBean.getNumFound();
                        // Each page holds ten results. Example: numFound "25" gives ceil(2.5) =
                        // 3.0, so load-more stays enabled while getCurrentPage() is below 3 and is
                        // turned off once it reaches 3. A non-numeric numFound makes
                        // Double.valueOf throw.
                        Double startupPage = Math.ceil(Double.valueOf(numFound) / 10.0);
                        // Page 0 marks the first page of a new search, so the old rows are dropped
                        // before the new ones are appended.
                        if (prl_searchresult_list.getCurrentPage() == 0) {
                            /*第一次时清空集合*/
                            resultList.clear();
                        }
                        /**
                         * 已加载页数达到总页数时不再触发加载更多事件 否则 翻页并继续触发
                         */
                        if (startupPage <= prl_searchresult_list.getCurrentPage()) {
                            prl_searchresult_list.setPullLoadEnable(false);
                        } else {
                            prl_searchresult_list.nextPage();
                            prl_searchresult_list.setPullLoadEnable(true);
                        }
                        tv_searchresultsize.setText(numFound);
                        Log.e("Tag", "resultList:" + resultList.toString());
                        // Rows are appended to the adapter's own list and the adapter is notified.
                        // An empty combined list also turns off load-more.
                        resultList.addAll(searchresultBean.getResultList());
                        searchresultAdapter.notifyDataSetChanged();
                        if (resultList == null || resultList.size() == 0) {
                            prl_searchresult_list.setPullLoadEnable(false);
                        }

                        Object allIndustryobj = null;
                        Object allProvinceobj = null;
                        Object registerDateobj = null;
                        try {
                            // JSONObject.get throws for a missing key, and all three reads share
                            // one try block, so a missing key leaves its own object and every
                            // later one null. A null or blank entry keeps the previous option
                            // list.
                            JSONObject jsonObject = new JSONObject(result);
                            allIndustryobj = jsonObject.get("allIndustryJson");
                            allProvinceobj = jsonObject.get("allProvinceJson");
                            registerDateobj = jsonObject.get("registerDateJson");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (allIndustryobj != null) {
                            if (StringUtil.isNotBlank(allIndustryobj.toString())) {
                                allIndustryBeans = maptoBean(allIndustryobj.toString(), allIndustryBeans);
                            }
                        }
                        if (allProvinceobj != null) {
                            if (StringUtil.isNotBlank(allProvinceobj.toString())) {
                                allProvinceBeans = maptoBean(allProvinceobj.toString(), allProvinceBeans);
                            }
                        }
                        if (registerDateobj != null) {
                            if (StringUtil.isNotBlank(registerDateobj.toString())) {
                                startupDateBeans = maptoBean(registerDateobj.toString(), startupDateBeans);
                            }
                        }


                    }

                } else {
                    // Only a null body reaches this toast. A status other than "1" is passed over
                    // without any message.
                    ToastUtil.showToast(mContext, "数据返回失败,请稍后再试!");
                }
            }

        });
    }

    /**
     * Builds a new list of key/value beans in the map's iteration order, which for a LinkedHashMap
     * is insertion order. The incoming list is never modified, so the caller must store the return
     * value.
     */
    private List<SearchResultLableBean> maptoBean(String string, List<SearchResultLableBean> beans) {
        LinkedHashMap<String, String> map = JsonUtils.getMap(string);
        beans = new ArrayList<>();
        for (Map.Entry<String, String> e : map.entrySet()) {
            SearchResultLableBean searchResultLableBean = new SearchResultLableBean();
            searchResultLableBean.setKey(e.getKey());
            searchResultLableBean.setValue(e.getValue());
            beans.add(searchResultLableBean);
        }
        return beans;
    }

    /**
     * Like hotsearchjson, parses with Gson and also keeps the bean in searchresultBean.
     */
    public SearchresultBean searchresultjson(String json) {
        Gson gson = new Gson();
        return searchresultBean = gson.fromJson(json, SearchresultBean.class);
    }

    /**
     * 条件搜索
     *
     * @param path
     */
    public void filterSearchwork(final String path, String selectType) {
        // Same paging and result handling as globalSearchwork, plus a selectType field that picks
        // which fragment set is sent: "1" sends the company conditions and "2" the startup ones.
        // Unlike globalSearchwork, it does not rebuild the popup option lists.
        int pageNum = prl_searchresult_list.getCurrentPage() + 1;
        RequestParams params = new RequestParams(path);
        params.addBodyParameter("selectType", selectType);
        /*此处为输入框中的关键词*/
        params.addBodyParameter("inputCondition", et_search.getText().toString().trim());
        params.addBodyParameter("pageNum", pageNum + "");

        if ("1".equals(selectType)) {
            if (iscompany()) {
                params.addBodyParameter("selectCondition", strcompany());
                Log.e("Tag", "strcompany:" + strcompany());
            }
        } else if ("2".equals(selectType)) {
            if (isvstartup()) {
                params.addBodyParameter("selectCondition", strvstartup());
            }
        }
        Log.e("Tag", "strcompany:" + strcompany());
        Log.e("Tag", "strvstartup:" + strvstartup());
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onError(Throwable httpException, boolean isOnCallback) {
                ToastUtil.showdiyshortToast(SearchEnterpriseActivity.this, "服务器繁忙!请稍后再试...");
                prl_searchresult_list.stopLoadMore();
                prl_searchresult_list.stopRefresh();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                prl_searchresult_list.stopLoadMore();
                prl_searchresult_list.stopRefresh();
                // Unlike globalSearchwork, a null body here shows no toast.
                if (result != null) {
                    Log.e("Tag", "..............." + result);
                    searchresultBean = searchresultjson(result);
                    if ("1".equals(searchresultBean.getStatus())) {
                        String numFound = searchresultBean.getNumFound();
                        Double startupPage = Math.ceil(Double.valueOf(numFound) / 10.0);
                        if (prl_searchresult_list.getCurrentPage() == 0) {
                            /*第一次时清空集合*/
                            resultList.clear();
                        }
                        /**
                         * 已加载页数达到总页数时不再触发加载更多事件 否则 翻页并继续触发
                         */

                        if (startupPage <= prl_searchresult_list.getCurrentPage()) {
                            prl_searchresult_list.setPullLoadEnable(false);
                        } else {
                            prl_searchresult_list.nextPage();
                            prl_searchresult_list.setPullLoadEnable(true);
                        }
                        tv_searchresultsize.setText(numFound);
                        Log.e("Tag", "resultList:" + resultList.toString());
                        resultList.addAll(searchresultBean.getResultList());
                        searchresultAdapter.notifyDataSetChanged();
                        if (resultList == null || resultList.size() == 0) {
                            prl_searchresult_list.setPullLoadEnable(false);
                        }
                    }
                }
            }

        });

    }

    /**
     * True when any company fragment is non-blank. strcompany's output is sent only in that case.
     */
    public boolean iscompany() {
        return StringUtil.isNotBlank(Defaultcontent.companyindustrytype)
                || StringUtil.isNotBlank(Defaultcontent.companylocation)
                || StringUtil.isNotBlank(Defaultcontent.companyCreateDate);

    }

    /**
     * Startup counterpart of iscompany, checking four fragments.
     */
    public boolean isvstartup() {
        return StringUtil.isNotBlank(Defaultcontent.vstartupcreatedate)
                || StringUtil.isNotBlank(Defaultcontent.vstartupfinancingphase)
                || StringUtil.isNotBlank(Defaultcontent.vstartupindustrytype)
                || StringUtil.isNotBlank(Defaultcontent.vstartuplocation);

    }

    /**
     * Needs both groups to be active at the same time, not just one of them.
     */
    public boolean isconditions() {
        return iscompany() && isvstartup();

    }

    /**
     * Plain concatenation in a fixed order. Each non-empty fragment carries its own trailing
     * comma, so a non-empty result also ends with a comma.
     */
    public String strcompany() {
        return Defaultcontent.companyindustrytype
                + Defaultcontent.companylocation
                + Defaultcontent.companyCreateDate;

    }

    /**
     * Startup fragments joined the same way, date first and location last.
     */
    public String strvstartup() {
        return Defaultcontent.vstartupcreatedate
                + Defaultcontent.vstartupfinancingphase
                + Defaultcontent.vstartupindustrytype
                + Defaultcontent.vstartuplocation;

    }

    /**
     * The Defaultcontent fields are static, so clearing them changes the state seen by every other
     * reader. The search button calls clearallstr so each new keyword starts without filters.
     */
    public void clearcompanystr() {
        Defaultcontent.companyindustrytype = "";
        Defaultcontent.companylocation = "";
        Defaultcontent.companyCreateDate = "";
    }

    public void clearvstartupstr() {
        Defaultcontent.vstartupcreatedate = "";
        Defaultcontent.vstartupfinancingphase = "";
        Defaultcontent.vstartupindustrytype = "";
        Defaultcontent.vstartuplocation = "";
    }

    public void clearallstr() {
        clearcompanystr();
        clearvstartupstr();
    }

    /**
     * Blank keys make initLoactionLable and initCreateDateLable fall back to preselecting the "0a"
     * option. The value strings and the beans' checked flags are left unchanged.
     */
    public void clearkeycode() {
        mLocationkey = "";
        mIndustryTypekey = "";
        mAllIndustryTypekey = "";
        mFinancingphasekey = "";
        mCreateDatekey = "";
    }


    /**
     * Empty, and initview turns pull-to-refresh off.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Each load-more request goes through globalSearchwork with the current keyword and
        // company fragments, and the page number comes from the list's current page.
        globalSearchwork(AppConfig.ENTERLIST_URL);

    }
}

/*
 * Shows the detail page for one company. On creation it reads the company id and name from the
 * launching intent, starts a looping loading animation and posts to the company-info endpoint. A
 * successful reply fills the header, contact fields, tag chips, website list, news list and
 * category counters, then chains two more requests: one for the score text and one for the count
 * on the record row. When that last reply arrives, rows whose count is zero get an alternate icon
 * and are disabled. Row clicks open sub-pages with the company id and the stored counters, the
 * follow box posts a toggle request and writes a refresh flag to the cache, and a retry button
 * re-requests details from a second endpoint with another reply format.
 */
package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.content.Context;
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
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.EnterNewsAdapter;
import com.belrador.attractinvestmentnote.adapter.LinkInfoAdapter;
import com.belrador.attractinvestmentnote.adapter.NowProjectAdapter;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.javabean.BaseInfoJsonBean;
import com.belrador.attractinvestmentnote.javabean.BaseJsonBean;
import com.belrador.attractinvestmentnote.javabean.CollectionCheangeBean;
import com.belrador.attractinvestmentnote.javabean.CommunicationrecordCountBean;
import com.belrador.attractinvestmentnote.javabean.CompanynumberBean;
import com.belrador.attractinvestmentnote.javabean.EnterNewsBean;
import com.belrador.attractinvestmentnote.javabean.EnterPriseDetailsBaseBean;
import com.belrador.attractinvestmentnote.javabean.EnterPriseDetailsBean;
import com.belrador.attractinvestmentnote.javabean.EnterPriseDetailsNewBean;
import com.belrador.attractinvestmentnote.javabean.NowProjectBean;
import com.belrador.attractinvestmentnote.javabean.NowProjectListBean;
import com.belrador.attractinvestmentnote.javabean.ReportYearBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.utils.DensityUtil;
import com.belrador.attractinvestmentnote.utils.NetUtil;
import com.belrador.attractinvestmentnote.utils.StringUtil;
import com.belrador.attractinvestmentnote.utils.ToastUtil;
import com.belrador.attractinvestmentnote.view.IsCallPhoneDialog;
import com.belrador.attractinvestmentnote.view.MyListView;
import com.belrador.attractinvestmentnote.view.XCFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The xUtils ContentView annotation supplies the layout, and every ViewInject field stays null
 * until onCreate calls x.view().inject(this), so nothing may touch these views before that call.
 */
@ContentView(R.layout.activity_enterprisedetails)
public class EnterPriseDetailsActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * Follow toggle. Its checked state is set from the server's attention status on load and set
     * again from each follow reply.
     */
    @ViewInject(R.id.cb_epd_collection)
    private CheckBox cb_epd_collection;
    /**
     * True when the follow state after a toggle equals the state captured at load, false when it
     * differs. It is written to the cache under CacheKey.isrefresh after each successful follow
     * reply.
     */
    private boolean isrefresh = false;
    /**
     * Follow state captured right after the first successful detail load; attentionEnterwork
     * compares the current checkbox against it to derive isrefresh.
     */
    private boolean checkboxischeck = false;
    @ViewInject(R.id.tv_enterprisedetails_title)
    private TextView tv_enterprisedetails_title;
    @ViewInject(R.id.iv_animation_loading)
    private ImageView iv_animation_loading;
    /**
     * Frame animation started in initanimotion. Every load outcome stops it, so it must be started
     * before any request callback can run.
     */
    private AnimationDrawable animaition;
    @ViewInject(R.id.ll_dataloading)
    private LinearLayout ll_dataloading;
    @ViewInject(R.id.ll_dataerror)
    private LinearLayout ll_dataerror;
    @ViewInject(R.id.tv_epd_change_record)
    private TextView tv_epd_change_record;
    @ViewInject(R.id.tv_operating_status)
    private TextView tv_operating_status;
    @ViewInject(R.id.tv_epd_record)
    private TextView tv_epd_record;
    @ViewInject(R.id.tv_epd_annual_report_year)
    private TextView tv_epd_annual_report_year;
    @ViewInject(R.id.tv_epd_unpromise_record)
    private TextView tv_epd_unpromise_record;
    @ViewInject(R.id.tv_epd_adjudicative_document)
    private TextView tv_epd_adjudicative_document;
    @ViewInject(R.id.tv_epd_court_announcement)
    private TextView tv_epd_court_announcement;
    @ViewInject(R.id.tv_epd_operating_abnormal)
    private TextView tv_epd_operating_abnormal;
    @ViewInject(R.id.tv_epd_brand)
    private TextView tv_epd_brand;
    @ViewInject(R.id.tv_epd_patent)
    private TextView tv_epd_patent;
    @ViewInject(R.id.tv_epd_certificate)
    private TextView tv_epd_certificate;
    @ViewInject(R.id.tv_epd_copyright)
    private TextView tv_epd_copyright;
    @ViewInject(R.id.tv_epd_software_copyright)
    private TextView tv_epd_software_copyright;
    @ViewInject(R.id.tv_epd_website)
    private TextView tv_epd_website;
    /**
     * Company header records from the detail reply; only element 0 is ever read.
     */
    private List<BaseJsonBean> baseJson = new ArrayList<>();
    /**
     * Per-category counter records. Element 0 feeds the counter labels, the intent extras passed
     * to sub-pages and the zero checks in cheakdataisEmpty.
     */
    private List<CompanynumberBean> company_number_app = new ArrayList<>();
    private EnterPriseDetailsBean enterPriseDetailsBean;
    /**
     * Replaced by the detail reply. Its comma-separated year string is sorted for the report page
     * and tested for emptiness in cheakdataisEmpty.
     */
    private ReportYearBean annual_report = new ReportYearBean();
    private List<NowProjectListBean> mNowProjectListBeans = new ArrayList<>();
    @ViewInject(R.id.flowLayout_epd_lablegroup)
    private XCFlowLayout flowLayout_epd_lablegroup;
    /**
     * Whether the contact-info group is expanded; each tv_epd_linkinfo click flips it together
     * with the group visibility and the arrow icon.
     */
    private boolean ishowtag = false;
    @ViewInject(R.id.tv_epd_linkinfo)
    private TextView tv_epd_linkinfo;
    @ViewInject(R.id.mylv_epd_website)
    private MyListView mylv_epd_website;
    @ViewInject(R.id.ll_epd_gonetype_group)
    private LinearLayout ll_epd_gonetype_group;
    /**
     * Website URLs shown by LinkInfoAdapter. Reply handlers append normalized entries, and an item
     * click opens the entry at the clicked position.
     */
    private List<String> linkinfoList = new ArrayList<>();
    private String string = "手机&电子商务&移动生态";
    /**
     * Overwritten with the raw comma-separated website field of each successful reply before it is
     * split.
     */
    private String webstring = "http://www.baidu.com/";
    private LinkInfoAdapter adapter;
    @ViewInject(R.id.sv_epd_details)
    private ScrollView sv_epd_details;
    /**
     * Starts empty, is filled from the intent, then replaced by the id in the reply, so later
     * sub-pages receive the server's id.
     */
    private String companyid = "";
    /**
     * Taken from the intent and then replaced by the name in the reply. findnotepadcountnetwork
     * and nextenterinfowork post this field, so they are only called after it is updated.
     */
    private String companyname;
    @ViewInject(R.id.tv_epd_email)
    private TextView tv_epd_email;
    @ViewInject(R.id.iv_epd_img)
    private ImageView iv_epd_img;
    @ViewInject(R.id.iv_includedetaerror_retry)
    private ImageView iv_includedetaerror_retry;
    @ViewInject(R.id.tv_enterscore)
    private TextView tv_enterscore;
    /**
     * Last parsed reply of findnotepadcountnetwork; only its score is displayed.
     */
    private CommunicationrecordCountBean communicationrecordCountBean;
    @ViewInject(R.id.iv_record)
    private ImageView iv_record;
    @ViewInject(R.id.iv_commercial)
    private ImageView iv_commercial;
    @ViewInject(R.id.iv_affiliate)
    private ImageView iv_affiliate;
    @ViewInject(R.id.iv_report_year)
    private ImageView iv_report_year;
    @ViewInject(R.id.iv_unpromise_record)
    private ImageView iv_unpromise_record;
    @ViewInject(R.id.iv_adjudicative_document)
    private ImageView iv_adjudicative_document;
    @ViewInject(R.id.iv_court_announcement)
    private ImageView iv_court_announcement;
    @ViewInject(R.id.iv_operating_abnormal)
    private ImageView iv_operating_abnormal;
    @ViewInject(R.id.iv_brand)
    private ImageView iv_brand;
    @ViewInject(R.id.iv_patent)
    private ImageView iv_patent;
    @ViewInject(R.id.iv_certificate)
    private ImageView iv_certificate;
    @ViewInject(R.id.iv_copyright)
    private ImageView iv_copyright;
    @ViewInject(R.id.iv_software_copyright)
    private ImageView iv_software_copyright;
    @ViewInject(R.id.iv_website)
    private ImageView iv_website;
    @ViewInject(R.id.tv_epd_updatetime)
    private TextView tv_epd_updatetime;
    @ViewInject(R.id.tv_epd_legal_representative)
    private TextView tv_epd_legal_representative;
    @ViewInject(R.id.tv_epd_register_capital)
    private TextView tv_epd_register_capital;
    @ViewInject(R.id.tv_epd_registerdate)
    private TextView tv_epd_registerdate;
    @ViewInject(R.id.tv_epd_phone_number)
    private TextView tv_epd_phone_number;
    @ViewInject(R.id.tv_epd_industry)
    private TextView tv_epd_industry;
    @ViewInject(R.id.tv_epd_company_type)
    private TextView tv_epd_company_type;
    @ViewInject(R.id.tv_epd_business_scope)
    private TextView tv_epd_business_scope;
    @ViewInject(R.id.tv_epd_registration_address)
    private TextView tv_epd_registration_address;
    /**
     * The string counters from here on are copied from company_number_app element 0. Row clicks
     * pass them to the matching sub-pages as extras, and they stay null when the reply holds no
     * counter record.
     */
    private String affiliate;
    private String foreign_investment;
    private String adjudicative_document;
    private String court_announcement;
    private String operating_abnormal;
    private String brand;
    private String patent;
    private String certificate;
    private String copyright;
    private String software_copyright;
    private String website;
    /**
     * Parsed reply of nextenterinfowork. Its size string is shown on the record row and tested for
     * zero in cheakdataisEmpty.
     */
    private NowProjectBean mNowProjectBean;
    private String lawsuit_subject_person;
    private String unpromise_record;
    /**
     * Last parsed follow reply.
     */
    private CollectionCheangeBean collectionCheangeBean;
    /**
     * Share popup, built anew by each showPopupWindow call.
     */
    private PopupWindow pWindow;
    private View contentView;
    /**
     * Translucent black overlay added to the decor view while the share popup shows and removed on
     * dismiss. It is created once and reused for later shares.
     */
    private FrameLayout mCover;
    /**
     * Window decor view, looked up on the first share and cached.
     */
    private ViewGroup mRoot;
    @ViewInject(R.id.rl_newsgroup)
    private RelativeLayout rl_newsgroup;
    @ViewInject(R.id.mylv_news)
    private MyListView mylv_news;
    @ViewInject(R.id.ll_tv_epd_share)
    private LinearLayout ll_tv_epd_share;
    @ViewInject(R.id.ll_iv_epd_back)
    private LinearLayout ll_iv_epd_back;
    @ViewInject(R.id.ll_tv_epd_change_record)
    private LinearLayout ll_tv_epd_change_record;
    @ViewInject(R.id.ll_tv_epd_affiliate)
    private LinearLayout ll_tv_epd_affiliate;
    @ViewInject(R.id.ll_tv_epd_annual_report_year)
    private LinearLayout ll_tv_epd_annual_report_year;
    @ViewInject(R.id.ll_tv_epd_record)
    private LinearLayout ll_tv_epd_record;
    @ViewInject(R.id.ll_tv_epd_unpromise_record)
    private LinearLayout ll_tv_epd_unpromise_record;
    @ViewInject(R.id.ll_tv_epd_adjudicative_document)
    private LinearLayout ll_tv_epd_adjudicative_document;
    @ViewInject(R.id.ll_tv_epd_court_announcement)
    private LinearLayout ll_tv_epd_court_announcement;
    @ViewInject(R.id.ll_tv_epd_operating_abnormal)
    private LinearLayout ll_tv_epd_operating_abnormal;
    @ViewInject(R.id.ll_tv_epd_brand)
    private LinearLayout ll_tv_epd_brand;
    @ViewInject(R.id.ll_tv_epd_patent)
    private LinearLayout ll_tv_epd_patent;
    @ViewInject(R.id.ll_tv_epd_certificate)
    private LinearLayout ll_tv_epd_certificate;
    @ViewInject(R.id.ll_tv_epd_copyright)
    private LinearLayout ll_tv_epd_copyright;
    @ViewInject(R.id.ll_tv_epd_software_copyright)
    private LinearLayout ll_tv_epd_software_copyright;
    @ViewInject(R.id.ll_tv_epd_website)
    private LinearLayout ll_tv_epd_website;
    @ViewInject(R.id.tv_lookmorenews)
    private TextView tv_lookmorenews;
    /**
     * Backing list for mEnterNewsAdapter. It is cleared and refilled in place rather than
     * reassigned, so the adapter keeps working with the same list object.
     */
    private List<EnterNewsBean> mEnterNewsBeans = new ArrayList<>();
    private EnterNewsAdapter mEnterNewsAdapter;
    /**
     * The four fields from here on hold the retry path's parsed reply and the first entries of its
     * two nested lists.
     */
    private EnterPriseDetailsNewBean enterprisedetailsnewbean;
    private EnterPriseDetailsBaseBean mEnterPriseDetailsBaseBean;
    private BaseInfoJsonBean mBaseInfoJsonBeans;
    private BaseInfoJsonBean.DocsBean mDocsBeans;
    private EnterPriseDetailsBaseBean.BaseData    mBaseDatas;
    private NowProjectAdapter mNowProjectAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older platforms keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Binds every ViewInject field. It must precede the calls below, which all use injected
        // views.
        x.view().inject(this);
        // Order matters: the animation is started before initdata fires the first request, because
        // every reply handler stops it.
        initanimotion();
        initdata();
        initview();
    }

    /**
     * 类型描述：刷新内容加载动画
     */
    private void initanimotion() {
        // Hides the content and shows the loading panel until a reply handler swaps them.
        sv_epd_details.setVisibility(View.GONE);
        ll_dataloading.setVisibility(View.VISIBLE);
        iv_animation_loading.setBackgroundResource(R.drawable.lottery_animlist);
        // The background is set from the animation-list resource first so that getBackground
        // returns an AnimationDrawable for this cast.
        animaition = (AnimationDrawable) iv_animation_loading.getBackground();
        // Not one-shot, so the frames loop until a reply handler calls stop.
        animaition.setOneShot(false);
        animaition.start();
    }

    /**
     * 类型描述：初始化从上个activity传过来的数据
     */
    private void initdata() {
        // If this extra is absent the field becomes null, and the companyid + "" in
        // enterdetailswork then posts the text null.
        companyid = getIntent().getStringExtra("companyid");
        companyname = getIntent().getStringExtra("companyname");
        // Starts the main load; the score and record-count requests are chained from its reply.
        enterdetailswork(AppConfig.GETENTERINFO_URL);
    }

    /**
     * 类型描述：初始化view
     */
    private void initview() {
        // Sets the refresh flag to true on every open; attentionEnterwork overwrites it after each
        // successful follow change.
        CacheManager.getInstance(mContext).putBoolean(CacheKey.isrefresh, true);
        ll_iv_epd_back.setOnClickListener(this);
        ll_tv_epd_share.setOnClickListener(this);
        tv_epd_linkinfo.setOnClickListener(this);
        tv_epd_phone_number.setOnClickListener(this);
        iv_includedetaerror_retry.setOnClickListener(this);
        ll_tv_epd_change_record.setOnClickListener(this);
        ll_tv_epd_affiliate.setOnClickListener(this);
        ll_tv_epd_annual_report_year.setOnClickListener(this);
        ll_tv_epd_record.setOnClickListener(this);
        ll_tv_epd_unpromise_record.setOnClickListener(this);
        ll_tv_epd_adjudicative_document.setOnClickListener(this);
        ll_tv_epd_court_announcement.setOnClickListener(this);
        ll_tv_epd_operating_abnormal.setOnClickListener(this);
        ll_tv_epd_brand.setOnClickListener(this);
        ll_tv_epd_patent.setOnClickListener(this);
        ll_tv_epd_certificate.setOnClickListener(this);
        ll_tv_epd_copyright.setOnClickListener(this);
        ll_tv_epd_software_copyright.setOnClickListener(this);
        ll_tv_epd_website.setOnClickListener(this);
        cb_epd_collection.setOnClickListener(this);
        tv_lookmorenews.setOnClickListener(this);
        // Reply handlers add URLs to linkinfoList and then call notifyDataSetChanged on this
        // adapter.
        adapter = new LinkInfoAdapter(mContext, linkinfoList);
        mylv_epd_website.setAdapter(adapter);
        mylv_epd_website.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(EnterPriseDetailsActivity.this, WebActivity.class);
                intent.putExtra("name", "公司网站");
                // The clicked position indexes linkinfoList directly, so list order must match the
                // adapter's rows.
                intent.putExtra("url", linkinfoList.get(position));
                startActivity(intent);
            }
        });


        mEnterNewsAdapter = new EnterNewsAdapter(mContext, mEnterNewsBeans);
        mylv_news.setAdapter(mEnterNewsAdapter);
        mylv_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(EnterPriseDetailsActivity.this, NewsDetailsActivity.class);
                // Only the news item's id is passed; the details page loads the rest itself.
                intent.putExtra("id", mEnterNewsBeans.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Single click handler for every view registered in initview. Rows disabled by changeViewclick
     * no longer deliver clicks here.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_tv_epd_share:
                // The popup opens only when NetUtil reports a connection, but the toast below
                // shows in both cases.
                boolean networkisyes = NetUtil.networkisyes(mContext);
                if (networkisyes) {
                    showPopupWindow();
                }
                ToastUtil.showToast(mContext, "分享");
                break;
            case R.id.ll_iv_epd_back:
                finish();
                break;
            case R.id.cb_epd_collection:
                // A CheckBox has already flipped itself when its click listener runs. The reply
                // then sets the state the server reports, and a failed request flips it back.
                attentionEnterwork(AppConfig.ATTENTIONENTER_URL);
                break;
            case R.id.tv_epd_phone_number:
                // Reads the number back from the label filled by the reply. A blank label means no
                // number was loaded, so no dialog opens.
                String phone_number = tv_epd_phone_number.getText().toString().trim();
                if (StringUtil.isNotBlank(phone_number)) {
                    new IsCallPhoneDialog(EnterPriseDetailsActivity.this, DensityUtil.getScreenWidth(EnterPriseDetailsActivity.this), phone_number).show();
                }

                break;
            case R.id.tv_epd_linkinfo:
                if (ishowtag == false) {
                    ll_epd_gonetype_group.setVisibility(View.VISIBLE);
                    Drawable img = getResources().getDrawable(R.drawable.selectup);
                    // Both bounds use the minimum width, giving a square icon.
                    // setCompoundDrawables draws only with bounds set first, unlike its
                    // WithIntrinsicBounds variant.
                    img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumWidth());
                    tv_epd_linkinfo.setCompoundDrawables(null, null, img, null);
                    ishowtag = true;
                } else {
                    ll_epd_gonetype_group.setVisibility(View.GONE);
                    Drawable img = getResources().getDrawable(R.drawable.selectdown);
                    img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumWidth());
                    tv_epd_linkinfo.setCompoundDrawables(null, null, img, null);
                    ishowtag = false;
                }
                break;
            case R.id.ll_tv_epd_change_record:
                // Commercial info page receives the name and id as they stand after the reply
                // replaced them.
                Intent commercialInfointent = new Intent(EnterPriseDetailsActivity.this, CommercialInfoActivity.class);
                commercialInfointent.putExtra("companyname", companyname);
                commercialInfointent.putExtra("companyid", companyid);
                startActivity(commercialInfointent);
                break;
            case R.id.ll_tv_epd_affiliate:
                // The affiliate page receives two counts, foreign investment and affiliate,
                // matching the two counts cheakdataisEmpty checks for this row.
                Intent betweenintent = new Intent(EnterPriseDetailsActivity.this, BetweenActivity.class);
                betweenintent.putExtra("companyid", companyid);
                betweenintent.putExtra("foreign_investment", foreign_investment);
                betweenintent.putExtra("affiliate", affiliate);
                startActivity(betweenintent);
                break;
            case R.id.ll_tv_epd_annual_report_year:
                Intent companyyearreportintent = new Intent(EnterPriseDetailsActivity.this, CompanyYearreportActivity.class);
                companyyearreportintent.putExtra("companyname", companyname);
                companyyearreportintent.putExtra("companyid", companyid);
                // Example: "2015,2017,2016" is split on commas and sorted ascending as strings,
                // then rebuilt from the end with a comma after each year, giving
                // "2017,2016,2015,".
                String annual_report_year = annual_report.getAnnual_report_year();
                String[] split = annual_report_year.split(",");
                Arrays.sort(split);
                annual_report_year = "";
                for (int i = split.length - 1; i >= 0; i--) {
                    annual_report_year += split[i] + ",";
                }
                // Drops the trailing comma. A single year "2016" becomes "2016," and then "2016";
                // an empty year string splits to one empty element and comes back empty.
                annual_report_year = annual_report_year.substring(0, annual_report_year.length() - 1);
                companyyearreportintent.putExtra("year", annual_report_year);
                startActivity(companyyearreportintent);
                break;
            case R.id.ll_tv_epd_record:
                // Communication record page gets the current id and name.
                Intent communicationrecordIntent = new Intent(EnterPriseDetailsActivity.this, CommunicationrecordActivity.class);
                communicationrecordIntent.putExtra("companyid", companyid);
                communicationrecordIntent.putExtra("companyname", companyname);
                startActivity(communicationrecordIntent);

                break;
            case R.id.ll_tv_epd_unpromise_record:
                // Broken-promise page receives two counts, the same pair cheakdataisEmpty requires
                // to be zero before disabling this row.
                Intent brokenpromisesintent = new Intent(EnterPriseDetailsActivity.this, BrokenPromisesActivity.class);
                brokenpromisesintent.putExtra("companyid", companyid);
                brokenpromisesintent.putExtra("unpromise_record", unpromise_record);
                brokenpromisesintent.putExtra("lawsuit_subject_person", lawsuit_subject_person);
                startActivity(brokenpromisesintent);
                break;
            case R.id.ll_tv_epd_adjudicative_document:
                Intent refereedocumentsintent = new Intent(EnterPriseDetailsActivity.this, RefereeDocumentsActivity.class);
                refereedocumentsintent.putExtra("companyid", companyid);
                refereedocumentsintent.putExtra("adjudicative_document", adjudicative_document);
                startActivity(refereedocumentsintent);
                break;
            case R.id.ll_tv_epd_court_announcement:
                Intent courtannouncementintent = new Intent(EnterPriseDetailsActivity.this, CourtAnnouncementActivity.class);
                courtannouncementintent.putExtra("companyid", companyid);
                courtannouncementintent.putExtra("court_announcement", court_announcement);
                startActivity(courtannouncementintent);
                break;
            case R.id.ll_tv_epd_operating_abnormal:
                Intent businessabnormalintent = new Intent(EnterPriseDetailsActivity.this, BusinessaBnormalActivity.class);
                businessabnormalintent.putExtra("companyid", companyid);
                businessabnormalintent.putExtra("operating_abnormal", operating_abnormal);
                startActivity(businessabnormalintent);
                break;
            // Each rights and legal row from here on passes the company id plus its own count
            // under a key named after that count.
            case R.id.ll_tv_epd_brand:
                Intent trademarkintent = new Intent(EnterPriseDetailsActivity.this, TrademarkActivity.class);
                trademarkintent.putExtra("companyid", companyid);
                trademarkintent.putExtra("brand", brand);
                startActivity(trademarkintent);
                break;
            case R.id.ll_tv_epd_patent:
                Intent patentintent = new Intent(EnterPriseDetailsActivity.this, PatentActivity.class);
                patentintent.putExtra("companyid", companyid);
                patentintent.putExtra("patent", patent);
                startActivity(patentintent);
                break;
            case R.id.ll_tv_epd_certificate:
                Intent certificateintent = new Intent(EnterPriseDetailsActivity.this, CertificateActivity.class);
                certificateintent.putExtra("companyid", companyid);
                certificateintent.putExtra("certificate", certificate);
                startActivity(certificateintent);
                break;
            case R.id.ll_tv_epd_copyright:
                Intent workscopyrightintent = new Intent(EnterPriseDetailsActivity.this, WorksCopyrightActivity.class);
                workscopyrightintent.putExtra("companyid", companyid);
                workscopyrightintent.putExtra("copyright", copyright);
                startActivity(workscopyrightintent);
                break;
            case R.id.ll_tv_epd_software_copyright:
                Intent softwarecopyrightintent = new Intent(EnterPriseDetailsActivity.this, SoftwareCopyrightActivity.class);
                softwarecopyrightintent.putExtra("companyid", companyid);
                softwarecopyrightintent.putExtra("software_copyright", software_copyright);
                startActivity(softwarecopyrightintent);
                break;
            case R.id.ll_tv_epd_website:
                Intent websiteintent = new Intent(EnterPriseDetailsActivity.this, WebsiteActivity.class);
                websiteintent.putExtra("companyid", companyid);
                websiteintent.putExtra("website", website);
                startActivity(websiteintent);
                break;
            case R.id.tv_lookmorenews:
                // The news list receives the name under the key companyName with a capital N,
                // unlike the other pages.
                Intent newslistintent = new Intent(this, EnterNewsListActivity.class);
                newslistintent.putExtra("companyName", companyname);
                startActivity(newslistintent);
                break;
            case R.id.iv_includedetaerror_retry:
                // Retry posts to a different endpoint, and its reply is parsed by detailswork in
                // another format than the one enterdetailswork handles.
                detailswork(AppConfig.GETAPPENTERINFO_URL);
                break;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds at most three tag chips. Example: "a&&b/c&d" splits on a double ampersand, a slash or
     * a single ampersand into a, b, c, d; the double ampersand is tried first, so it yields no
     * empty piece, and only a, b and c become chips.
     */
    private void initChildViews(String string) {
        String splitString = "[&]{2}|[/]|[&]";
        String[] split = string.split(splitString);
        // MarginLayoutParams so the flow layout can read spacing. The margins below are raw
        // pixels, not density-scaled.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.leftMargin = 0;
        lp.rightMargin = 24;
        lp.topMargin = 16;
        lp.bottomMargin = 16;
        int j;
        // Caps the chip count at three; shorter splits use their own length, so one tag gives one
        // chip.
        if (split.length >= 3) {
            j = 3;
        } else {
            j = split.length;
        }
        for (int i = 0; i < j; i++) {
            TextView view = new TextView(EnterPriseDetailsActivity.this);
            view.setText(split[i]);
            view.setTextSize(11);
            view.setBackgroundResource(R.drawable.enterdetailstagshape);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(EnterPriseDetailsActivity.this.getResources().getColor(R.color.white));
            // Each chip gets the same params object, so all chips share these margins.
            flowLayout_epd_lablegroup.addView(view, lp);
        }
    }

    /**
     * 方法描述：显示分享弹窗
     * */
    private void showPopupWindow() {
        //初始化contentView
        contentView = View.inflate(EnterPriseDetailsActivity.this, R.layout.popwindow_sharelayout, null);
        //可视化pwindow的窗口大小
        pWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable and outside-touchable, so the back key and taps outside the content can
        // dismiss the popup.
        pWindow.setFocusable(true);
        pWindow.setOutsideTouchable(true);
        //实现背景可以点击
        pWindow.setBackgroundDrawable(new BitmapDrawable());
        // Every dismissal path, whether cancel, background touch or back key, ends here and
        // removes the dim cover. The indexOfChild check makes removal a no-op when the cover is
        // already gone.
        pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mRoot != null && mRoot.indexOfChild(mCover) != -1) {
                    mRoot.removeView(mCover);
                }
            }
        });
        //点击一下消失弹窗
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch that reaches the content view's own listener dismisses the popup.
                // Returning false leaves the event unconsumed.
                if (pWindow != null && pWindow.isShowing()) {
                    pWindow.dismiss();
                }
                return false;

            }
        });
        //设置动画
        pWindow.setAnimationStyle(R.style.PopupAniamtionStyle);
        // The decor view is looked up once and cached for later shares.
        if (mRoot == null) {
            mRoot = (ViewGroup) ((EnterPriseDetailsActivity.this)).getWindow().getDecorView();
        }
        if (mCover == null) {
            mCover = new FrameLayout(EnterPriseDetailsActivity.this);
            // Alpha 0xa3 over black gives a partly transparent dark layer behind the popup.
            mCover.setBackgroundColor(Color.argb(0xa3, 00, 0x00, 0x00));
        }
        // Removes a cover still attached from an earlier share, since addView throws for a child
        // that already has a parent.
        if (mRoot != null && mRoot.indexOfChild(mCover) != -1) {
            mRoot.removeView(mCover);
        }
        // The cover fills the whole decor view and is added before the popup is shown at the
        // bottom.
        mRoot.addView(mCover, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        //设置弹窗上各按钮的点击事件
        contentView.findViewById(R.id.ll_weiboshare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share buttons here and below only show a toast naming the target.
                ToastUtil.showToast(mContext, "微博分享");
            }
        });
        contentView.findViewById(R.id.ll_weixinshare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast(mContext, "微信分享");
            }
        });
        contentView.findViewById(R.id.ll_friendshare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast(mContext, "朋友圈分享");
            }
        });
        contentView.findViewById(R.id.qqshare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast(mContext, "QQ分享");
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing triggers the listener above, which also removes the cover.
                pWindow.dismiss();
            }
        });
        //设置PopupWindow显示的位置
        pWindow.showAtLocation(((EnterPriseDetailsActivity) EnterPriseDetailsActivity.this).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    /**
     * 方法描述：关注
     * 参数：url
     */
    public void attentionEnterwork(String path) {
        RequestParams params = new RequestParams(path);
        long time = System.currentTimeMillis() / 1000;
        // Posts the company id and cached user id. The server decides whether this is a follow or
        // an unfollow.
        params.addBodyParameter("company_id", companyid + "");
        params.addBodyParameter("userId", CacheManager.getInstance(mContext).getJsonData(CacheKey.userid) + "");
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onError(Throwable httpException, boolean isOnCallback) {
                Log.e("Tag", "httpException" + httpException.toString());
                ToastUtil.showdiyshortToast(mContext, "服务器繁忙呀!");
                // Undoes the local flip the click made, restoring the state shown before the
                // click.
                cb_epd_collection.toggle();
            }

            @Override
            public void onCancelled(CancelledException cejson) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    collectionCheangeBean = collectionCheangejson(result);
                    // Only status "1" counts as handled. The handle value "1" means now followed,
                    // and anything else means unfollowed.
                    if ("1".equals(collectionCheangeBean.getStatus())) {
                        String handle = collectionCheangeBean.getHandle();
                        if ("1".equals(handle)) {
                            cb_epd_collection.setChecked(true);
                            ToastUtil.showshortToast(mContext, "关注成功");
                        } else {
                            cb_epd_collection.setChecked(false);
                            ToastUtil.showshortToast(mContext, "取消关注");
                        }
                        // Example: loaded as followed (true); the user unfollows, so the box is
                        // false and differs from the snapshot, and isrefresh becomes false.
                        // Following again makes it true.
                        if (checkboxischeck != cb_epd_collection.isChecked()) {
                            isrefresh = false;
                        } else {
                            isrefresh = true;
                        }
                        // Other screens can read this cached flag.
                        CacheManager.getInstance(mContext).putBoolean(CacheKey.isrefresh, isrefresh);
                    }
                }
            }
        });
    }

    /**
     * 类型描述：解析关注结果
     */
    public CollectionCheangeBean collectionCheangejson(String json) {
        Gson gson = new Gson();
        // Gson maps the reply's JSON keys to the bean's fields. The result is kept in the field as
        // well as returned.
        collectionCheangeBean = gson.fromJson(json, CollectionCheangeBean.class);
        return collectionCheangeBean;
    }

    /**
     * 方法描述：重新请求企业详情
     */
    public void detailswork(String path) {
        RequestParams params = new RequestParams(path);
        // Unlike enterdetailswork, this request also sends the company name, and the id under the
        // key companyId.
        params.addBodyParameter("companyname", companyname + "");
        params.addBodyParameter("companyId", companyid);
        params.addBodyParameter("userId", CacheManager.getInstance(mContext).getJsonData(CacheKey.userid) + "");
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onError(Throwable httpException, boolean isOnCallback) {
                Log.e("Tag", "httpException" + httpException.toString());
                // Shows the error panel with its retry button in place of both content and loading
                // views.
                EnterPriseDetailsActivity.this.animaition.stop();
                sv_epd_details.setVisibility(View.GONE);
                ll_dataerror.setVisibility(View.VISIBLE);
                ll_dataloading.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(CancelledException cejson) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    Log.e("Tag", "" + result.toString());
                    enterprisedetailsnewbean = enterprisedetailsnewbeanjson(result.toString());
                    // Content is shown only for a non-null parse; otherwise the current panels
                    // stay as they are.
                    if (enterprisedetailsnewbean != null) {
                        animaition.stop();
                        sv_epd_details.setVisibility(View.VISIBLE);
                        ll_dataloading.setVisibility(View.GONE);
                        ll_dataerror.setVisibility(View.GONE);
                        // The reply carries two fields that are themselves JSON strings, parsed
                        // separately into the base record and the info record.
                        mEnterPriseDetailsBaseBean = basejson(enterprisedetailsnewbean.getBaseJson());
                        mBaseInfoJsonBeans = baseinfojson(enterprisedetailsnewbean.getBaseInfoJson());
                        // Only the first element of each nested list is used.
                        mBaseDatas = mEnterPriseDetailsBaseBean.getRESULTDATA().get(0);
                        mDocsBeans = mBaseInfoJsonBeans.getResponse().getDocs().get(0);
                        Log.e("Tag", "************" + mBaseDatas.toString());
                        initChildViews(mDocsBeans.getTag());
                        // Loads the logo with the default icon as placeholder and on error.
                        // DiskCacheStrategy.SOURCE caches the original download.
                        Glide.with((Context) mContext).load(mDocsBeans.getCompany_logo()).placeholder(R.drawable.defutcompanyicon).error(R.drawable.defutcompanyicon).fitCenter().dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_epd_img);
                        tv_enterprisedetails_title.setText(mBaseDatas.getENTNAME());
                        // Name and id from this reply replace the current values, so later
                        // sub-pages use them.
                        companyname = mBaseDatas.getENTNAME();
                        companyid = mDocsBeans.getCompany_id();
                        tv_epd_legal_representative.setText(mBaseDatas.getFRDB());
                        tv_epd_register_capital.setText(mBaseDatas.getREGCAP());
                        tv_epd_registerdate.setText(mBaseDatas.getESDATE());
                        tv_epd_phone_number.setText(mDocsBeans.getPhone_number());
                        tv_epd_industry.setText(mBaseDatas.getINDUSTRY());
                        tv_epd_company_type.setText(mBaseDatas.getENTTYPE());
                        tv_epd_business_scope.setText(mBaseDatas.getOPSCOPE());
                        tv_epd_email.setText(mDocsBeans.getEmail());
                        tv_epd_registration_address.setText(mDocsBeans.getRegistration_address());
                        webstring = mDocsBeans.getWebsite();
                        if (StringUtil.isNotBlank(webstring)) {
                            String[] split = webstring.split(",");
                            for (int i = 0; i < split.length; i++) {
                                String substring = split[i].length() >= 4 ? split[i].substring(0, 4) : split[i];
                                if ("http".equals(substring)) {
                                    linkinfoList.add(split[i]);
                                } else {
                                    linkinfoList.add("http://" + split[i] + "/");
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * 类型描述：解析企业基本信息
     */
    private EnterPriseDetailsBaseBean basejson(String json) {
        Gson gson = new Gson();
        // Stores the parse in the field as well; detailswork assigns the same object again.
        mEnterPriseDetailsBaseBean = gson.fromJson(json, EnterPriseDetailsBaseBean.class);
        return mEnterPriseDetailsBaseBean;
    }

    /**
     * 类型描述：解析企业附加信息
     */
    private BaseInfoJsonBean baseinfojson(String json) {
        Gson gson = new Gson();
        // Parses the second nested JSON string; the field and the return value hold the same
        // object.
        mBaseInfoJsonBeans = gson.fromJson(json, BaseInfoJsonBean.class);
        return mBaseInfoJsonBeans;
    }

    /**
     * 类型描述：解析企业详情
     */
    public EnterPriseDetailsNewBean enterprisedetailsnewbeanjson(String json) {
        Gson gson = new Gson();
        // Parses the retry endpoint's outer reply; both nested JSON fields stay strings until
        // basejson and baseinfojson parse them.
        enterprisedetailsnewbean = gson.fromJson(json, EnterPriseDetailsNewBean.class);
        return enterprisedetailsnewbean;
    }

    /**
     * 方法描述：联网请求企业信息
     * 参数：网址
     */
    public void enterdetailswork(String path) {
        RequestParams params = new RequestParams(path);
        // The + "" turns a null id into the text null, so the parameter is always present.
        params.addBodyParameter("company_id", companyid + "");
        params.addBodyParameter("userId", CacheManager.getInstance(mContext).getJsonData(CacheKey.userid) + "");
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onError(Throwable httpException, boolean isOnCallback) {
                Log.e("Tag", "httpException" + httpException.toString());
                // On failure the error panel replaces the loading view, and datareset(false)
                // zeroes the counters and disables every row, the record row included.
                EnterPriseDetailsActivity.this.animaition.stop();
                sv_epd_details.setVisibility(View.GONE);
                ll_dataerror.setVisibility(View.VISIBLE);
                ll_dataloading.setVisibility(View.GONE);
                datareset(false);
            }

            @Override
            public void onCancelled(CancelledException cejson) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    Log.e("Tag", result + "");
                    enterPriseDetailsBean = searchresultjson(result);
                    // Status "1" fills the page from the reply. Any other status still shows the
                    // page with only the intent's name; see the else branch.
                    if ("1".equals(enterPriseDetailsBean.getStatus())) {
                        animaition.stop();
                        sv_epd_details.setVisibility(View.VISIBLE);
                        ll_dataloading.setVisibility(View.GONE);
                        Log.e("Tag", enterPriseDetailsBean.toString() + "");
                        baseJson = enterPriseDetailsBean.getBaseJson();
                        // Attention status "1" means followed. The checkbox is set before its
                        // state is captured below.
                        String attention_status = enterPriseDetailsBean.getAttention_status();
                        if ("1".equals(attention_status)) {
                            cb_epd_collection.setChecked(true);
                        } else {
                            cb_epd_collection.setChecked(false);
                        }
                        // The snapshot is taken before any user click can change the box, so
                        // attentionEnterwork compares against the server's state.
                        checkboxischeck = cb_epd_collection.isChecked();
                        company_number_app = enterPriseDetailsBean.getCompany_number_app();
                        annual_report = enterPriseDetailsBean.getAnnual_report();
                        // The news block shows only when the reply has news entries.
                        if (enterPriseDetailsBean.getNewsResults().size() != 0) {
                            rl_newsgroup.setVisibility(View.VISIBLE);
                            mEnterNewsBeans.clear();//清空
                            mEnterNewsBeans.addAll(enterPriseDetailsBean.getNewsResults());
                            mEnterNewsAdapter.notifyDataSetChanged();
                        } else {
                            rl_newsgroup.setVisibility(View.GONE);

                        }
                        // The header block runs only when the reply has a header record, so with
                        // an empty list the title and contact fields keep their layout defaults.
                        if (baseJson.size() != 0) {
                            Glide.with((Context) mContext).
                                    load(baseJson.get(0).getCompany_logo())
                                    .placeholder(R.drawable.defutcompanyicon)
                                    .error(R.drawable.defutcompanyicon)
                                    .fitCenter()
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(iv_epd_img);
                            tv_enterprisedetails_title.setText(baseJson.get(0).getCompany_name());
                            // Name and id are replaced before the two chained requests, because
                            // findnotepadcountnetwork and nextenterinfowork both read these fields
                            // when building their parameters.
                            companyname = baseJson.get(0).getCompany_name();
                            companyid = baseJson.get(0).getCompany_id();
                            findnotepadcountnetwork(AppConfig.FINDNOTEPADCOUNT_URL);
                            nextenterinfowork(AppConfig.QUERY_INVESTIONSOFENTERPRISE_URL);
                            tv_operating_status.setText(baseJson.get(0).getOperating_status());
                            // Records the company in the cached search history.
                            saveSearchHistory(baseJson.get(0).getCompany_name());//历史记录
                            initChildViews(baseJson.get(0).getTag());
                            tv_epd_updatetime.setText("更新时间:  " + baseJson.get(0).getUpdatetime());
                            tv_epd_legal_representative.setText(baseJson.get(0).getLegal_representative());
                            tv_epd_register_capital.setText(baseJson.get(0).getRegister_capital());
                            tv_epd_registerdate.setText(baseJson.get(0).getRegisterDate());
                            tv_epd_phone_number.setText(baseJson.get(0).getPhone_number());
                            tv_epd_industry.setText(baseJson.get(0).getIndustry());
                            tv_epd_company_type.setText(baseJson.get(0).getCompany_type());
                            tv_epd_business_scope.setText(baseJson.get(0).getBusiness_scope());
                            tv_epd_email.setText(baseJson.get(0).getEmail());
                            tv_epd_registration_address.setText(baseJson.get(0).getRegistration_address());
                            webstring = baseJson.get(0).getWebsite();
                            if (StringUtil.isNotBlank(webstring)) {
                                String[] split = webstring.split(",");
                                for (int i = 0; i < split.length; i++) {
                                    String substring = split[i].length() >= 4 ? split[i].substring(0, 4) : split[i];
                                    if ("http".equals(substring)) {
                                        linkinfoList.add(split[i]);
                                    } else {
                                        linkinfoList.add("http://" + split[i] + "/");
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                        if (company_number_app.size() != 0) {
                            // Counter labels use + "", so a null count shows as the text null.
                            tv_epd_change_record.setText(company_number_app.get(0).getChange_record() + "");
                            affiliate = company_number_app.get(0).getAffiliate();
                            foreign_investment = company_number_app.get(0).getForeign_investment();
                            unpromise_record = company_number_app.get(0).getUnpromise_record();
                            lawsuit_subject_person = company_number_app.get(0).getLawsuit_subject_person();
                            adjudicative_document = company_number_app.get(0).getAdjudicative_document();
                            tv_epd_adjudicative_document.setText(adjudicative_document + "");
                            court_announcement = company_number_app.get(0).getCourt_announcement();
                            tv_epd_court_announcement.setText(court_announcement + "");
                            operating_abnormal = company_number_app.get(0).getOperating_abnormal();
                            tv_epd_operating_abnormal.setText(operating_abnormal + "");
                            brand = company_number_app.get(0).getBrand();
                            tv_epd_brand.setText(brand + "");
                            patent = company_number_app.get(0).getPatent();
                            tv_epd_patent.setText(patent + "");
                            certificate = company_number_app.get(0).getCertificate();
                            tv_epd_certificate.setText(certificate + "");
                            copyright = company_number_app.get(0).getCopyright();
                            tv_epd_copyright.setText(copyright + "");
                            software_copyright = company_number_app.get(0).getSoftware_copyright();
                            tv_epd_software_copyright.setText(software_copyright + "");
                            website = company_number_app.get(0).getWebsite();
                            tv_epd_website.setText(website + "");
                        } else {
                            // With no counter record, every counter is zeroed and the rows
                            // disabled. Passing true keeps the record row enabled, since its count
                            // comes from nextenterinfowork.
                            if (!"1".equals(enterPriseDetailsBean.getStatus())) {
                                datareset(false);
                            } else {
                                datareset(true);
                            }
                        }
                    } else {
                        // For a non-"1" status the content is shown without the detail fields. The
                        // title falls back to the intent's name, and both chained requests still
                        // go out with that name.
                        animaition.stop();
                        sv_epd_details.setVisibility(View.VISIBLE);
                        ll_dataloading.setVisibility(View.GONE);
                        ll_dataerror.setVisibility(View.GONE);
                        tv_enterprisedetails_title.setText(companyname);
                        findnotepadcountnetwork(AppConfig.FINDNOTEPADCOUNT_URL);
                        nextenterinfowork(AppConfig.QUERY_INVESTIONSOFENTERPRISE_URL);
                    }
                }
            }
        });
    }


    /**
     * 类型描述：解析企业信息
     */
    public EnterPriseDetailsBean searchresultjson(String result) {
        Gson gson = new Gson();
        enterPriseDetailsBean = gson.fromJson(result, EnterPriseDetailsBean.class);
        return enterPriseDetailsBean;
    }

    /**
     * 方法描述：联网请求交流记录数和企业评分
     */
    public void findnotepadcountnetwork(String path) {

        RequestParams params = new RequestParams(path);
        // The name is posted without the + "" guard used elsewhere, so a null name is passed as
        // is.
        params.addBodyParameter("name", companyname);
        params.addBodyParameter("userId", CacheManager.getInstance(mContext).getJsonData(CacheKey.userid));
        x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onCancelled(CancelledException cejson) {
                    }

                    @Override
                    public void onError(Throwable httpException, boolean isOnCallback) {
                        // Only a toast on failure; the score label keeps its earlier text.
                        ToastUtil.showToast(mContext, "交流记录信息获取失败!");
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        if (result != null) {

                            Log.e("Tag", result);
                            communicationrecordCountBean = countjson(result);
                            // Only the score is shown, after its label.
                            tv_enterscore.setText("企业评分：" + communicationrecordCountBean.getScore());
                        }
                    }
                }

        );

    }


    /**
     * 类型描述：解析交流记录数
     */
    private CommunicationrecordCountBean countjson(String json) {
        Gson gson = new Gson();
        communicationrecordCountBean = gson.fromJson(json, CommunicationrecordCountBean.class);
        return communicationrecordCountBean;
    }

    /**
     * 方法描述：请求企业投资信息的方法
     */
    public void nextenterinfowork(String path) {

        RequestParams params = new RequestParams(path);
        // Investment projects are looked up by company name alone, with no user id.
        params.addBodyParameter("enterpriseName", companyname + "");
        Log.e("Tag", "companyname:" + companyname);
        x.http().post(params, new Callback.CommonCallback<String>() {

                    @Override
                    public void onCancelled(CancelledException cejson) {
                    }

                    @Override
                    public void onError(Throwable httpException, boolean isOnCallback) {
                        Log.e("Tag", "httpException" + httpException.toString());
                        ToastUtil.showToast(mContext, "服务器繁忙呀！");
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        if (result != null) {
                            Log.e("Tag", "..............." + result);
                            mNowProjectBean = json(result);
                            // The size arrives as a string and is shown unchanged on the record
                            // row.
                            String numFound = mNowProjectBean.getSize();
                            tv_epd_record.setText(numFound + "");
                            // The zero checks need the counter record and the report bean. Without
                            // them, datareset(true) zeroes and disables every row except the
                            // record row, whose count was just set.
                            if (company_number_app != null && company_number_app.size() != 0 && annual_report != null) {
                                cheakdataisEmpty();
                            } else {
                                datareset(true);
                            }


                        }
                    }
                }

        );
    }

    /**
     * 类型描述：解析企业投资信息
     */
    private NowProjectBean json(String json) {
        Gson gson = new Gson();
        mNowProjectBean = gson.fromJson(json, NowProjectBean.class);
        return mNowProjectBean;
    }


    /**
     * 方法描述：保存搜索历史，最多保留6条
     */
    public void saveSearchHistory(String text) {
        if (!StringUtil.isEmpty(text)) {
            // Cached history is one comma-joined string. String.split drops trailing empty
            // strings, so a stored "a,b," gives [a, b].
            String[] tmpHistory = CacheManager.getInstance(mContext).getJsonData("search_history").split(",");
            ArrayList<String> historylist = new ArrayList<String>(Arrays.asList(tmpHistory));
            if (historylist.size() > 0) {
                // Moves the name to the front, dropping its first earlier occurrence. Example:
                // history a,b,c with text b becomes b,a,c.
                if (historylist.contains(text)) {
                    historylist.remove(text);
                }
                historylist.add(0, text);
            }
            if (historylist.size() > 0) {
                StringBuilder sb = new StringBuilder();
                int histsize = historylist.size();
                // Keeps at most six entries. Each entry is followed by a comma; starting from an
                // empty store the list is [text, ""], written as "text,,", and the trailing
                // empties vanish on the next split.
                if (historylist.size() >= 6) {
                    histsize = 6;
                }
                for (int i = 0; i < histsize; i++) {
                    sb.append(historylist.get(i) + ",");
                }
                CacheManager.getInstance(mContext).putJsonData("search_history", sb.toString());
            } else {
                CacheManager.getInstance(mContext).putJsonData("search_history", text);
            }
        }
    }

    /**
     * Sets every counter label to 0 and disables rows through changeZero. The record label is not
     * touched, and isrecord decides whether its row is disabled too.
     */
    private void datareset(boolean isrecord) {
        tv_epd_change_record.setText("0");
        tv_epd_adjudicative_document.setText("0");
        tv_epd_court_announcement.setText("0");
        tv_epd_operating_abnormal.setText("0");
        tv_epd_brand.setText("0");
        tv_epd_patent.setText("0");
        tv_epd_certificate.setText("0");
        tv_epd_copyright.setText("0");
        tv_epd_software_copyright.setText("0");
        tv_epd_website.setText("0");
        changeZero(isrecord);
    }

    /**
     * Disables only the rows whose count is zero. The affiliate and broken-promise rows need both
     * of their counts zero, and the annual report row is disabled when its year string is empty.
     * Requires mNowProjectBean to be set and company_number_app to have an element.
     */
    private void cheakdataisEmpty() {
        if (StringUtil.isZero(mNowProjectBean.getSize())) {
            changeViewclick(ll_tv_epd_record, iv_record, R.drawable.recordn);
        }
        if (StringUtil.isZero(company_number_app.get(0).getChange_record())) {
            changeViewclick(ll_tv_epd_change_record, iv_commercial, R.drawable.commercialn);
        }
        if (StringUtil.isZero(company_number_app.get(0).getAffiliate()) && StringUtil.isZero(company_number_app.get(0).getForeign_investment())) {
            changeViewclick(ll_tv_epd_affiliate, iv_affiliate, R.drawable.adjudicative_documentn);
        }
        // StringUtil.isEmpty rather than isZero, because this value is a year list, not a count.
        if (StringUtil.isEmpty(annual_report.getAnnual_report_year())) {
            changeViewclick(ll_tv_epd_annual_report_year, iv_report_year, R.drawable.report_yearn);
        }
        if (StringUtil.isZero(company_number_app.get(0).getUnpromise_record()) && StringUtil.isZero(company_number_app.get(0).getLawsuit_subject_person())) {
            changeViewclick(ll_tv_epd_unpromise_record, iv_unpromise_record,R.drawable.unpromise_recordn);
        }
        if (StringUtil.isZero(company_number_app.get(0).getAdjudicative_document())) {
            changeViewclick(ll_tv_epd_adjudicative_document, iv_adjudicative_document,R.drawable.adjudicative_documentn);
        }
        if (StringUtil.isZero(company_number_app.get(0).getCourt_announcement())) {
            changeViewclick(ll_tv_epd_court_announcement, iv_court_announcement, R.drawable.court_announcementn);
        }
        if (StringUtil.isZero(company_number_app.get(0).getOperating_abnormal())) {
            changeViewclick(ll_tv_epd_operating_abnormal, iv_operating_abnormal, R.drawable.operating_abnormaln);
        }
        if (StringUtil.isZero(company_number_app.get(0).getBrand())) {
            changeViewclick(ll_tv_epd_brand, iv_brand, R.drawable.brandn);
        }
        if (StringUtil.isZero(company_number_app.get(0).getPatent())) {
            changeViewclick(ll_tv_epd_patent, iv_patent, R.drawable.patentn);
        }
        if (StringUtil.isZero(company_number_app.get(0).getCertificate())) {
            changeViewclick(ll_tv_epd_certificate, iv_certificate, R.drawable.certificaten);
        }
        if (StringUtil.isZero(company_number_app.get(0).getCopyright())) {
            changeViewclick(ll_tv_epd_copyright, iv_copyright, R.drawable.copyrightn);
        }
        if (StringUtil.isZero(company_number_app.get(0).getSoftware_copyright())) {
            changeViewclick(ll_tv_epd_software_copyright, iv_software_copyright, R.drawable.software_copyrightn);
        }
        if (StringUtil.isZero(company_number_app.get(0).getWebsite())) {
            changeViewclick(ll_tv_epd_website, iv_website,R.drawable.websiten);
        }
    }

    /**
     * Disables every row unconditionally except the record row, which stays enabled when isrecord
     * is true so a count from nextenterinfowork can still be opened.
     */
    public void changeZero(boolean isrecord) {
        if (!isrecord) {
            changeViewclick(ll_tv_epd_record, iv_record, R.drawable.recordn);
        }
        changeViewclick(ll_tv_epd_affiliate, iv_affiliate, R.drawable.adjudicative_documentn);
        changeViewclick(ll_tv_epd_change_record, iv_commercial, R.drawable.commercialn);
        changeViewclick(ll_tv_epd_annual_report_year, iv_report_year, R.drawable.report_yearn);
        changeViewclick(ll_tv_epd_unpromise_record, iv_unpromise_record,R.drawable.unpromise_recordn);
        changeViewclick(ll_tv_epd_adjudicative_document, iv_adjudicative_document,R.drawable.adjudicative_documentn);
        changeViewclick(ll_tv_epd_court_announcement, iv_court_announcement, R.drawable.court_announcementn);
        changeViewclick(ll_tv_epd_operating_abnormal, iv_operating_abnormal, R.drawable.operating_abnormaln);
        changeViewclick(ll_tv_epd_brand, iv_brand, R.drawable.brandn);
        changeViewclick(ll_tv_epd_patent, iv_patent, R.drawable.patentn);
        changeViewclick(ll_tv_epd_certificate, iv_certificate, R.drawable.certificaten);
        changeViewclick(ll_tv_epd_copyright, iv_copyright, R.drawable.copyrightn);
        changeViewclick(ll_tv_epd_software_copyright, iv_software_copyright, R.drawable.software_copyrightn);
        changeViewclick(ll_tv_epd_website, iv_website,R.drawable.websiten);
    }

    /**
     * Swaps the row's icon and disables the row so its click listener no longer fires. Nothing in
     * this class re-enables a row, so a disabled row stays disabled for the life of the activity.
     */
    private void changeViewclick(View view, ImageView imageView, int icon) {
        imageView.setBackgroundResource(icon);
        view.setEnabled(false);
    }



}

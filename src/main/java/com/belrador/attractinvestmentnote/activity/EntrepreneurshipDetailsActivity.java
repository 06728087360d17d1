/*
 * Shows the detail page for one startup, identified by the "startupid" intent extra. On creation
 * it injects views, posts the id and the cached user id to the startup-info URL, and loops a
 * loading animation until the callback shows either the content scroll view or an error panel
 * whose retry image runs the same request again. A response with status "1" is parsed by Gson into
 * list fields, and the adapter and tag helpers then read those fields, so they must run only after
 * the fields are assigned. The follow checkbox posts a toggle request and writes to the cache
 * whether the home page needs refreshing.
 */
package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.LinkInfoAdapter;
import com.belrador.attractinvestmentnote.adapter.MilestoneAdapter;
import com.belrador.attractinvestmentnote.adapter.RecordsFinancingAdapter;
import com.belrador.attractinvestmentnote.adapter.TeamInfoAdapter;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.javabean.CollectionCheangeBean;
import com.belrador.attractinvestmentnote.javabean.EntrepreneurshipDetailsBean;
import com.belrador.attractinvestmentnote.javabean.EntrepreneurshipDetailsBean.EntrepreneurshipDetailsBaseinfo;
import com.belrador.attractinvestmentnote.javabean.MilestoneBean;
import com.belrador.attractinvestmentnote.javabean.RecordsFinancingBean;
import com.belrador.attractinvestmentnote.javabean.SimilarCompanyBean;
import com.belrador.attractinvestmentnote.javabean.TeamInfoBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.utils.DensityUtil;
import com.belrador.attractinvestmentnote.utils.ImagerLoaderUtils;
import com.belrador.attractinvestmentnote.utils.ImmonsionUtils;
import com.belrador.attractinvestmentnote.utils.StringUtil;
import com.belrador.attractinvestmentnote.utils.ToastUtil;
import com.belrador.attractinvestmentnote.view.IsCallPhoneDialog;
import com.belrador.attractinvestmentnote.view.MyListView;
import com.belrador.attractinvestmentnote.view.PhotoDialog;
import com.belrador.attractinvestmentnote.view.XCFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

// 创业公司详情
@ContentView(R.layout.activity_entrepreneurshipdetails)
public class EntrepreneurshipDetailsActivity extends SwipeBackActivity implements
		OnClickListener {

	/**
	 * Error panel. It, the loading panel and sv_epds_view form three states, and initanimotion and
	 * the request callbacks make exactly one of them visible.
	 */
	@ViewInject(R.id.ll_dataerror)
	private LinearLayout ll_dataerror;
	
	@ViewInject(R.id.iv_includedetaerror_retry)
	private ImageView iv_includedetaerror_retry;// 点击重试
	
	@ViewInject(R.id.iv_animation_loading)
	private ImageView iv_animation_loading;
	
	@ViewInject(R.id.ll_dataloading)
	private LinearLayout ll_dataloading;
	
	@ViewInject(R.id.flowLayout_epsd_baselablegroup)
	private XCFlowLayout flowLayout_epsd_baselablegroup;// 基本信息分类布局
	
	@ViewInject(R.id.flowLayout_epsd_companylablegroup)
	private XCFlowLayout flowLayout_epsd_companylablegroup;//详情分类布局
	
	@ViewInject(R.id.cb_epsd_collection)
	private CheckBox cb_epsd_collection;// 收藏
	
	@ViewInject(R.id.tv_lookkphoto)
	private TextView tv_lookkphoto;// 查看大图

	/**
	 * Created on the first tap of tv_lookkphoto and reused after that, so it keeps the picture URL
	 * it was given on that first tap.
	 */
	private PhotoDialog photoDialog;

	@ViewInject(R.id.ll_iv_epsd_back)
	private LinearLayout ll_iv_epsd_back;// 返回

	@ViewInject(R.id.ll_tv_epsd_share)
	private LinearLayout ll_tv_epsd_share;// 分享

	@ViewInject(R.id.iv_epsd_img)
	private ImageView iv_epsd_img;// 基本信息图片

	@ViewInject(R.id.iv_epsd_startup_brief_picture)
	private ImageView iv_epsd_startup_brief_picture;// 简介图片

	@ViewInject(R.id.tv_epsd_company_name)
	private TextView tv_epsd_company_name;// 公司名称

	@ViewInject(R.id.tv_epsd_content)
	private TextView tv_epsd_content;// 基本信息

	@ViewInject(R.id.tv_epsd_startup_contact_mail)
	private TextView tv_epsd_startup_contact_mail;// 邮箱

	@ViewInject(R.id.tv_epsd_startup_contact_phone)
	private TextView tv_epsd_startup_contact_phone;// 电话号码

	@ViewInject(R.id.tv_epsd_startup_contact_address)
	private TextView tv_epsd_startup_contact_address;// 地址

	@ViewInject(R.id.tv_epsd_startup_brief)
	private TextView tv_epsd_startup_brief;// 简介

	@ViewInject(R.id.tv_epsd_companyinfo)
	private TextView tv_epsd_companyinfo;// 描述
	
	@ViewInject(R.id.tv_epsd_updatetime)
	private TextView tv_epsd_updatetime;// 更新时间	
	
	@ViewInject(R.id.mlv_milestone)
	private MyListView mlv_milestone;// 重大事件

	@ViewInject(R.id.mlv_teaminfo)
	private MyListView mlv_teaminfo;// 团队信息

	@ViewInject(R.id.mlv_epsd_recordsfinancing)
	private MyListView mlv_epsd_recordsfinancing;// 融资纪录

	@ViewInject(R.id.mylv_epsd_website)
	private MyListView mylv_epsd_website;// 网站

	@ViewInject(R.id.ll_similarcompany_group)
	private LinearLayout ll_similarcompany_group;// 相同类似公司

	/**
	 * Built only after a successful load, over the list objects that come from the parsed response
	 * bean.
	 */
	private MilestoneAdapter milestoneAdapter;
	private TeamInfoAdapter teamInfoAdapter;
	private RecordsFinancingAdapter recordsFinancingAdapter;

	/**
	 * Content container, hidden while loading and on error.
	 */
	@ViewInject(R.id.sv_epds_view)
	private ScrollView sv_epds_view;

	// 公司类型字符串
	private String string = "手机&电子商务&移动生态";
	//业务字符串
	private String companystring = "企业服务&办公OA&大公司新产品&办公OA&企业服务";

	// 网址
	private String webstring = "";

	// 相关链接网站 集合
	private List<String> linkinfoList = new ArrayList<String>();
	// 相同类似公司
	private View contentView;

	/**
	 * Read from the intent in initview and sent as startup_id in both requests. If the extra is
	 * absent, the string concatenation sends the text "null".
	 */
	private String startupid;// 公司id

	// 获取 基本信息 Json
	private List<EntrepreneurshipDetailsBaseinfo> baseJson = new ArrayList<EntrepreneurshipDetailsBaseinfo>();

	// 获取 融资纪录 集合
	private List<RecordsFinancingBean> financingJson = new ArrayList<RecordsFinancingBean>();

	// 获取 团队信息 集合
	private List<TeamInfoBean> teamJson = new ArrayList<TeamInfoBean>();

	// 获取 重大事件 集合
	private List<MilestoneBean> milepostJson = new ArrayList<MilestoneBean>();

	// 类似公司 集合
	private List<SimilarCompanyBean> similarJson = new ArrayList<SimilarCompanyBean>();

	/**
	 * Latest parsed detail response. entrepreneurshipDetailsjson assigns it as well as returning
	 * it.
	 */
	private EntrepreneurshipDetailsBean entrepreneurshipDetailsBean;

	/**
	 * Looping frame animation on the loading image. initanimotion starts it, and the detail
	 * callbacks stop it on success and on error.
	 */
	private AnimationDrawable animaition;

	// 关注公司 bean
	private CollectionCheangeBean collectionCheangeBean;

	/**
	 * Value written to CacheKey.isrefresh after a follow change. attentionEnterwork shows how it
	 * is derived.
	 */
	private boolean isrefresh = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must happen first, because initview registers listeners on the injected fields
		// and its request changes their visibility.
		x.view().inject(this);		
		ImmonsionUtils.applyKitKatTranslucency(this);
		initview();
	}

	/**
	 * Puts the screen into its loading state: content and error panels hidden, loading panel
	 * shown, and the animation list set as the image background and played in a loop.
	 */
	private void initanimotion() {

		sv_epds_view.setVisibility(View.GONE);
		ll_dataloading.setVisibility(View.VISIBLE);
		ll_dataerror.setVisibility(View.GONE);
		iv_animation_loading
				.setBackgroundResource(R.drawable.lottery_animlist);
		animaition = (AnimationDrawable) iv_animation_loading.getBackground();
		animaition.setOneShot(false);
		animaition.start();// 开启动画

	}

	private void initview() {
		// Flags the home page for refresh as soon as the page opens. A later follow change in
		// attentionEnterwork can overwrite this flag.
		CacheManager.getInstance(mContext).putBoolean(CacheKey.isrefresh, true);//需要刷新首页

		startupid = getIntent().getStringExtra("startupid");
		Log.e("Tag", "root:" + startupid);
		startupdetailswork(AppConfig.GETSTARTUPINFO_URL);

		tv_lookkphoto.setOnClickListener(this);
		
		ll_iv_epsd_back.setOnClickListener(this);
		ll_tv_epsd_share.setOnClickListener(this);
		cb_epsd_collection.setOnClickListener(this);//添加关注
		iv_includedetaerror_retry.setOnClickListener(this);
		// Tapping the phone text opens a call confirmation dialog through onClick.
		tv_epsd_startup_contact_phone.setOnClickListener(this);//打电话

	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	private void initwebsite() {
		// Binds the links that startupdetailswork normalized. A row tap opens WebActivity with
		// that row's link as the "url" extra.
		LinkInfoAdapter adapter = new LinkInfoAdapter(mContext, linkinfoList);
		mylv_epsd_website.setAdapter(adapter);
		mylv_epsd_website.setFocusable(false);// 设置是否获得焦点

		mylv_epsd_website.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent intent = new Intent(EntrepreneurshipDetailsActivity.this,
						WebActivity.class);
				intent.putExtra("url", linkinfoList.get(position));
				startActivity(intent);
			}
		});

	}

	private void initmilestonelistview() {
		// Binds the milestone rows to milepostJson as assigned by the last successful load.
		milestoneAdapter = new MilestoneAdapter(mContext, milepostJson);
		mlv_milestone.setAdapter(milestoneAdapter);
		mlv_milestone.setFocusable(false);// 设置是否获得焦点

	}

	private void initteamInfolistview() {
		// Each row tap copies five fields of that team member into extras for
		// TeamInfoDetailsActivity. The position indexes teamJson, the same list the adapter was
		// built from.
		teamInfoAdapter = new TeamInfoAdapter(mContext, teamJson);
		mlv_teaminfo.setAdapter(teamInfoAdapter);
		mlv_teaminfo.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent intent = new Intent(EntrepreneurshipDetailsActivity.this,
						TeamInfoDetailsActivity.class);
				intent.putExtra("brief", teamJson.get(position).getTeam_brief());
				intent.putExtra("photo", teamJson.get(position).getTeam_photo());
				intent.putExtra("name", teamJson.get(position).getTeam_name());
				intent.putExtra("telephone", teamJson.get(position).getTeam_contact_telephone());
				intent.putExtra("mail", teamJson.get(position).getTeam_contact_mail());

				startActivity(intent);

			}
		});

		mlv_teaminfo.setFocusable(false);// 设置是否获得焦点
	}

	private void initrecordsFinancinglistview() {
		// Binds the financing rows to financingJson from the last successful load.
		recordsFinancingAdapter = new RecordsFinancingAdapter(mContext,
				financingJson);
		mlv_epsd_recordsfinancing.setAdapter(recordsFinancingAdapter);
		mlv_epsd_recordsfinancing.setFocusable(false);// 设置是否获得焦点
	}

	// 添加相同类似公司，最多 5 个
	private void initsimilarcompanyitem() {

		// The loop bound caps the rows at five: seven similar companies give five rows, and two
		// give two. Each row shows the company name and loads its logo.
		for (int i = 0; i < 5 && i < similarJson.size(); i++) {
			contentView = View.inflate(this, R.layout.item_similarcompany, null);
			TextView textView = (TextView) contentView.findViewById(R.id.tv_similarcompanyname);
			textView.setText(similarJson.get(i).getSimilar_name());
			ImageView imageView = (ImageView) contentView.findViewById(R.id.iv_simc_img);
			ImagerLoaderUtils.getInstance(mContext).loaderIamge(
					similarJson.get(i).getSimilar_logo(), imageView);

			ll_similarcompany_group.addView(contentView);

			// Copied into a final local so each click listener keeps its own company id. A tap
			// starts a new instance of this activity for that company, so detail pages stack on
			// top of this one.
			final String startup_id = similarJson.get(i).getSimilar_startup_id();
			Log.e("Tag", "zhi：" + startup_id);

			contentView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(EntrepreneurshipDetailsActivity.this,
							EntrepreneurshipDetailsActivity.class);
					intent.putExtra("startupid", startup_id);
					startActivity(intent);
				}
			});

		}

	}	

	// 公司类型 标签
	private void initChildViews(String key) {

		// Splits on "&&", a single "&" or "/". Because "&&" is tried first, a doubled ampersand
		// leaves no empty piece: "a&&b/c&d" gives a, b, c, d.
		String pattern = "[&]{2}|[/]|[&]";
		String[] array = key.split(pattern);
		for (int i = 0; i < array.length; i++) {// 将子控件添加到父View中,有几个数据就循环几次

			// Only indices 0 to 2 become tags, so "a&&b/c&d" shows a, b and c in the base label
			// group.
			if (i <= 2) {// 只要前三个数据
				// 动态生成子 View
				TextView tv = new TextView(EntrepreneurshipDetailsActivity.this);
				// 这里的操作和在Adapter里的差不多
				tv.setText(array[i]);
				tv.setTextSize(11);
				tv.setBackgroundResource(R.drawable.shipscreenlableshaper);
				tv.setGravity(Gravity.CENTER);
				tv.setTextColor(getResources().getColor(R.color.deftextcolor));
				// 将子View添加到流式布局里面
				ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				// These margins are in pixels: none on the left, 24 on the right and 16 above and
				// below each tag.
				params.leftMargin = 0;
				params.rightMargin = 24;
				params.topMargin = 16;
				params.bottomMargin = 16;

				flowLayout_epsd_baselablegroup.addView(tv, params);
			}
		}

	}

	// 业务 标签
	private void initCompanyLable(String key) {
		// Same splitting as initChildViews, but with no cap. Every piece becomes a tag in the
		// company label group, with 25-pixel margins on all sides.
		String pattern = "[&]{2}|[/]|[&]";
		String[] array = key.split(pattern);
		for (int i = 0; i < array.length; i++) {// 将子控件添加到父View中,有几个数据就循环几次

			// 动态生成子 View
			TextView tv = new TextView(EntrepreneurshipDetailsActivity.this);
			// 这里的操作和在Adapter里的差不多
			tv.setText(array[i]);
			tv.setTextSize(11);
			tv.setBackgroundResource(R.drawable.companylablelightshaper);
			tv.setGravity(Gravity.CENTER);
			tv.setTextColor(getResources().getColor(R.color.deftextcolor));
			// 将子View添加到流式布局里面
			ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			params.leftMargin = 25;
			params.rightMargin = 25;
			params.topMargin = 25;
			params.bottomMargin = 25;

			flowLayout_epsd_companylablegroup.addView(tv, params);

		}

	}

	@Override
	public void onClick(View v) {
		// Dispatches on the id of the view tapped. Every view registered in initview has a case
		// here.
		switch (v.getId()) {
		case R.id.ll_iv_epsd_back:

			finish();
			break;

		case R.id.ll_tv_epsd_share:
			ToastUtil.showToast(mContext, "分享");
			break;
		case R.id.cb_epsd_collection:
			
			// The CheckBox has already toggled itself by the time this runs. The request asks the
			// server to change the follow state, and its callback then sets the box to the state
			// the server reports.
			attentionEnterwork(AppConfig.ATTENTIONSTARTUP_URL);
			break;

		case R.id.tv_lookkphoto:

			// Reads the first base-info entry, so it depends on a detail load having filled
			// baseJson.
			if (photoDialog == null) {// 用String 型网址
				photoDialog = new PhotoDialog(this, DensityUtil.getScreenWidth(this),
						baseJson.get(0).getStartup_brief_picture());
			}
			if (!photoDialog.isshowing()) {
				photoDialog.show();
			}
			break;
			
		case R.id.tv_epsd_startup_contact_phone://打电话
			
			// Uses the number currently displayed, so the dialog opens only after a load has shown
			// a non-blank number.
			String phone_number = tv_epsd_startup_contact_phone.getText().toString().trim();
			if (StringUtil.isNotBlank(phone_number)) {
				IsCallPhoneDialog phoneDialog = new IsCallPhoneDialog(this,
						DensityUtil.getScreenWidth(this), phone_number);
				phoneDialog.show();
			}
			
			break;		
			
		case R.id.iv_includedetaerror_retry://重试

			// Uses the same startupid and shows the loading state again before the new request.
			startupdetailswork(AppConfig.GETSTARTUPINFO_URL);	
			
			break;	

		default:
			break;
		}

	}

	/**
	 * Follow state from the latest successful detail load. It is the baseline that
	 * attentionEnterwork compares the box against.
	 */
	private boolean checkboxischeck = false;

	// 添加关注
	public void attentionEnterwork(String startupdetailsurl) {

		// 1.加载网络路径
		RequestParams params = new RequestParams(startupdetailsurl);
		// 2.添加提交数据
		params.addBodyParameter("startup_id", startupid + "");
		// The user id comes from the cache as text, and the concatenation turns a null value into
		// "null".
		params.addBodyParameter("userId",
				CacheManager.getInstance(mContext).getJsonData(CacheKey.userid) + "");
		x.http().post(params, new CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				if (result != null) {
					collectionCheangeBean = collectionCheangejson(result);
					
					// Only status "1" changes the box. With handle "1" the company is now
					// followed; any other handle means it is not.
					if ("1".equals(collectionCheangeBean.getStatus())) {//网络正常
						String handle = collectionCheangeBean.getHandle();
						if ("1".equals(handle)) {// 关注
							
							cb_epsd_collection.setChecked(true);
							ToastUtil.showshortToast(mContext, "关注成功");
						} else {
							cb_epsd_collection.setChecked(false);
							ToastUtil.showshortToast(mContext, "取消关注");
						}
						// The flag is false when the box now differs from its loaded state and
						// true when it matches again. Example: loaded unfollowed, then followed
						// gives false; unfollowed again gives true.
						if (checkboxischeck != cb_epsd_collection.isChecked()) {
							isrefresh = false;// 不需要刷新首页
						} else {
							isrefresh = true;// 需要刷新首页
						}
						CacheManager.getInstance(mContext).putBoolean(CacheKey.isrefresh, isrefresh);
					}
				}
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				ToastUtil.showdiyshortToast(mContext, "服务器繁忙呀!");
				Log.e("Tag", "httpException" + ex.toString() + "---------string:" + string);
				// Reverses the toggle the tap made locally, so the box shows its state from before
				// the tap.
				cb_epsd_collection.toggle();
			}

			@Override
			public void onFinished() {

			}
		});

	}

	// 解析
	public CollectionCheangeBean collectionCheangejson(String collectionCheangeresult) {
		// Parses the toggle response and also stores it in collectionCheangeBean.
		Gson gson = new Gson();
		collectionCheangeBean = gson.fromJson(collectionCheangeresult, CollectionCheangeBean.class);
		return collectionCheangeBean;
	}

	// 获取公司详情
	public void startupdetailswork(String startupdetailsurl) {
		// 0.显示网络加载动画
		initanimotion();

		// 1.加载网络路径
		RequestParams params = new RequestParams(startupdetailsurl);
		// 2.添加提交数据
		params.addBodyParameter("startup_id", startupid + "");
		Log.e("Tag", "startupid:" + startupid);
		params.addBodyParameter("userId",
				CacheManager.getInstance(mContext).getJsonData(CacheKey.userid) + "");

		// 3.请求网络
		x.http().post(params, new CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				if (result != null) {
					// Any non-null response leaves the loading state and shows the content. A
					// status other than "1" then switches to the error panel below.
					animaition.stop();
					sv_epds_view.setVisibility(View.VISIBLE);
					ll_dataerror.setVisibility(View.GONE);
					ll_dataloading.setVisibility(View.GONE);

					// 请求成功
					Log.e("Tag", result + "");
					// 数据解析
					entrepreneurshipDetailsBean = entrepreneurshipDetailsjson(result);

					if ("1".equals(entrepreneurshipDetailsBean.getStatus())) {
						// 是否已关注
						String attention_status = entrepreneurshipDetailsBean.getAttention_status();

						// Sets the box from the server's attention_status, where "1" means already
						// followed.
						if ("1".equals(attention_status)) {// 已关注
							cb_epsd_collection.setChecked(true);
						} else {
							cb_epsd_collection.setChecked(false);
						}
						// Saves the loaded follow state as the baseline for attentionEnterwork.
						checkboxischeck = cb_epsd_collection.isChecked();

						Log.e("Tag", entrepreneurshipDetailsBean.toString());
						// Replaces the field lists with the parsed ones. The adapters created
						// below are bound to these new lists, and the click listeners index into
						// them.
						baseJson = entrepreneurshipDetailsBean.getBaseJson();
						financingJson = entrepreneurshipDetailsBean.getFinancingJson();
						milepostJson = entrepreneurshipDetailsBean.getMilepostJson();
						similarJson = entrepreneurshipDetailsBean.getSimilarJson();
						teamJson = entrepreneurshipDetailsBean.getTeamJson();

						// Every base field shown on the page comes from the first element of
						// baseJson.
						ImagerLoaderUtils.getInstance(mContext).loaderIamge(baseJson.get(0).getStartup_logo(), iv_epsd_img);

						tv_epsd_content.setText(baseJson.get(0).getStartup_shortname());
						// The short name is also moved to the front of the cached search history.
						saveSearchHistory(baseJson.get(0).getStartup_shortname());

						// startup_tag fills the company label group with no limit. startup_label,
						// further down, fills the base group with at most three tags.
						string = baseJson.get(0).getStartup_tag();
						//公司类别标签
						initCompanyLable(string);

						tv_epsd_company_name.setText(baseJson.get(0).getCompany_name());
						tv_epsd_updatetime.setText("更新时间:  " + baseJson.get(0).getUpdatetime() +"");
						tv_epsd_startup_brief.setText(baseJson.get(0).getStartup_brief());
						ImagerLoaderUtils.getInstance(mContext).loaderIamge(
								baseJson.get(0).getStartup_brief_picture(),
								iv_epsd_startup_brief_picture);

						companystring =baseJson.get(0).getStartup_label();
						//公司业务标签
						initChildViews(companystring);
						//融资
						initrecordsFinancinglistview();
						//团队
						initteamInfolistview();
						//里程
						initmilestonelistview();

						tv_epsd_startup_contact_phone.setText(baseJson.get(0).getStartup_contact_phone());
						tv_epsd_startup_contact_mail.setText(baseJson.get(0).getStartup_contact_mail());
						tv_epsd_startup_contact_address.setText(baseJson.get(0).getStartup_contact_address());
						webstring = baseJson.get(0).getStartup_url();

						String[] split = webstring.split(",");
						for (int i = 0; i < split.length; i++) {
							if (split[i].length() >= 4) {
								String substring = split[i].substring(0, 4);
								if ("http".equals(substring)) {
									linkinfoList.add(split[i]);
								}else {								
									linkinfoList.add("http://"+split[i]+"/");
								}
							}
						}
						// 更多链接网址
						initwebsite();

						// 推荐相同类似公司
						initsimilarcompanyitem();

						tv_epsd_companyinfo.setText(baseJson.get(0).getStartup_brief());
						// Scrolls the content to y = 1 so the page opens at its top.
						sv_epds_view.smoothScrollTo(0, 1);// 默认跳到头部

					} else {//获取数据异常
						
						animaition.stop();
						sv_epds_view.setVisibility(View.GONE);
						ll_dataerror.setVisibility(View.VISIBLE);
						ll_dataloading.setVisibility(View.GONE);
					}

				}
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				
				// The logged string holds the last tag text received, or its initial value if no
				// load has succeeded.
				Log.e("Tag", "httpException" + ex.toString() + "---------string:" + string);
				
				// Switches from loading to the error panel, whose retry image calls this method
				// again.
				animaition.stop();
				sv_epds_view.setVisibility(View.GONE);
				ll_dataerror.setVisibility(View.VISIBLE);
				ll_dataloading.setVisibility(View.GONE);
				sv_epds_view.smoothScrollTo(0, 1);
			}

			@Override
			public void onFinished() {
			}
		});

	}	
	

	// 数据解析
	public EntrepreneurshipDetailsBean entrepreneurshipDetailsjson(
			String entrepreneurshipDetailsresult) {
		Gson gson = new Gson();

		// Parses the detail JSON into the bean and also stores it in entrepreneurshipDetailsBean.
		entrepreneurshipDetailsBean = gson.fromJson(
				entrepreneurshipDetailsresult, EntrepreneurshipDetailsBean.class);
		return entrepreneurshipDetailsBean;
	}

	// 在cache中缓存搜索纪录，最多 6 条
	public void saveSearchHistory(String search_key) {
		// Keeps a comma-joined list of recent entries, newest first and without duplicates. Blank
		// keys leave it unchanged.
		if (!StringUtil.isEmpty(search_key)) {// 缓存纪录
			String search_history = CacheManager.getInstance(mContext).getJsonData(
					"search_history");
			// Example: stored "a,b,c," with key "b" splits to a, b, c. Removing "b" and inserting
			// it at the front gives b, a, c, which is saved as "b,a,c,".
			String[] tmpHistory = search_history.split(",");
			ArrayList<String> history = new ArrayList<String>(Arrays.asList(tmpHistory));
			if (history.size() > 0) {
				// Only the first equal entry is removed, and the key is then put at index 0.
				if (history.contains(search_key)) {
					history.remove(search_key);
				}
				history.add(0, search_key);
			}
			if (history.size() > 0) {
				StringBuilder builder = new StringBuilder();
				int histsize = history.size();
				// Only the first six entries are written, so the seventh-newest and older ones are
				// dropped.
				if (history.size() >= 6) {
					histsize = 6;
				}
				for (int i = 0; i < histsize; i++) {
					builder.append(history.get(i) + ",");
				}
				CacheManager.getInstance(mContext).putJsonData("search_history",
						builder.toString());
			} else {
				CacheManager.getInstance(mContext).putJsonData("search_history",
						search_key);
			}
		}

	}


}

package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.SoftwareCopyrightAdapter;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.javabean.SoftwareCopyrightBean;
import com.belrador.attractinvestmentnote.manager.DialogManager;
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

@ContentView(R.layout.activity_softwarecopyright)
public class SoftwareCopyrightActivity extends SwipeBackActivity implements OnClickListener,PxListViewListener
{
	/**
	 * Frame animation taken from the loading ImageView background; it is started once in
	 * initanimotion and stopped on every reply.
	 */
	private AnimationDrawable animaition;
	@ViewInject(R.id.iv_animation_loading)
	private ImageView iv_animation_loading;
	@ViewInject(R.id.ll_iv_softwarecopyrightback)
	private LinearLayout ll_iv_softwarecopyrightback;
	@ViewInject(R.id.prl_softwarecopyright_list)
	private PullRefreshListView prl_softwarecopyright_list;
	@ViewInject(R.id.ll_dataloading)
	private LinearLayout ll_dataloading;
	@ViewInject(R.id.ll_dataIsNull)
	private LinearLayout ll_dataIsNull;
	@ViewInject(R.id.ll_dataerror)
	private LinearLayout ll_dataerror;
	@ViewInject(R.id.iv_includedetaerror_retry)
	private ImageView iv_includedetaerror_retry;
	private SoftwareCopyrightAdapter softwareCopyrightAdapter;
	
	//网络请求的所有运行版权数据
	private List<SoftwareCopyrightBean.SoftwareCopyrightinfo> enterprise_software_copyright =new ArrayList<SoftwareCopyrightBean.SoftwareCopyrightinfo>();
	//网络请求的整个运行版权javabean
	private SoftwareCopyrightBean softwareCopyrightBean;
	
	//前一个页面传递过来的运行版权总数
	private String software_copyright;
	//前一个页面传递过来的运行id
	private String companyid;
	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		//沉浸式状态设置
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
		      Window window = getWindow();

		      window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		    }
		// Injection must come before initanimotion and initview, because both use the injected
		// views.
		x.view().inject(this);
		initanimotion();
		initview();
	}
	/*属性动画设置*/
	private void initanimotion() {
		//局部刷新控件隐藏
		prl_softwarecopyright_list.setVisibility(View.GONE);
		//局部加载异常布局隐藏
		ll_dataerror.setVisibility(View.GONE);
		//局部刷新加载动画显示
		ll_dataloading.setVisibility(View.VISIBLE);
		//局部刷新数据空布局隐藏
		ll_dataIsNull.setVisibility(View.GONE);
		iv_animation_loading.setBackgroundResource(R.drawable.lottery_animlist);
		// setBackgroundResource must run first so that getBackground returns the animation-list
		// drawable that the cast expects.
		animaition = (AnimationDrawable) iv_animation_loading.getBackground();
		animaition.setOneShot(false);
		//属性动画开始
		animaition.start();

	}


	/*初始化界面*/
	private void initview()
	{
		Intent intent = getIntent();
		// Both extras are read as strings; software_copyright is later parsed as a number to find
		// the last page.
		companyid = intent.getStringExtra("companyid");
		software_copyright = intent.getStringExtra("software_copyright");
		ll_iv_softwarecopyrightback.setOnClickListener(this);
		iv_includedetaerror_retry.setOnClickListener(this);
		initlistview();
		softwareCopyrightwork(AppConfig.GETENTERSOFT_URL);
	}
	/*初始化列表*/
	private void initlistview() {
		prl_softwarecopyright_list.setPxListViewListener(this);
		prl_softwarecopyright_list.setPullRefreshEnable(true);
		prl_softwarecopyright_list.setPullLoadEnable(true);
		// The adapter keeps enterprise_software_copyright, which is later cleared or appended in
		// place and never reassigned.
		softwareCopyrightAdapter = new SoftwareCopyrightAdapter(mContext,enterprise_software_copyright);
		prl_softwarecopyright_list.setAdapter(softwareCopyrightAdapter);
	
	}
	@Override
	public void onClick(View view) 
	{
		switch (view.getId()) {
		case R.id.ll_iv_softwarecopyrightback:
			finish();
			break;
		case R.id.iv_includedetaerror_retry:
			onRefresh();
			break;
		default:
			break;
		}
	}
	/*下拉刷新的方法*/
	//下拉到获取更多数据请求后台
	@Override
	public void onRefresh() 
	{
		// reset is called before the request; the success handler clears the old rows only when
		// getCurrentPage() reports 0.
		prl_softwarecopyright_list.reset();
		//软件版权的网络请求
				softwareCopyrightwork(AppConfig.GETENTERSOFT_URL);
	}
	//上拉请求更多的网络数据
	@Override
	public void onLoadMore() 
	{
				softwareCopyrightwork(AppConfig.GETENTERSOFT_URL);
	}
	/*企业软件版权网络请求*/
	public void softwareCopyrightwork(String path) {
		// Pages are requested one ahead of the current one, for example current page 0 requests
		// pageNum 1.
		int pageNum = prl_softwarecopyright_list.getCurrentPage() + 1;
		RequestParams params = new RequestParams(path);
		// String concatenation sends the text "null" when the companyid extra was missing.
		params.addBodyParameter("company_id", companyid+"");
		params.addBodyParameter("pageNum",pageNum + "");
		Log.e("Tag", "..............." + companyid);
		x.http().post(params, new CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException cex) {
			}
			@Override
			public void onError(Throwable httpException, boolean isOnCallback) {
				// Both pull indicators are stopped, because the failed request may have come from
				// either a refresh or a load-more.
				prl_softwarecopyright_list.stopLoadMore();
				prl_softwarecopyright_list.stopRefresh();
				// 属性动画停止
				animaition.stop();
				// 刷新控件隐藏
				prl_softwarecopyright_list.setVisibility(View.GONE);
				// 网络加载异常显示
				ll_dataerror.setVisibility(View.VISIBLE);
				// 数据加载中隐藏
				ll_dataloading.setVisibility(View.GONE);
				// 数据为空隐藏
				ll_dataIsNull.setVisibility(View.GONE);

			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String result) {
				prl_softwarecopyright_list.stopLoadMore();
				prl_softwarecopyright_list.stopRefresh();
				// 关闭loading提示框
				DialogManager.closeLoadingDialog();
				if (result != null)
				{
					Log.e("Tag", "..............." + result);
					softwareCopyrightBean = softwareCopyrightjson(result);
						// Only status "1" changes the list; any other status shows the error panel.
						if ("1".equals(softwareCopyrightBean.getStatus())) {
							// newspage is the zero-based index of the last page at ten records per
							// page. For example, a total of 25 gives ceil(2.5) - 1 = 2, so
							// load-more turns off once the current page is 2; before that the page
							// counter moves on with nextPage.
							double newsnum = Double.valueOf(software_copyright);
							// 每页10条，计算最后一页的页码
							double newspage = Math.ceil(newsnum / 10.0) - 1;
							// Page 0 is a first load or a refresh, so the old rows are dropped
							// before the new batch is added.
							if (prl_softwarecopyright_list.getCurrentPage() == 0) {
								enterprise_software_copyright.clear();
							}
							if (newspage == (prl_softwarecopyright_list
									.getCurrentPage())) {
								prl_softwarecopyright_list
										.setPullLoadEnable(false);
							} else {
								prl_softwarecopyright_list.nextPage();
								prl_softwarecopyright_list.setPullLoadEnable(true);
							}
							// A null batch adds nothing, but the page counter above has already
							// been updated.
							if (softwareCopyrightBean.getEnterprise_software_copyright() != null) {
								enterprise_software_copyright.addAll(softwareCopyrightBean.getEnterprise_software_copyright());
							}
							softwareCopyrightAdapter.notifyDataSetChanged();

							// Which panel shows depends only on this reply's batch: a non-empty
							// batch shows the list, while a null or empty one turns off load-more
							// and shows the empty panel.
							if (softwareCopyrightBean.getEnterprise_software_copyright() != null && softwareCopyrightBean.getEnterprise_software_copyright().size() != 0) {
								// 属性动画停止
								animaition.stop();
								// 刷新控件显示
								prl_softwarecopyright_list.setVisibility(View.VISIBLE);
								// 网络加载异常隐藏
								ll_dataerror.setVisibility(View.GONE);
								// 数据加载中隐藏
								ll_dataloading.setVisibility(View.GONE);
								// 数据为空隐藏
								ll_dataIsNull.setVisibility(View.GONE);
							} else {
								prl_softwarecopyright_list.setPullLoadEnable(false);
								// 属性动画停止
								animaition.stop();
								// 刷新控件隐藏
								prl_softwarecopyright_list.setVisibility(View.GONE);
								// 网络加载异常隐藏
								ll_dataerror.setVisibility(View.GONE);
								// 数据加载中隐藏
								ll_dataloading.setVisibility(View.GONE);
								// 数据为空显示
								ll_dataIsNull.setVisibility(View.VISIBLE);
								
							}
							
						} else {
							animaition.stop();
							prl_softwarecopyright_list.setVisibility(View.GONE);
							ll_dataerror.setVisibility(View.VISIBLE);
							ll_dataloading.setVisibility(View.GONE);
							ll_dataIsNull.setVisibility(View.GONE);
						}
				}
			}});
	}
	//软件版权解析返回整个项目版权集合
	public SoftwareCopyrightBean softwareCopyrightjson(String json) 
	{
		Gson gson = new Gson();
		// The parsed bean is also stored in the field softwareCopyrightBean, the same value the
		// caller assigns.
		softwareCopyrightBean = gson.fromJson(json, SoftwareCopyrightBean.class);
		return softwareCopyrightBean; 
	}
}

/*
 * Lists a company's qualification certificates in a pull-to-refresh list, loading them page by
 * page with POST requests. onCreate first shows the loading pane and animation. It then reads the
 * certificate count and company id from the intent and requests the first page. Pull-down,
 * load-more and retry all call patentwork. In onSuccess, the list's page counter and the intent's
 * count decide whether paging continues. The shared enterprise_certificate list is the adapter's
 * data and is cleared or appended in place, and the result chooses which of the list, empty and
 * error panes is visible.
 */
package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.CertificateAdapter;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.javabean.CertificateBean;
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
* 资质证书Activty
*/
@ContentView(R.layout.activity_certificate)
public class CertificateActivity extends SwipeBackActivity implements OnClickListener,PxListViewListener{

	@ViewInject(R.id.ll_iv_certificateback)				private LinearLayout ll_iv_certificateback;	//返回键
	@ViewInject(R.id.iv_animation_loading)				private ImageView 	iv_animation_loading;	//动画
	@ViewInject(R.id.ll_dataIsNull)						private LinearLayout 	ll_dataIsNull;		//数据为空
	@ViewInject(R.id.ll_dataloading)					private LinearLayout 	ll_dataloading;		//加载中
	@ViewInject(R.id.ll_dataerror)						private LinearLayout 	ll_dataerror;		//数据错误
	@ViewInject(R.id.iv_includedetaerror_retry)			private ImageView 	iv_includedetaerror_retry;				   //重试
	@ViewInject(R.id.prl_certificate_list)				private PullRefreshListView prl_certificate_list;
	/**
	 * Adapter's backing list, reused for the whole life of the screen. It is cleared when page 0
	 * returns and grown with each later page.
	 */
	private List<CertificateBean.Certificateinfo> enterprise_certificate = new ArrayList<CertificateBean.Certificateinfo>();
	/**
	 * Must be assigned by initanimotion before the first callback runs, since every result path
	 * calls stop on it.
	 */
	private AnimationDrawable	animaition;		//动画
	private String companyid; 	  //公司id
	/**
	 * Total certificate count as text. onSuccess divides it by the page size after Double.valueOf,
	 * so it must parse as a number.
	 */
	private String certificate;
	private CertificateBean certificateBean; //公司的资质证书bean		
	private CertificateAdapter certificateAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 19) {//透明状态栏  
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
		}  
		// Injection fills the views used by initanimotion and initview, so it precedes both.
		x.view().inject(this);
		// The animation is set up before initview issues the request, so its callbacks always find
		// animaition assigned.
		initanimotion();
		initview();
	}
	
	
	/**
	 * 初始化动画
	 */
	private void initanimotion() {
		prl_certificate_list.setVisibility(View.GONE);
		ll_dataerror.setVisibility(View.GONE);
		ll_dataloading.setVisibility(View.VISIBLE);
		ll_dataIsNull.setVisibility(View.GONE);
		
		iv_animation_loading.setBackgroundResource(R.drawable.lottery_animlist);
		// The background is read back as an AnimationDrawable because lottery_animlist is an
		// animation list; looping continues until a result arrives.
		animaition = (AnimationDrawable ) iv_animation_loading.getBackground();
		animaition.setOneShot(false);
		animaition.start();
	}
	
	
	
	/**
	 * 初始化视图
	 */
	private void initview() {
		//接受公司id
		Intent intent = getIntent();
		certificate = intent.getStringExtra("certificate");
		// A missing extra leaves companyid null, which the request then sends as the text "null".
		companyid = intent.getStringExtra("companyid");
		ll_iv_certificateback.setOnClickListener(this);
		iv_includedetaerror_retry.setOnClickListener(this);
		initlistview();		//初始化listview
		patentwork(AppConfig.GETENTERCERTIFICATE_URL);
	}
	
	
	
	/**
	 * 初始化listview
	 */
	private void initlistview() {
		// Registers this activity for the list's refresh and load-more events.
		prl_certificate_list.setPxListViewListener(this);
		prl_certificate_list.setPullRefreshEnable(true);//允许下拉
		prl_certificate_list.setPullLoadEnable(true);	//允许加载
		
		certificateAdapter = new CertificateAdapter(mContext, enterprise_certificate );
		prl_certificate_list.setAdapter(certificateAdapter);
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_iv_certificateback:
			finish();
			break;
		// Retry reuses onRefresh, which resets paging before fetching again.
		case R.id.iv_includedetaerror_retry://重试
			onRefresh();
			break;
		default:
			break;
		}
	}
	@Override
	public void onRefresh() {
		// The page counter is reset first so the request asks for pageNum 1 and the success path
		// clears the previous rows.
		prl_certificate_list.reset();
		patentwork(AppConfig.GETENTERCERTIFICATE_URL);
	}

	@Override
	public void onLoadMore() {
		patentwork(AppConfig.GETENTERCERTIFICATE_URL);
	}
	
	
	
	
	/**
	 * 公司资质证书的请求方法
	 * @param path 路径地址
	 */
	public void patentwork(String path) {
		// The counter is zero-based while the request is one-based: a current page of 2 asks for
		// pageNum 3.
		int pageNum = prl_certificate_list.getCurrentPage()+1;
		RequestParams params = new RequestParams(path);
		params.addBodyParameter("company_id", companyid+"");
		params.addBodyParameter("pageNum", pageNum+"");
		Log.e("Tag", "..............."+companyid);
		x.http().post(params, new CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException arg0) {
			}

			@Override
			public void onError(Throwable httpException, boolean arg1) {
				// Stops both indicators because one request method serves pull-down and load-more
				// alike.
				prl_certificate_list.stopLoadMore();
				prl_certificate_list.stopRefresh();
				//隐藏动画
				animaition.stop();
				prl_certificate_list.setVisibility(View.GONE);
				ll_dataerror.setVisibility(View.VISIBLE);
				ll_dataloading.setVisibility(View.GONE);
				ll_dataIsNull.setVisibility(View.GONE);
			}

			@Override
			public void onFinished() {
			} 

			@Override
			public void onSuccess(String result) {
				prl_certificate_list.stopLoadMore();
				prl_certificate_list.stopRefresh();
				if (result != null) {
					Log.e("Tag", "..............."+ result);
					certificateBean = Certificatejson(result);
					// Only the status value "1" counts as a good answer.
					if ("1".equals(certificateBean.getStatus())) {
						String numFound = certificate;//查找的总条数
						// With 10 records per page, a count of "10" gives ceil(1.0)=1 and
						// startupPage 0, so the very first response, at page 0, turns load-more
						// off. A count of "35" gives 4 pages, and load-more stays on until the
						// counter reaches 3.
						Double ceil =Math.ceil( Double.valueOf(numFound)/10);
						Double startupPage = ceil -1; 
						// Page 0 means a fresh or refreshed load, so old rows are dropped before
						// the new ones are added.
						if (prl_certificate_list.getCurrentPage() == 0) {
							enterprise_certificate.clear();
						}
						// The Double is unboxed and compared numerically with the int counter.
						if (startupPage == prl_certificate_list.getCurrentPage()) {
							prl_certificate_list.setPullLoadEnable(false);
						}else {
							prl_certificate_list.nextPage();
							prl_certificate_list.setPullLoadEnable(true);
						}
						if (certificateBean.getEnterprise_certificate() != null) {
							enterprise_certificate.addAll(certificateBean.getEnterprise_certificate());
						}
						certificateAdapter.notifyDataSetChanged();
						
						// The visible pane depends on this response alone: rows show the list, and
						// none show the empty pane and stop paging.
						if (certificateBean.getEnterprise_certificate()!= null && certificateBean.getEnterprise_certificate().size() != 0) {
							//隐藏动画
							animaition.stop();
							prl_certificate_list.setVisibility(View.VISIBLE);
							ll_dataerror.setVisibility(View.GONE);
							ll_dataloading.setVisibility(View.GONE);
							ll_dataIsNull.setVisibility(View.GONE);
						}else {
							prl_certificate_list.setPullLoadEnable(false);
							//隐藏动画
							animaition.stop();
							prl_certificate_list.setVisibility(View.GONE);
							ll_dataerror.setVisibility(View.GONE);
							ll_dataloading.setVisibility(View.GONE);
							ll_dataIsNull.setVisibility(View.VISIBLE);
						}
						
					}else {
						//隐藏动画
						animaition.stop();
						// A status other than "1" shows the error pane, where the retry button
						// starts again from page 0.
						prl_certificate_list.setVisibility(View.GONE);
						ll_dataerror.setVisibility(View.VISIBLE);
						ll_dataloading.setVisibility(View.GONE);
						ll_dataIsNull.setVisibility(View.GONE);
					}
				}

			}
		});
	}
	
	
	
	/**
	 * 资质证书json解析
	 * @param json
	 * @return
	 */
	public CertificateBean Certificatejson(String json) {
		Gson gson = new Gson();
		// Gson fills CertificateBean from the body; the same object is kept in the field and
		// returned.
		certificateBean = gson.fromJson(json, CertificateBean.class);
		return certificateBean;
	}

}

/*
 * Lists a company's operating-abnormality records in a pull-to-refresh list, fetching them page by
 * page with POST requests. onCreate shows the loading pane and starts the frame animation. It then
 * reads the company id and total count from the intent and fires the first request. Refresh,
 * load-more and the retry button all go through businesswork, and the list's current page decides
 * both the pageNum sent and, in onSuccess, whether more pages remain. The rows live in one shared
 * list that the adapter reads, so results are applied in place and followed by
 * notifyDataSetChanged. Four panes (list, loading, empty, error) are switched so that one shows at
 * a time.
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
import com.belrador.attractinvestmentnote.adapter.BusinessaBnormalAdapter;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.javabean.BusinessaBnormalBean;
import com.belrador.attractinvestmentnote.javabean.BusinessaBnormalBean.Businessainfo;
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
* 经营异常
*/
@ContentView(R.layout.activity_businessabnormal)
public class BusinessaBnormalActivity extends SwipeBackActivity implements OnClickListener,PxListViewListener{

	@ViewInject(R.id.ll_iv_businessabnormal_back)		private LinearLayout ll_iv_businessabnormal_back;	//返回
	@ViewInject(R.id.iv_animation_loading)				private ImageView 	iv_animation_loading;	//动画
	@ViewInject(R.id.ll_dataIsNull)						private LinearLayout 	ll_dataIsNull;		//数据为空
	@ViewInject(R.id.ll_dataloading)					private LinearLayout 	ll_dataloading;		//加载中
	@ViewInject(R.id.ll_dataerror)						private LinearLayout 	ll_dataerror;		//数据错误
	@ViewInject(R.id.iv_includedetaerror_retry)			private ImageView 	iv_includedetaerror_retry;				   //重试
	@ViewInject(R.id.prl_businessabnormal_list)			private PullRefreshListView prl_businessabnormal_list;	//listview

	
	/**
	 * Assigned in initanimotion and stopped by every result path, so it must exist before the
	 * first response arrives.
	 */
	private AnimationDrawable	animaition;		//动画
	private BusinessaBnormalBean businessaBnormalBean;//公司工商异常bean
	private List<BusinessaBnormalBean> list = new ArrayList<BusinessaBnormalBean>();
	/**
	 * Backing list given to the adapter. It is cleared for first-page results and appended to for
	 * later pages, never reassigned, so the adapter always reads this same instance.
	 */
	private List<Businessainfo> enterprise_operating_abnormal = new ArrayList<Businessainfo>();
	/**
	 * Total record count as text from the intent. onSuccess parses it with Double.valueOf, so it
	 * must be a numeric string.
	 */
	private String operating_abnormal;					//经营异常的总条数 
	private BusinessaBnormalAdapter businessaBnormalAdapter;//listview的适配器
	private String companyid; 	  //公司id
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 19) {//透明状态栏  
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
        }  
		// Fills the @ViewInject fields; initanimotion and initview both use them, so this call
		// comes first.
		x.view().inject(this);//加载注解
		// Runs before initview because initview starts the request, and its callbacks call stop on
		// animaition, which is assigned here.
		initanimotion();
		initview();
	}
	
	

	

	/**
	 * 初始化动画
	 */
	private void initanimotion() {
		prl_businessabnormal_list.setVisibility(View.GONE);
		ll_dataerror.setVisibility(View.GONE);
		ll_dataloading.setVisibility(View.VISIBLE);
		ll_dataIsNull.setVisibility(View.GONE);
		
		iv_animation_loading.setBackgroundResource(R.drawable.lottery_animlist);
		// The cast holds because lottery_animlist is used as an animation-list background;
		// setOneShot(false) makes it loop until a callback stops it.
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
		// If this extra is absent, companyid stays null, and companyid+"" in businesswork then
		// sends the text "null".
		companyid = intent.getStringExtra("companyid");	
		operating_abnormal = intent.getStringExtra("operating_abnormal");
		ll_iv_businessabnormal_back.setOnClickListener(this);
		iv_includedetaerror_retry.setOnClickListener(this);
		initlistview();		//初始化listview
		businesswork(AppConfig.GETENTERABNORMAL_URL);
	}

	
	/**
	 * 初始化listview
	 */
	private void initlistview() {
		// Makes this activity receive onRefresh and onLoadMore from the list.
		prl_businessabnormal_list.setPxListViewListener(this);
		prl_businessabnormal_list.setPullRefreshEnable(true);//允许下拉
		prl_businessabnormal_list.setPullLoadEnable(true);	//允许加载
		
		businessaBnormalAdapter = new BusinessaBnormalAdapter(mContext, enterprise_operating_abnormal);
		prl_businessabnormal_list.setAdapter(businessaBnormalAdapter);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_iv_businessabnormal_back:
			finish();
			break;
		// Retry goes through onRefresh, so the page counter is reset and the first page is fetched
		// again.
		case R.id.iv_includedetaerror_retry://重试
			onRefresh();
			break;
		default:
			break;
		}
	}
	@Override
	public void onRefresh() {
		// The reset comes before the request so that pageNum is computed from the restarted
		// counter and onSuccess sees page 0 and clears the old rows.
		prl_businessabnormal_list.reset();
		businesswork(AppConfig.GETENTERABNORMAL_URL);
	}

	@Override
	public void onLoadMore() {
		businesswork(AppConfig.GETENTERABNORMAL_URL);
	}
	
	/**
	 * 公司工商异常的请求方法
	 * @param path 路径地址
	 */
	public void businesswork(String path) {
		// pageNum is one more than the list's counter: a current page of 0 sends pageNum 1.
		int pageNum = prl_businessabnormal_list.getCurrentPage()+1;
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
				// Both indicators are stopped because the same request serves pull-down and
				// load-more, and which one started it is not recorded.
				prl_businessabnormal_list.stopLoadMore();
				prl_businessabnormal_list.stopRefresh();
				//隐藏动画
				animaition.stop();
				prl_businessabnormal_list.setVisibility(View.GONE);
				ll_dataerror.setVisibility(View.VISIBLE);
				ll_dataloading.setVisibility(View.GONE);
				ll_dataIsNull.setVisibility(View.GONE);
			}

			@Override
			public void onFinished() {
			} 

			@Override
			public void onSuccess(String result) {
				prl_businessabnormal_list.stopLoadMore();
				prl_businessabnormal_list.stopRefresh();
				if (result != null) {
					Log.e("Tag", "..............."+ result);
					businessaBnormalBean = businessaBnormaljson(result);
					if (businessaBnormalBean != null && "1".equals(businessaBnormalBean.getStatus())) {
						String numFound = operating_abnormal;//查找的总条数
						// Pages hold 10 records. A count of "23" gives ceil(2.3)=3 pages and
						// startupPage 2, so load-more is switched off once the current page
						// reaches 2, after the request that sent pageNum 3. A count of "0" gives
						// startupPage -1, and the empty branch below turns loading off instead.
						Double ceil =Math.ceil( Double.valueOf(numFound)/10);
						Double startupPage = ceil -1; 
						// Clearing only on page 0 lets a refresh replace the rows while load-more
						// appends to them.
						if (prl_businessabnormal_list.getCurrentPage() == 0) {
							enterprise_operating_abnormal.clear();
						}
						// The Double is unboxed for a numeric comparison with the int page, so 2.0
						// matches 2.
						if (startupPage == prl_businessabnormal_list.getCurrentPage()) {
							prl_businessabnormal_list.setPullLoadEnable(false);
						}else {
							prl_businessabnormal_list.nextPage();
							prl_businessabnormal_list.setPullLoadEnable(true);
						}
						if (businessaBnormalBean.getEnterprise_operating_abnormal() != null) {
							enterprise_operating_abnormal.addAll(businessaBnormalBean.getEnterprise_operating_abnormal());
						}
						businessaBnormalAdapter.notifyDataSetChanged();
						// A response with no rows shows the empty pane and stops paging; otherwise
						// the list pane is shown.
						if (businessaBnormalBean.getEnterprise_operating_abnormal() != null && businessaBnormalBean.getEnterprise_operating_abnormal().size() != 0) {
							//隐藏动画
							animaition.stop();
							prl_businessabnormal_list.setVisibility(View.VISIBLE);
							ll_dataerror.setVisibility(View.GONE);
							ll_dataloading.setVisibility(View.GONE);
							ll_dataIsNull.setVisibility(View.GONE);
						}else {
							prl_businessabnormal_list.setPullLoadEnable(false);
							//隐藏动画
							animaition.stop();
							prl_businessabnormal_list.setVisibility(View.GONE);
							ll_dataerror.setVisibility(View.GONE);
							ll_dataloading.setVisibility(View.GONE);
							ll_dataIsNull.setVisibility(View.VISIBLE);
						}
						
					}else {
						// A null bean or a status other than "1" shows the error pane, and the
						// retry button there starts over from the first page.
						showdataerror();
					}
				}else {
					showdataerror();
				}

			}
		});
	}
	
	/**
	 * 经营异常json解析
	 * @param json
	 * @return
	 */
	public BusinessaBnormalBean businessaBnormaljson(String json) {
		Gson gson = new Gson();
		// Gson maps the body onto BusinessaBnormalBean. The result is stored in the field as well
		// as returned, and an empty body gives null, which onSuccess checks.
		businessaBnormalBean = gson.fromJson(json, BusinessaBnormalBean.class);
		return businessaBnormalBean;
	}
	/**
	 * 显示数据为空
	 */
	private void showdataisnull() {
		ll_dataIsNull.setVisibility(View.VISIBLE);
		prl_businessabnormal_list.setVisibility(View.GONE);
		prl_businessabnormal_list.setPullLoadEnable(false);
		prl_businessabnormal_list.setPullRefreshEnable(false);
	}
	/**
	 * 显示数据错误
	 */
	private void showdataerror() {
		//隐藏动画
		animaition.stop();
		// Uses the same pane layout as onError, leaving only the error pane and its retry button
		// visible.
		prl_businessabnormal_list.setVisibility(View.GONE);
		ll_dataerror.setVisibility(View.VISIBLE);
		ll_dataloading.setVisibility(View.GONE);
		ll_dataIsNull.setVisibility(View.GONE);
	}



}

/*
 * Shows the signed-in user's saved items in a swipeable list with pull-to-refresh and paging.
 * onCreate injects the views and starts the loading animation, and onResume triggers the first
 * load through onRefresh. noteslistwork posts the user id and a page number, parses the reply with
 * Gson, appends to the shared list and picks which panel is visible: list, empty or error. Swiping
 * an item and tapping its delete button stores that item's id and sequence in fields;
 * collectionwork posts them and reloads from page one on success. pagenumcache is shared state
 * between onRefresh, onLoadMore and the response handler.
 */
package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.MycollectionAdapter;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.javabean.CollectionCheangeBean;
import com.belrador.attractinvestmentnote.javabean.FindcollectionBean;
import com.belrador.attractinvestmentnote.javabean.MycollectionListBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.utils.DensityUtil;
import com.belrador.attractinvestmentnote.utils.ToastUtil;
import com.belrador.attractinvestmentnote.view.SwipeMenuView.SwipeMenu;
import com.belrador.attractinvestmentnote.view.SwipeMenuView.SwipeMenuCreator;
import com.belrador.attractinvestmentnote.view.SwipeMenuView.SwipeMenuItem;
import com.belrador.attractinvestmentnote.view.SwipeMenuView.SwipeMenuListView;
import com.belrador.attractinvestmentnote.view.refresh.PullToRefreshLayout;
import com.belrador.attractinvestmentnote.view.refresh.PullToRefreshLayout.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_collection)
public class CollectionActivity extends SwipeBackActivity implements OnClickListener,OnRefreshListener{

	@ViewInject(R.id.ll_tv__mct_back)
	private LinearLayout ll_tv__mct_back;
	@ViewInject(R.id.refresh_mycollection_order)
	private PullToRefreshLayout refresh_mycollection_order;
	@ViewInject(R.id.iv_animation_loading)
	private ImageView iv_animation_loading;
	@ViewInject(R.id.ll_dataloading)
	private LinearLayout ll_dataloading;
	@ViewInject(R.id.ll_dataerror)
	private LinearLayout ll_dataerror;
	@ViewInject(R.id.ll_dataIsNull)
	private LinearLayout ll_dataIsNull;
	@ViewInject(R.id.lv_invation_mycollection)
	private SwipeMenuListView lv_invation_mycollection;
	
	/**
	 * Looping frame animation started by initanimotion and stopped by every response path, whether
	 * success or failure.
	 */
	private AnimationDrawable animaition;
	/**
	 * The adapter holds this same list instance, so it is always changed in place (clear, addAll)
	 * and never reassigned.
	 */
	private List<MycollectionListBean>  mycollectionListBeans = new ArrayList<MycollectionListBean>();
	private MycollectionAdapter  mycollectionAdapter;
	private String userid;
	/**
	 * The 1-based page sent in the request, always computed as pagenumcache + 1 just before
	 * posting.
	 */
	int pageNum =0;
	/**
	 * Number of pages already loaded when more remain; 0 means the next request is page 1 and its
	 * success clears the list.
	 */
	int pagenumcache = 0;
	private FindcollectionBean findcollectionBean;
	/**
	 * id and sequence are written by the swipe-menu handler right before collectionwork reads
	 * them.
	 */
	private String sequence;
	private String id;
	private CollectionCheangeBean collectionCheangeBean;
	private boolean isrefesh = false;
	private boolean istodetails = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		    }
		initanimotion();
		initview();
	}
	private void initanimotion() {
		iv_animation_loading.setBackgroundResource(R.drawable.lottery_animlist);
        animaition = (AnimationDrawable)iv_animation_loading.getBackground();
        animaition.setOneShot(false);
        animaition.start();
	}
		@Override
		public void onResume() {
			super.onResume();
			// The cached flag only matters when istodetails is true; otherwise every resume
			// reloads page 1.
			isrefesh = CacheManager.getInstance(this).getBooleanData(CacheKey.isrefresh);
			Log.e("Tag", "onResume:");
			if(istodetails){
				istodetails = false;
				if(!isrefesh){
					this.onRefresh(refresh_mycollection_order);
				}
			}else{
				this.onRefresh(refresh_mycollection_order);
			}
		}
		private void initview() {
		   // collectionwork sends this value, read once here; noteslistwork reads the cache again
		   // on each request.
		   userid = CacheManager.getInstance(mContext).getJsonData(CacheKey.userid);
		   ll_tv__mct_back.setOnClickListener(this);
		   refresh_mycollection_order.setOnRefreshListener(this);
		   lv_invation_mycollection.setParent(refresh_mycollection_order);
		   mycollectionAdapter = new MycollectionAdapter(CollectionActivity.this,mycollectionListBeans);
		   lv_invation_mycollection.setAdapter(mycollectionAdapter);
		   lv_invation_mycollection.setOnItemClickListener(new  OnItemClickListener() {
			   @Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
				   Intent intent = new Intent( CollectionActivity.this,InvestEventDetailsActivity.class);
				   // Items whose sequence is "1" open their investment_source as the url extra,
				   // and all others use getUrl; id, sequence and the fixed name are passed the
				   // same way in both branches.
				   if("1".equals(mycollectionListBeans.get(position).getSequence())){
					   intent.putExtra("url",mycollectionListBeans.get(position).getInvestment_source());
					   intent.putExtra("id", mycollectionListBeans.get(position).getId());
					   intent.putExtra("sequence", mycollectionListBeans.get(position).getSequence());
					   intent.putExtra("name","我的收藏");
				   }else{
					   intent.putExtra("url",mycollectionListBeans.get(position).getUrl());
					   intent.putExtra("id", mycollectionListBeans.get(position).getId());
					   intent.putExtra("sequence", mycollectionListBeans.get(position).getSequence());
					   intent.putExtra("name","我的收藏");
				   }
				   startActivity(intent);
				}});
		   
		   // Builds one red delete item, 150dp wide, for every row, so the menu click handler only
		   // ever sees index 0.
		   SwipeMenuCreator creator = new SwipeMenuCreator() {

				@Override
				public void create(SwipeMenu menu) {
					// create "open" item
					SwipeMenuItem openItem = new SwipeMenuItem(
							CollectionActivity.this);
					// set item background
					openItem.setBackground(new ColorDrawable(Color.rgb(0xFF,
							0, 0)));
					// set item width
					openItem.setWidth(DensityUtil.dip2px(CollectionActivity.this,150));
					// set item title
					openItem.setTitle("删除");
					// set item title fontsize
					openItem.setTitleSize(18);
					// set item title font color
					openItem.setTitleColor(Color.WHITE);
					// add to menu
					menu.addMenuItem(openItem);
				}
			};
			// set creator
			lv_invation_mycollection.setMenuCreator(creator);
			lv_invation_mycollection.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
				@Override
				public void onMenuItemClick(int position, SwipeMenu menu,int index) {
					switch (index) {
					case 0:
						// Stored in fields rather than passed as arguments because collectionwork
						// reads id and sequence from the fields.
						id = mycollectionListBeans.get(position).getId();
						sequence = mycollectionListBeans.get(position).getSequence();
						collectionwork(AppConfig.DELETECOLLECT_URL);
						break;
					}
				}
			});
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// Resetting here makes the request ask for page 1 and makes a successful reply clear the
		// old list before adding rows.
		pagenumcache = 0;
		noteslistwork(AppConfig.COLLECTLIST_URL,pullToRefreshLayout);
	}
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// Continues from the current cursor: after one loaded page with more remaining,
		// pagenumcache is 1, so this requests page 2.
		noteslistwork(AppConfig.COLLECTLIST_URL,pullToRefreshLayout);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_tv__mct_back:
			finish();
			break;

		default:
			break;
		}
	}

	public  void noteslistwork(String path, final PullToRefreshLayout pullToRefreshLayout) {
		pageNum = pagenumcache + 1;
		RequestParams  params = new RequestParams(path);
		// This local shadows the userid field and is read fresh from the cache for every page
		// request.
		String userid = CacheManager.getInstance(mContext).getJsonData(CacheKey.userid);
		params.addBodyParameter("userId", userid);
		params.addBodyParameter("pageNum",pageNum+"");
		x.http().post(params, new  CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				if(result != null){
					Log.e("Tag", "responseInfo"+result.toString());
					// json() also stores the parsed bean in the findcollectionBean field before
					// returning it.
					findcollectionBean = json(result);
					String status = findcollectionBean.getStatus();
					if("1".equals(status)){
						pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
						// numFound arrives as a string and is parsed with Double.valueOf, so a
						// non-numeric value throws NumberFormatException inside this callback.
						String numFound = findcollectionBean.getNumFound();
						// index of the last page, 10 items per page
						Double  startupPage = Math.ceil(Double.valueOf(numFound)/10)-1;
						// Only a first-page load clears the list; load-more pages are appended
						// below the existing rows.
						if(pagenumcache ==0 ){
						  mycollectionListBeans.clear();
						}
						// Example with numFound 25: startupPage is ceil(2.5)-1 = 2. Page 1 raises
						// pagenumcache to 1, page 2 raises it to 2, and page 3 finds 2 <= 2, so
						// pull-up is turned off. With numFound 0, startupPage is -1 and pull-up is
						// off at once.
						if(startupPage <= pagenumcache){
							refresh_mycollection_order.setPullcanPullDown(true);
							refresh_mycollection_order.setPullcanPullUp(false);
							refresh_mycollection_order.setCanPullDown(true);
							refresh_mycollection_order.setCanPullUp(false);
						}else{
							  pagenumcache++;
							  refresh_mycollection_order.setPullcanPullDown(true);
							  refresh_mycollection_order.setPullcanPullUp(true);
							  refresh_mycollection_order.setCanPullDown(true);
							  refresh_mycollection_order.setCanPullUp(true);
						  }
						// The rows are appended after the paging decision, so the last page's
						// items are still shown even though pull-up has just been disabled.
						mycollectionListBeans.addAll(findcollectionBean.getCollectList());
						mycollectionAdapter.notifyDataSetChanged();
						// An empty result after the append means the user has no saved items: the
						// list is hidden and the empty panel is shown, with pull-up disabled.
						if(mycollectionListBeans == null || mycollectionListBeans.size()==0){
							refresh_mycollection_order.setPullcanPullDown(true);
							refresh_mycollection_order.setPullcanPullUp(false);
							refresh_mycollection_order.setCanPullDown(true);
							refresh_mycollection_order.setCanPullUp(false);
							animaition.stop();
							refresh_mycollection_order.setVisibility(View.GONE);
							ll_dataerror.setVisibility(View.GONE);
							ll_dataloading.setVisibility(View.GONE);
							ll_dataIsNull.setVisibility(View.VISIBLE);
						}else{
							animaition.stop();
							refresh_mycollection_order.setVisibility(View.VISIBLE);
							ll_dataerror.setVisibility(View.GONE);
							ll_dataloading.setVisibility(View.GONE);
							ll_dataIsNull.setVisibility(View.GONE);
						}
					}
					else{
						// Any status other than "1" shows the server's message, marks the refresh
						// as failed and switches to the error panel, leaving the list data as it
						// was.
						ToastUtil.showshortToast(mContext,findcollectionBean.getMessage()+"");
						pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
						animaition.stop();
						refresh_mycollection_order.setVisibility(View.GONE);
						ll_dataerror.setVisibility(View.VISIBLE);
						ll_dataloading.setVisibility(View.GONE);
						ll_dataIsNull.setVisibility(View.GONE);
					}
					
				}
			}
			@Override
			public void onError(Throwable httpException, boolean arg1) {
				// A transport failure ends the refresh as failed and shows the same error panel as
				// a non-"1" status.
				ToastUtil.showdiyshortToast(CollectionActivity.this, "服务器繁忙呀!");
				Log.e("Tag", "httpException"+httpException.toString());
				pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
				animaition.stop();
				refresh_mycollection_order.setVisibility(View.GONE);
				ll_dataerror.setVisibility(View.VISIBLE);
				ll_dataloading.setVisibility(View.GONE);
				ll_dataIsNull.setVisibility(View.GONE);
			}
			@Override
			public void onFinished() {
			}
			@Override
			public void onCancelled(CancelledException arg0) {
			}
		});
	}
	/**
	 * Parses the page response into FindcollectionBean and also stores it in the field that
	 * onSuccess reads.
	 */
	public FindcollectionBean json(String json){
		Gson gson =new Gson();
		findcollectionBean = gson.fromJson(json, FindcollectionBean.class);
		return findcollectionBean;
	}
	/**
	 * Posts the delete request using the id and sequence captured from the swiped row. When the
	 * reply status is "1", onRefresh reloads from page 1 so the removed row disappears. Any other
	 * status gives no feedback, and a network error shows a toast.
	 */
	public  void collectionwork(String path) {
		RequestParams params = new RequestParams(path);
		params.addBodyParameter("id",id);
		params.addBodyParameter("sequence", sequence);
		params.addBodyParameter("userId", userid);
		x.http().post(params, new CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				if(result != null){
					Log.e("Tag", "..............."+result);
					collectionCheangeBean = collectionjson(result);
					if("1".equals(collectionCheangeBean.getStatus())){
						CollectionActivity.this.onRefresh(refresh_mycollection_order);
					}
				}
			}
			@Override
			public void onError(Throwable httpException, boolean arg1) {
				ToastUtil.showdiyshortToast(CollectionActivity.this, "服务器繁忙!请稍后再试...");
			}
			@Override
			public void onFinished() {
			}
			@Override
			public void onCancelled(CancelledException cex) {
			}
		});
   }
	/**
	 * Parses the delete response and keeps it in the collectionCheangeBean field as well as
	 * returning it.
	 */
	public CollectionCheangeBean collectionjson(String json){
		Gson gson =new Gson();
		collectionCheangeBean = gson.fromJson(json, CollectionCheangeBean.class);
		return collectionCheangeBean;
	}
}

/*
 * Shows a company's affiliated enterprises in a pull-to-refresh list, paged ten rows at a time.
 * The first page arrives as a fragment argument, along with the total count and the company id.
 * initview shows that page, or shows an empty view when it has no rows. Pulling down or up calls
 * nextenterinfowork, which posts to the shared next-info URL. Its callback parses the JSON,
 * replaces or appends rows in the list the adapter was built from, and turns load-more off once
 * the last page is reached. Tapping a row opens the enterprise details screen for that affiliate's
 * company id.
 */
package com.belrador.attractinvestmentnote.fragment;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.activity.EnterPriseDetailsActivity;
import com.belrador.attractinvestmentnote.adapter.AffiliateAdapter;
import com.belrador.attractinvestmentnote.base.BaseFragment;
import com.belrador.attractinvestmentnote.javabean.AffiliateBean;
import com.belrador.attractinvestmentnote.javabean.BetweenBean;
import com.belrador.attractinvestmentnote.utils.StringUtil;
import com.belrador.attractinvestmentnote.utils.ToastUtil;
import com.belrador.attractinvestmentnote.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 关联企业
 * 
 *
 */
public class AffiliateFargment extends BaseFragment implements PullRefreshListView.PxListViewListener{
	
	private View view;
	/**
	 * initview replaces this empty list with the list from the arguments. The paging callback then
	 * clears or extends that list in place before it notifies the adapter built from it.
	 */
	private List<AffiliateBean> list=new ArrayList<AffiliateBean>();
	private AffiliateAdapter affiliateAdapter;
	@ViewInject(R.id.prl_affiliate_list)
	private PullRefreshListView prl_affiliate_list;
	/**
	 * Holds the last parsed paging response. Each call to betweenresultjson reassigns it.
	 */
	private BetweenBean betweenBean;
	@ViewInject(R.id.ll_dataIsNull)
	private LinearLayout ll_dataIsNull;
	/**
	 * affiliate is the total row count as a numeric string, used to find the last page. companyid
	 * is sent as company_id on every page request.
	 */
	private String affiliate,companyid;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_affiliate, null);
		// Injection must run before initview, because initview uses the injected list and
		// empty-state views.
		x.view().inject(this, view);
		
		initview();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initview() {
		
		// The argument must be an ArrayList whose element 0 is the list of first-page rows. get(0)
		// throws if the key is missing or the wrapper is empty.
		ArrayList arrenterprise_affiliate = (ArrayList) getArguments()
				.getSerializable("enterprise_affiliate");
		affiliate = getArguments().getString("affiliate");
		companyid = getArguments().getString("companyid");
		list=(List<AffiliateBean>) arrenterprise_affiliate.get(0);
		
		if (list.size()!=0) {
			prl_affiliate_list.setPxListViewListener(this);
			prl_affiliate_list.setPullRefreshEnable(true);
			prl_affiliate_list.setPullLoadEnable(true);
			// The adapter is created only on this branch. The empty branch below turns both pull
			// gestures off instead.
			affiliateAdapter = new AffiliateAdapter(getActivity(), list);
			prl_affiliate_list.setAdapter(affiliateAdapter);
			// 第一页已由getEnterRelationInfo带来，上拉从第二页起
			prl_affiliate_list.nextPage();
		}else {
			ll_dataIsNull.setVisibility(View.VISIBLE);
			prl_affiliate_list.setVisibility(View.GONE);
			prl_affiliate_list.setPullRefreshEnable(false);
			prl_affiliate_list.setPullLoadEnable(false);
		}
		
		prl_affiliate_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
        		// Position is shifted by one, presumably for the list's header row. Only a branch
        		// that is itself a known enterprise opens.
        		if (StringUtil.isNotBlank(list.get(position-1).getAffiliate_company_id())) {
        			Intent intent=new Intent(getActivity(),EnterPriseDetailsActivity.class);
        			intent.putExtra("companyid", list.get(position-1).getAffiliate_company_id());
        			startActivity(intent);
				}
            }
        });
		
	}

	@Override
	public void onRefresh() {
		// reset runs first because nextenterinfowork derives the requested page from
		// getCurrentPage(), and the callback clears the rows when that page reads 0.
		prl_affiliate_list.reset();
		nextenterinfowork(AppConfig.NEXTENTERINFO_URL);
		
	}

	@Override
	public void onLoadMore() {
		nextenterinfowork(AppConfig.NEXTENTERINFO_URL);
	}
	
	/**
	 * 分页查询
	 * @param utilpath
	 */
	public void nextenterinfowork(String utilpath) {
		 // The server's pageNum is one more than the list's current page. For example, current
		 // page 1 requests page 2.
		 int pageNum = prl_affiliate_list.getCurrentPage()+1;
		 
	        RequestParams params = new RequestParams(utilpath);
			params.addBodyParameter("company_id", companyid);
			params.addBodyParameter("pageNum", pageNum+"");
			params.addBodyParameter("pageName", "affiliate");//人员情况分页时请填写与标题对应的英文名字，例如（affiliate）
			x.http().post(params, new Callback.CommonCallback<String>() {
				
				@Override
				public void onSuccess(String result) {
					// Both indicators stop before parsing, so the list stops spinning whatever the
					// response holds, including a status other than "1".
					prl_affiliate_list.stopLoadMore();
			        prl_affiliate_list.stopRefresh();
				
					if (result!=null) {
						Log.e("Tag", "..............."+result);
						betweenBean = betweenresultjson(result);
						if ("1".equals(betweenBean.getStatus())) {
							String numFound = affiliate;
							// This is the last zero-based page index at ten rows per page. A total
							// of 25 gives ceil(2.5) - 1 = 2, and a total of 10 gives 0. affiliate
							// must be numeric, since Double.valueOf throws on null or other text.
							Double startupPage = Math.ceil(Double.valueOf(numFound)/10)-1;
							// On page 0, the fetched rows replace the old ones instead of being
							// appended.
							if (prl_affiliate_list.getCurrentPage()==0) {
								list.clear();
							}
							// Load-more turns off once the current page reaches the last index.
							// Otherwise the list advances its page so the next pull asks for the
							// following one. With a total of 25 and current page 1, the test 2 <=
							// 1 fails, so the page advances and load-more stays on.
							if (startupPage<=prl_affiliate_list.getCurrentPage()) {
								prl_affiliate_list.setPullLoadEnable(false);
							} else {
								prl_affiliate_list.nextPage();
								prl_affiliate_list.setPullLoadEnable(true);
							}
							if (betweenBean.getEnterprise_affiliate() != null) {
								list.addAll(betweenBean.getEnterprise_affiliate());
							}
							affiliateAdapter.notifyDataSetChanged();
							// A missing or empty page also ends paging, even if the total count
							// implied more pages.
							if (betweenBean.getEnterprise_affiliate()==null ||betweenBean.getEnterprise_affiliate().size()==0) {
								prl_affiliate_list.setPullLoadEnable(false);
							}
						}
					}
				}
				@Override
				public void onFinished() {
				}
				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					ToastUtil.showdiyshortToast(getActivity(), "服务器繁忙!请稍后再试...");
					prl_affiliate_list.stopLoadMore();
			        prl_affiliate_list.stopRefresh();
				}
				@Override
				public void onCancelled(Callback.CancelledException cex) {
				}
			});
			
	}
	/**
	 * 分页值解析
	 * @param result
	 * @return
	 */
	public BetweenBean betweenresultjson(String result) {		
		// Gson maps the JSON onto BetweenBean, and the result is also stored in the betweenBean
		// field. Malformed JSON makes Gson throw JsonSyntaxException.
		Gson gson = new Gson();
		betweenBean = gson.fromJson(result, BetweenBean.class);
		return betweenBean;
		
	}

}

/*
 * Shows the companies a given company has invested in, as a paged pull-to-refresh list. The first
 * page and the total count arrive in the fragment arguments. Pulling down reloads from the start
 * and pulling up fetches the next page of ten, both through nextenterinfowork. The list field is
 * shared with the adapter, so the callback edits it in place and then notifies the adapter.
 * Tapping a row opens the details page of the invested company when that company has an id.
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
import com.belrador.attractinvestmentnote.adapter.ForeignInvestmentAdapter;
import com.belrador.attractinvestmentnote.base.BaseFragment;
import com.belrador.attractinvestmentnote.javabean.BetweenBean;
import com.belrador.attractinvestmentnote.javabean.ForeignInvestmentBean;
import com.belrador.attractinvestmentnote.manager.DialogManager;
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
 * 对外投资
 */
public class ForeignInvestmentFargment extends BaseFragment implements PullRefreshListView.PxListViewListener {
	private View view;
	@ViewInject(R.id.prl_foreigninvestment_list)
	private PullRefreshListView prl_foreigninvestment_list;
	private ForeignInvestmentAdapter foreignInvestmentAdapter;
	private BetweenBean betweenBean;
	@ViewInject(R.id.ll_dataIsNull)
	private LinearLayout ll_dataIsNull;
	private List<ForeignInvestmentBean> list= new ArrayList<>();
	/**
	 * Total number of investment records, as text. nextenterinfowork parses it as a number to find
	 * the last page.
	 */
	private String foreign_investment;
	private String companyid;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_foreigninvestment, null);
		x.view().inject(this, view);
		initview();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initview() {
		Bundle bundle = getArguments();
		companyid = bundle.getString("companyid");
		foreign_investment = bundle.getString("foreign_investment");
		// The first page arrives as element 0 of a one-element ArrayList under
		// "enterprise_foreign_investment". The arguments must also carry companyid and
		// foreign_investment.
		ArrayList arrshareholder_person = (ArrayList<Object>) bundle.getSerializable("enterprise_foreign_investment");
		list = (List<ForeignInvestmentBean>) arrshareholder_person.get(0);
		// An empty first page shows the empty-state view instead and disables both pull
		// directions, so no page request is made.
		if (list.size() != 0){
			prl_foreigninvestment_list.setPxListViewListener(this);
			prl_foreigninvestment_list.setPullRefreshEnable(true);
			prl_foreigninvestment_list.setPullLoadEnable(true);
			foreignInvestmentAdapter = new ForeignInvestmentAdapter(getActivity(),list);
			prl_foreigninvestment_list.setAdapter(foreignInvestmentAdapter);
			// 第一页已由getEnterRelationInfo带来，上拉从第二页起
			prl_foreigninvestment_list.nextPage();
		}else {
			ll_dataIsNull.setVisibility(View.VISIBLE);
			prl_foreigninvestment_list.setVisibility(View.GONE);
			prl_foreigninvestment_list.setPullRefreshEnable(false);
			prl_foreigninvestment_list.setPullLoadEnable(false);
		}

		prl_foreigninvestment_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions are offset by one, so a tap at position 1 reads list entry 0. Rows
				// whose company id is blank are ignored.
				boolean notBlank = StringUtil.isNotBlank(list.get(position - 1).getForeign_investment_company_id());
				if (notBlank){
					Intent intent = new Intent(getActivity(),EnterPriseDetailsActivity.class);
					intent.putExtra("companyid",list.get(position - 1).getForeign_investment_company_id());
					startActivity(intent);
				}
			}
		});
	}

	//下拉刷新
	@Override
	public void onRefresh() {
		// The request below asks for getCurrentPage() + 1, and onSuccess clears the list when the
		// current page is 0. This is why a refresh replaces the rows rather than appending to
		// them.
		prl_foreigninvestment_list.reset();
		nextenterinfowork(AppConfig.NEXTENTERINFO_URL);
	}
	//上提刷新
	@Override
	public void onLoadMore() {
		nextenterinfowork(AppConfig.NEXTENTERINFO_URL);
	}

	/**
	 * 下拉，上提刷新接口
	 */
	public void nextenterinfowork(String path){
		// Shows a blocking loading dialog, then posts the company id, the next page number and the
		// fixed page name.
		DialogManager.showLoadingDialog(getActivity(), "请稍等");
		int pageNum = prl_foreigninvestment_list.getCurrentPage() + 1;
		RequestParams params = new RequestParams(path);
		params.addBodyParameter("company_id",companyid);
		params.addBodyParameter("pageNum",pageNum+"");
		params.addBodyParameter("pageName","foreignInvestment");
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				// The loading state ends before the status check, so the list and the dialog are
				// released even when the reply reports failure.
				prl_foreigninvestment_list.stopLoadMore();
				prl_foreigninvestment_list.stopRefresh();
				DialogManager.closeLoadingDialog();
				if (result != null){
					Log.e("Tag","..............."+result);
					betweenBean = betweenresultjson(result);
					String status = betweenBean.getStatus();
					if ("1".equals(status)){
						String numFound = foreign_investment;
						// Last zero-based page index for pages of ten. With 25 records, ceil(2.5)
						// - 1 = 2, so loading more stops once the current page reaches 2.
						// foreign_investment must hold a number here.
						Double startupPage = Math.ceil(Double.valueOf(numFound) / 10) - 1;
						if (prl_foreigninvestment_list.getCurrentPage() == 0){
							list.clear();
						}
						if (startupPage <= prl_foreigninvestment_list.getCurrentPage()){
							//如果总共页数小于当前页数，则可以停止上拉
							prl_foreigninvestment_list.setPullLoadEnable(false);
						}else {
							//反之，则可以继续上拉
							prl_foreigninvestment_list.nextPage();
							prl_foreigninvestment_list.setPullLoadEnable(true);
						}
						// An empty or missing page also turns off loading more, even if the count
						// suggests more pages remain.
						if (betweenBean.getEnterprise_foreign_investment() != null){
							list.addAll(betweenBean.getEnterprise_foreign_investment());
						}
						foreignInvestmentAdapter.notifyDataSetChanged();
						if (betweenBean.getEnterprise_foreign_investment() == null || betweenBean.getEnterprise_foreign_investment().size() == 0){
							prl_foreigninvestment_list.setPullLoadEnable(false);
						}
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// A failure leaves the list unchanged; it only ends the loading state and shows a
				// toast.
				DialogManager.closeLoadingDialog();
				ToastUtil.showdiyshortToast(getActivity(), "服务器繁忙!请稍后再试...");
				prl_foreigninvestment_list.stopLoadMore();
				prl_foreigninvestment_list.stopRefresh();
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});
	}

	/**
	 * Also keeps the parsed bean in betweenBean.
	 */
	public BetweenBean betweenresultjson(String json){
		Gson gson = new Gson();
		betweenBean = gson.fromJson(json,BetweenBean.class);
		return betweenBean;
	}
}

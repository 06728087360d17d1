/*
 * Lists the persons subject to enforcement in a company's lawsuits, in a pull-to-refresh list
 * paged ten rows at a time. initview takes the first page, the total count and the company id from
 * the fragment arguments. It then shows the rows, or an empty view when there are none. Pull
 * gestures call nextenterinfowork, which posts the page request. On a success status, its callback
 * replaces or appends rows in the list the adapter was built from and decides whether load-more
 * stays on. Rows get a click listener, but tapping one does nothing.
 */
package com.belrador.attractinvestmentnote.fragment;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.BePerformePersonAdapter;
import com.belrador.attractinvestmentnote.base.BaseFragment;
import com.belrador.attractinvestmentnote.javabean.BePerformedPersonBean;
import com.belrador.attractinvestmentnote.javabean.BrokenPromisesBean;
import com.belrador.attractinvestmentnote.utils.ToastUtil;
import com.belrador.attractinvestmentnote.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 被执行人
 * 
 *
 */
public class BePerformedPersonFargment extends BaseFragment implements PullRefreshListView.PxListViewListener{
	
	private View view;
	/**
	 * initview swaps in the list from the arguments. The paging callback then clears or extends
	 * that list in place before notifying the adapter.
	 */
	private List<BePerformedPersonBean> enterprise_lawsuit_subject_person = new ArrayList<BePerformedPersonBean>();
	private BePerformePersonAdapter bePerformePersonAdapter;
	@ViewInject(R.id.prl_beperformeperson_list)
	private PullRefreshListView prl_beperformeperson_list;
	/**
	 * The paging response is parsed as BrokenPromisesBean. Its
	 * getEnterprise_lawsuit_subject_person supplies this section's rows.
	 */
	private BrokenPromisesBean brokenPromisesBean;
	@ViewInject(R.id.ll_dataIsNull)
	private LinearLayout ll_dataIsNull;
	/**
	 * subject_person is the total record count as a numeric string. companyid identifies the
	 * company on each request.
	 */
	private String subject_person,companyid;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_beperformeperson, null);
		// Injection must come before initview, because initview uses the injected list and empty
		// layout.
		x.view().inject(this, view);
		
		initview();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initview() {
		
		Bundle arguments=getArguments();
		companyid = arguments.getString("companyid");
		subject_person = arguments.getString("subject_person");
 		// The arguments must hold an ArrayList whose element 0 is the first-page list. Otherwise
 		// get(0) throws.
 		ArrayList arrenterprise_brief = (ArrayList) arguments
				.getSerializable("enterprise_lawsuit_subject_person");
 		enterprise_lawsuit_subject_person=(List<BePerformedPersonBean>) arrenterprise_brief.get(0);
		
 		if (enterprise_lawsuit_subject_person.size()!=0) {
 			prl_beperformeperson_list.setPxListViewListener(this);
 			prl_beperformeperson_list.setPullRefreshEnable(true);
 			// Load-more starts enabled only when the total exceeds one page of ten rows: a total
 			// of 10 leaves it off, and 11 turns it on. Double.valueOf throws on a null or
 			// non-numeric total.
 			prl_beperformeperson_list.setPullLoadEnable(Double.valueOf(subject_person) > 10);
 			bePerformePersonAdapter = new BePerformePersonAdapter(getActivity(), enterprise_lawsuit_subject_person);
			prl_beperformeperson_list.setAdapter(bePerformePersonAdapter);
			// 第一页已由getEnterUnpromiseInfo带来，上拉从第二页起
			prl_beperformeperson_list.nextPage();
			// The listener is registered only when rows exist, and its body is empty.
			prl_beperformeperson_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	            @Override
	            public void onItemClick(AdapterView<?> parent, View view,
	                    int position, long id) {
	            	
	            }
	        });
		}else {
			ll_dataIsNull.setVisibility(View.VISIBLE);
			prl_beperformeperson_list.setVisibility(View.GONE);
			prl_beperformeperson_list.setPullRefreshEnable(false);
			prl_beperformeperson_list.setPullLoadEnable(false);
		}
		
	}

	@Override
	public void onRefresh() {
		// reset runs before the request because nextenterinfowork builds pageNum from
		// getCurrentPage(), and the callback clears the rows when that page reads 0.
		prl_beperformeperson_list.reset();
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
		 // Requests the page after the current one. For example, current page 1 sends pageNum 2.
		 int pageNum = prl_beperformeperson_list.getCurrentPage()+1;
	        RequestParams params = new RequestParams(utilpath);
			params.addBodyParameter("company_id", companyid);
			params.addBodyParameter("pageNum", pageNum+"");
			params.addBodyParameter("pageName", "lawsuitSubjectPerson");//人员情况分页时请填写与标题对应的英文名字，例如（lawsuitSubjectPerson）
			x.http().post(params, new Callback.CommonCallback<String>() {
				@Override
				public void onSuccess(String result) {
					// Both indicators stop before parsing, so neither keeps spinning when the
					// status is not "1".
					prl_beperformeperson_list.stopLoadMore();
			        prl_beperformeperson_list.stopRefresh();
				
					if (result!=null) {
						Log.e("Tag", "..............."+result);
						brokenPromisesBean = brokenPromisesBeanresultjson(result);
						if ("1".equals(brokenPromisesBean.getStatus())) {
							String numFound = subject_person;
							// This is the last zero-based page index at ten rows per page. For
							// example, 35 records give ceil(3.5) - 1 = 3.
							Double startupPage = Math.ceil(Double.valueOf(numFound)/10)-1;
							// On page 0, the fetched rows replace the existing ones instead of
							// being appended.
							if (prl_beperformeperson_list.getCurrentPage()==0) {
								enterprise_lawsuit_subject_person.clear();
							}
							// Load-more turns off only when the current page equals the last index
							// exactly. With 35 records, the list advances at pages 1 and 2 and
							// switches off at page 3.
							if (startupPage==prl_beperformeperson_list.getCurrentPage()) {
								prl_beperformeperson_list.setPullLoadEnable(false);
							} else {
								prl_beperformeperson_list.nextPage();
								prl_beperformeperson_list.setPullLoadEnable(true);
							}
							if (brokenPromisesBean.getEnterprise_lawsuit_subject_person() != null) {
								enterprise_lawsuit_subject_person.addAll(brokenPromisesBean.getEnterprise_lawsuit_subject_person());
							}
							bePerformePersonAdapter.notifyDataSetChanged();
							// A missing or empty page also switches load-more off, whatever the
							// total count said.
							if (brokenPromisesBean.getEnterprise_lawsuit_subject_person()==null || brokenPromisesBean.getEnterprise_lawsuit_subject_person().size()==0) {
								prl_beperformeperson_list.setPullLoadEnable(false);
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
					prl_beperformeperson_list.stopLoadMore();
			        prl_beperformeperson_list.stopRefresh();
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
	public BrokenPromisesBean brokenPromisesBeanresultjson(String result) {		
		Gson gson = new Gson();
		// Gson maps the JSON onto BrokenPromisesBean and also stores the result in the field.
		// Malformed JSON makes Gson throw JsonSyntaxException.
		brokenPromisesBean = gson.fromJson(result, BrokenPromisesBean.class);
		return brokenPromisesBean;
		
	}
	
}

/*
 * Shows a paged list of a company's current investment projects, fetched by POST requests and
 * appended to one list that the adapter displays. onCreateView injects the views and calls
 * initview, which reads the company name argument, wires the pull-to-refresh list and adapter,
 * then calls onRefresh to load the first page. onRefresh resets the list before requesting, while
 * onLoadMore requests the page after the list's current page. The success callback clears old rows
 * on page 0, then either advances the page or turns off loading more, and switches to the empty
 * view when no rows remain. The error callback switches to the error view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.activity.NowProjectActivity;
import com.belrador.attractinvestmentnote.adapter.NowProjectAdapter;
import com.belrador.attractinvestmentnote.base.BaseFragment;
import com.belrador.attractinvestmentnote.javabean.NowProjectBean;
import com.belrador.attractinvestmentnote.javabean.NowProjectListBean;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.widget.PullRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @des 企业详情中的在投项目
 */
public class NowProjectFragment extends BaseFragment implements PullRefreshListView.PxListViewListener{
	private View view;
	@ViewInject(R.id.prl_nowproject_list)
	private PullRefreshListView prl_nowproject_list;
	@ViewInject(R.id.ll_dataerror)
	private LinearLayout ll_dataerror;// 访问服务器，解析时发生异常，出错
	@ViewInject(R.id.ll_dataloading)
	private LinearLayout ll_dataloading;// 正在加载中
	@ViewInject(R.id.ll_dataIsNull)
	private LinearLayout ll_dataIsNull;// 加载数据为空
	@ViewInject(R.id.iv_animation_loading)
	private ImageView iv_animation_loading;
	/**
	 * Backing list handed to the adapter by reference; the callbacks change it in place and then
	 * notify the adapter, so it must keep the same instance.
	 */
	private List<NowProjectListBean> mNowProjectListBeans = new ArrayList<NowProjectListBean>();
	private String companyname;
	private NowProjectAdapter mNowProjectAdapter;
	private NowProjectBean mNowProjectBean;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.view = inflater.inflate(R.layout.fragment_nowproject, null);
		x.view().inject(this,view);
		initview();
		return view;
	}

	
	private void initview() {
		companyname = getArguments().getString("companyname");
		prl_nowproject_list.setPxListViewListener(this);
		prl_nowproject_list.setPullRefreshEnable(true);
		prl_nowproject_list.setPullLoadEnable(true);
		mNowProjectAdapter = new NowProjectAdapter(getActivity(), mNowProjectListBeans);
		prl_nowproject_list.setAdapter(mNowProjectAdapter);
		prl_nowproject_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(),NowProjectActivity.class);
				Bundle bundle = new Bundle();
				// 列表带有下拉头部，位置需减一
				bundle.putSerializable("NowProjectListBean", (Serializable) mNowProjectListBeans.get(position-1));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		// 打开时加载第一页
		onRefresh();
	}

	@Override
	public void onRefresh() {
		// Runs before the request so that the page number built in nextenterinfowork and the
		// page-0 clear in onSuccess both see the list's reset state.
		prl_nowproject_list.reset();
		nextenterinfowork(AppConfig.QUERY_INVESTIONSOFENTERPRISE_URL);
	}

	@Override
	public void onLoadMore() {
		nextenterinfowork(AppConfig.QUERY_INVESTIONSOFENTERPRISE_URL);
	
	}
	
	/**
	 * 请求下一页数据
	 */
	public void nextenterinfowork(String path) {
		// The list's page counter counts pages already loaded, so the request asks for the next
		// one: a current page of 0 sends pageNum 1.
		int pageNum = prl_nowproject_list.getCurrentPage()+1;
		RequestParams params = new RequestParams(path);
		// Concatenating with "" turns a null company name into the text "null" instead of
		// throwing.
		params.addBodyParameter("enterpriseName", companyname+"");
		params.addBodyParameter("pageNum", pageNum+"");
		x.http().post(params, new  org.xutils.common.Callback.CommonCallback<String>() {
			@Override
			public void onFinished() {
			}
			@Override
			public void onSuccess(String result) {
				// Both indicators are stopped whichever gesture started the request.
				prl_nowproject_list.stopLoadMore();
				prl_nowproject_list.stopRefresh();
				DialogManager.closeLoadingDialog();
				if (result != null) {
					Log.e("Tag","..............."+result);
					mNowProjectBean = NowProjectFragment.this.json(result);
					String numFound = mNowProjectBean.getSize();
					// Index of the last zero-based page at ten rows per page: a size of "25" gives
					// ceil(2.5) - 1 = 2, and "0" gives -1. A size that is not numeric makes
					// Double.valueOf throw.
					Double startupPage =Math.ceil(Double.valueOf(numFound)/10.0)-1;
					// Page 0 means a fresh load, so old rows are dropped before the new page is
					// added.
					if (prl_nowproject_list.getCurrentPage() == 0) {
						mNowProjectListBeans.clear();
					}
					// With a size of 25, loads at pages 0 and 1 advance the counter, and the load
					// at page 2 turns off loading more, after three requests.
					if (startupPage <= prl_nowproject_list.getCurrentPage()) {
						prl_nowproject_list.setPullLoadEnable(false);
					}else {
						prl_nowproject_list.nextPage();
						prl_nowproject_list.setPullLoadEnable(true);
					}
					mNowProjectListBeans.addAll(mNowProjectBean.getList());
					mNowProjectAdapter.notifyDataSetChanged();
					// Checked after merging, so the empty view appears only when the whole
					// accumulated list is empty, not when a single later page comes back empty.
					if (mNowProjectListBeans == null || mNowProjectListBeans.size() == 0) {
						prl_nowproject_list.setPullLoadEnable(false);
						ll_dataIsNull.setVisibility(View.VISIBLE);
						ll_dataerror.setVisibility(View.GONE);
						ll_dataloading.setVisibility(View.GONE);
						prl_nowproject_list.setVisibility(View.GONE);					
					}
				}
			}
			@Override
			public void onError(Throwable httpException, boolean isOnCallback) {
				Log.e("Tag","httpException"+httpException.toString());
				// The list is hidden here, and onSuccess never sets it visible again.
				ll_dataloading.setVisibility(View.GONE);
				prl_nowproject_list.stopLoadMore();
				prl_nowproject_list.stopRefresh();
				ll_dataIsNull.setVisibility(View.GONE);
				ll_dataerror.setVisibility(View.VISIBLE);
				prl_nowproject_list.setVisibility(View.GONE);
			}
			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}
		});
	}

	
	/**
	 * Stores the parsed bean in mNowProjectBean as well as returning it.
	 */
	private NowProjectBean json(String json) {
		Gson gson = new Gson();
		mNowProjectBean = gson.fromJson(json, NowProjectBean.class);
		return mNowProjectBean;
	}
	
}

/*
 * Shows a list of enterprise sources fetched from the server and returns the tapped one's name to
 * the activity that started it. initview posts the request under a loading dialog, wires the back
 * button and binds the adapter to mEnterpriseSourceListBeans. On success the reply is parsed with
 * Gson and its data replaces the list contents; on error a toast is shown. Picking a row sets
 * RESULT_OK with the name under the key enterprisesource and closes the screen.
 */
package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.EnterpriseSourceAdapter;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.javabean.EnterpriseSourceBean;
import com.belrador.attractinvestmentnote.javabean.EnterpriseSourceListBean;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_enterprisesource)
public class EnterpriseSourceActivity extends SwipeBackActivity implements View.OnClickListener {

	@ViewInject(R.id.lv_enterprisesource)
	private ListView lv_enterprisesource;

	//返回
	@ViewInject(R.id.ll_tv_enterprisesource_back)
	private LinearLayout ll_tv_enterprisesource_back;

	/**
	 * The adapter shares the mEnterpriseSourceListBeans instance, so replacing that list's
	 * contents and notifying is enough to refresh the rows.
	 */
	private EnterpriseSourceAdapter mEnterpriseSourceAdapter;
	//企业来源总集合
	private EnterpriseSourceBean mEnterpriseSourceBean;
	//企业来源item数据集合
	private List<EnterpriseSourceListBean> mEnterpriseSourceListBeans = new ArrayList<EnterpriseSourceListBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 19) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		//绑定注解
		x.view().inject(this);
		initview();
	}

	//初始化布局
	private void initview() {
		//请求数据   企业来源
		enterprisesourcework(AppConfig.ENTERSOURCELIST_URL);
		//返回
		ll_tv_enterprisesource_back.setOnClickListener(this);
		mEnterpriseSourceAdapter = new EnterpriseSourceAdapter(mContext,mEnterpriseSourceListBeans);
		lv_enterprisesource.setAdapter(mEnterpriseSourceAdapter);
		lv_enterprisesource.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent it = new Intent();
				// The caller reads the chosen name from the enterprisesource extra in its activity
				// result; nothing else is returned.
				it.putExtra("enterprisesource", mEnterpriseSourceListBeans.get(position).getName());
				setResult(RESULT_OK, it);
				finish();
			}
		});
	}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.ll_tv_enterprisesource_back:
					finish();
					break;
				default:
					break;
			}
		}

	/**
	 * 企业来源网络请求
	 */
	public void enterprisesourcework(String path) {
		//弹进度框
		DialogManager.showLoadingDialog(this,"请稍等");
		RequestParams params = new RequestParams(path);
		// The connect timeout is given in milliseconds, so connecting may take up to 30 seconds
		// before the request fails.
		params.setConnectTimeout(30000);
		//使用x请求返回json数据
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String responseInfo) {
				//取消弹进度条
				DialogManager.closeLoadingDialog();
				// Clearing before addAll makes each response replace the list rather than extend
				// it.
				if (responseInfo != null) {
					Log.e("Tag", "responseInfo" + responseInfo.toString());
					//使用解析json的方法
					mEnterpriseSourceBean = json(responseInfo);
					//适配器清除数据
					mEnterpriseSourceListBeans.clear();
					//适配器添加数据
					mEnterpriseSourceListBeans.addAll(mEnterpriseSourceBean.getData());
					//刷新适配器数据
					mEnterpriseSourceAdapter.notifyDataSetChanged();
				}
			}
			@Override
			public void onError(Throwable httpException, boolean isOnCallback) {
				//弹出吐司提示
				ToastUtil.showdiyshortToast(EnterpriseSourceActivity.this,"服务器繁忙呀!");
				// The dialog is closed on both success and error, so it does not stay up after the
				// request ends.
				Log.e("Tag", "httpException" + httpException.toString());
				//取消弹进度条
				DialogManager.closeLoadingDialog();
			}

			@Override
			public void onCancelled(Callback.CancelledException cancelledException) {

			}
			@Override
			public void onFinished() {

			}
		});
	}

	//使用Gson解析网络返回数据
	public EnterpriseSourceBean json(String json) {
		Gson gson = new Gson();
		// The parsed bean is also stored in mEnterpriseSourceBean, so the field is set both here
		// and by the caller.
		mEnterpriseSourceBean = gson.fromJson(json, EnterpriseSourceBean.class);
		return mEnterpriseSourceBean;
	}
}

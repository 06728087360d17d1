/*
 * Shows one investment project's details and its progress records, taking the project as a
 * serializable "NowProjectListBean" intent extra. onCreate injects the views, then initview fills
 * the header once from that extra and wires two lists to their adapters. Every onResume posts the
 * project's id and status with the cached user id to the details URL. A response with status "1"
 * is parsed by Gson and refills, in place, the record list and the responsible-person list that
 * the adapters display. Tapping a record opens MerchantsProgressDetailsActivity with the project
 * fields plus that record's subject and content.
 */
package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.MerchantsRecordAdapter;
import com.belrador.attractinvestmentnote.adapter.ResponsiblePersonAdapter;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.javabean.MerchantsRecordBean;
import com.belrador.attractinvestmentnote.javabean.MerchantsTaskDetailsBean;
import com.belrador.attractinvestmentnote.javabean.MerchantsTaskListBean;
import com.belrador.attractinvestmentnote.javabean.NowProjectListBean;
import com.belrador.attractinvestmentnote.javabean.ResponsiblePersonBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.utils.ToastUtil;
import com.belrador.attractinvestmentnote.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_nowproject)
public class NowProjectActivity extends SwipeBackActivity implements
		OnClickListener {

	@ViewInject(R.id.ll_tv_nowproject_back)
	private LinearLayout ll_tv_nowproject_back;

	@ViewInject(R.id.mylv_nowproject_responsilbeperson)
	private MyListView mylv_nowproject_responsilbeperson;

	@ViewInject(R.id.mylv_nowproject_progress)
	private MyListView mylv_nowproject_progress;

	@ViewInject(R.id.tv_nowproject_state)
	private TextView tv_nowproject_state;

	@ViewInject(R.id.tv_nowproject_personname)
	private TextView tv_nowproject_personname;

	@ViewInject(R.id.tv_nowproject_time)
	private TextView tv_nowproject_time;

	@ViewInject(R.id.tv_nowproject_responsibledepartment)
	private TextView tv_nowproject_responsibledepartment;

	@ViewInject(R.id.tv_nowproject_compatibility)
	private TextView tv_nowproject_compatibility;

	@ViewInject(R.id.tv_nowproject_progress)
	private TextView tv_nowproject_progress;

	@ViewInject(R.id.tv_nowproject_companyname)
	private TextView tv_nowproject_companyname;

	/**
	 * Both lists are handed to their adapters in initview and are only cleared and refilled
	 * afterwards, never reassigned, so notifyDataSetChanged is enough to redraw them.
	 */
	private List<MerchantsRecordBean> mMerchantsRecordBeans = new ArrayList<MerchantsRecordBean>();
	private List<ResponsiblePersonBean> mResponsiblePersonBeans = new ArrayList<ResponsiblePersonBean>();
	private MerchantsRecordAdapter mMerchantsRecordAdapter;
	private ResponsiblePersonAdapter mResponsiblePersonAdapter;
	private String id;
	private String enterprise_name;
	private String status;
	private String investment_project;
	private String username;
	private String deptname;
	private String createtime;
	private String charge_dept;
	private String match;
	private MerchantsTaskListBean mMerchantsTaskListBean;
	private NowProjectListBean mNowProjectListBean;
	private MerchantsTaskDetailsBean mMerchantsTaskDetailsBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_TRANSLUCENT_STATUS exists only from API 19 (KitKat), so older devices skip it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 兼容安卓系统版本
			// 状态栏设为半透明
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// Must run before initview, which dereferences the injected views and sets the layout
		// declared by @ContentView.
		x.view().inject(this);
		initview();
	}

	/**
	 * 每次回到界面时重新加载任务详情
	 */
	@Override
	protected void onResume() {
		super.onResume();
		String path = AppConfig.MYZHAOSHANGDETAIL_URL;
		merchantsTaskDetailswork(path);
	}

	private void initview() {
		Intent intent = getIntent();
		Bundle mBundle = intent.getExtras();
		// When the extra is absent the header stays blank and id and status stay null, which the
		// details request then sends as text.
		mNowProjectListBean = (NowProjectListBean) mBundle
				.getSerializable("NowProjectListBean");
		if (mNowProjectListBean != null) {
			id = mNowProjectListBean.getId();
			enterprise_name = mNowProjectListBean.getEnterprise_name();
			status = mNowProjectListBean.getStatus();
			investment_project = mNowProjectListBean.getInvestment_project();
			username = mNowProjectListBean.getCreateUserName();
			deptname = mNowProjectListBean.getEnterprise_name();
			createtime = mNowProjectListBean.getCreatetime();
			charge_dept = mNowProjectListBean.getCharge_dept();
			match = mNowProjectListBean.getMatch();

			tv_nowproject_companyname.setText(enterprise_name + "");
			setstatus(status, tv_nowproject_state);
			tv_nowproject_personname.setText("添加人："
					+ username);
			// A missing match value is shown as "0" instead of "null".
			tv_nowproject_compatibility.setText(match == null ? "0" : match);
			tv_nowproject_time.setText("创建时间：" + createtime);
			tv_nowproject_responsibledepartment.setText(charge_dept + "");

		}

		ll_tv_nowproject_back.setOnClickListener(this);
		mResponsiblePersonAdapter = new ResponsiblePersonAdapter(mContext,
				mResponsiblePersonBeans);
		mylv_nowproject_responsilbeperson
				.setAdapter(mResponsiblePersonAdapter);
		mylv_nowproject_responsilbeperson.setFocusable(false);

		mMerchantsRecordAdapter = new MerchantsRecordAdapter(mContext,
				mMerchantsRecordBeans);
		mylv_nowproject_progress.setAdapter(mMerchantsRecordAdapter);
		mylv_nowproject_progress.setFocusable(false);
		// position is used as an index into mMerchantsRecordBeans, the list the progress adapter
		// was built with.
		mylv_nowproject_progress.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(NowProjectActivity.this,
						MerchantsProgressDetailsActivity.class);
				intent.putExtra("id", mNowProjectListBean.getId());
				intent.putExtra("enterprise_name",
						mNowProjectListBean.getEnterprise_name());
				intent.putExtra("status", mNowProjectListBean.getStatus());
				intent.putExtra("investment_project",
						mNowProjectListBean.getInvestment_project());
				intent.putExtra("username",
						mNowProjectListBean.getCreateUserName());
				intent.putExtra("deptname",
						mNowProjectListBean.getEnterprise_name());
				intent.putExtra("createtime",
						mNowProjectListBean.getCreatetime());
				intent.putExtra("charge_dept",
						mNowProjectListBean.getCharge_dept());
				intent.putExtra("Subject", mMerchantsRecordBeans.get(position)
						.getSubject());
				intent.putExtra("Content", mMerchantsRecordBeans.get(position)
						.getContent());
				startActivity(intent);
			}
		});

	}

	/**
	 * Maps status codes "1" to "4" to a bracketed label and a colour. Any other value, including
	 * null, leaves the view's text and colour as they were, because the equals calls are made on
	 * the literals.
	 */
	private void setstatus(String status, TextView tv_merchantstaskdetails_state) {
		if ("1".equals(status)) {
			tv_merchantstaskdetails_state.setText("[对接中]");
			tv_merchantstaskdetails_state.setTextColor(getResources().getColor(
					R.color.duijiezhong_color));
		} else if ("2".equals(status)) {
			tv_merchantstaskdetails_state.setText("[未对接]");
			tv_merchantstaskdetails_state.setTextColor(getResources().getColor(
					R.color.weiduijie_color));
		} else if ("3".equals(status)) {
			tv_merchantstaskdetails_state.setText("[已完成]");
			tv_merchantstaskdetails_state.setTextColor(getResources().getColor(
					R.color.finished_color));
		} else if ("4".equals(status)) {
			tv_merchantstaskdetails_state.setText("[已撤销]");
			tv_merchantstaskdetails_state.setTextColor(getResources().getColor(
					R.color.yichexiao_color));
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back row has this listener, so every other id falls through.
		switch (v.getId()) {
		case R.id.ll_tv_nowproject_back:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 加载招商任务详情
	 * 
	 * @param path
	 */
	public void merchantsTaskDetailswork(String path) {
		// The dialog is closed in onSuccess and onError but not in onCancelled.
		DialogManager.showLoadingDialog(NowProjectActivity.this, "请稍等");
		RequestParams params = new RequestParams(path);
		// Concatenating with "" turns a null field into the string "null" rather than omitting the
		// parameter.
		params.addBodyParameter("target_enterprise_id", id + "");
		params.addBodyParameter("status", status + "");
		// The user id comes from the cache under CacheKey.userid.
		params.addBodyParameter("userid", CacheManager.getInstance(mContext).getJsonData(CacheKey.userid));
		// 30000 ms, so a connection taking more than 30 seconds ends in onError.
		params.setConnectTimeout(30000);
		x.http().post(params, new CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				DialogManager.closeLoadingDialog();
				if (result != null) {
					Log.e("Tag", "responseInfo" + result.toString());
					mMerchantsTaskDetailsBean = json(result);
					if (mMerchantsTaskDetailsBean != null) {
						// Only status "1" updates the views; any other status keeps the previous
						// progress text and lists.
						if ("1".equals(mMerchantsTaskDetailsBean.getStatus())) {
							// A process value of 40 shows as "40%".
							tv_nowproject_progress.setText(mMerchantsTaskDetailsBean.getZhaoshang_process()+ "%");
							// Clearing before addAll keeps repeated onResume loads from stacking
							// duplicate rows.
							mMerchantsRecordBeans.clear();
							mMerchantsRecordBeans.addAll(mMerchantsTaskDetailsBean.getRecordList());
							mMerchantsRecordAdapter.notifyDataSetChanged();

							mResponsiblePersonBeans.clear();
							mResponsiblePersonBeans.addAll(mMerchantsTaskDetailsBean.getList());
							mResponsiblePersonAdapter.notifyDataSetChanged();
						} 
					}
				}
			}

			@Override
			public void onError(Throwable httpException, boolean onCallback) {
				ToastUtil.showdiyshortToast(NowProjectActivity.this, "服务器繁忙呀!");
				// The toast is shown first; the exception is then logged and the loading dialog
				// closed.
				Log.e("Tag", "httpException" + httpException.toString());
				DialogManager.closeLoadingDialog();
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
	 * 解析任务详情Json
	 * 
	 * @param json
	 * @return
	 */
	public MerchantsTaskDetailsBean json(String json) {
		// Also stores the parsed bean in mMerchantsTaskDetailsBean besides returning it. Gson
		// returns null for an empty string, which the caller checks.
		Gson gson = new Gson();
		mMerchantsTaskDetailsBean = gson.fromJson(json,
				MerchantsTaskDetailsBean.class);
		return mMerchantsTaskDetailsBean;
	}

}

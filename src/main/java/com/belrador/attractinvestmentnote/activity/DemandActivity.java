/*
 * Fetches a list of demand industries from the server, shows them in a checkable list, and returns
 * the checked names to the calling screen as the "demand" extra. onCreate injects the views and
 * then calls initview, which starts the POST request and wires both buttons. The list field is
 * shared: the network callback replaces it with the parsed entries, and the save click reads their
 * checked flags. Back simply finishes without setting a result.
 */
package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.DemandAdapter;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.javabean.DemandBean;
import com.belrador.attractinvestmentnote.javabean.NeedsBean;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.utils.ImmonsionUtils;
import com.belrador.attractinvestmentnote.utils.StringUtil;
import com.belrador.attractinvestmentnote.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 需求行业
 * 
 */
@ContentView(R.layout.activity_demand)
public class DemandActivity extends SwipeBackActivity implements OnClickListener {

	@ViewInject(R.id.lv_demand)
	private ListView lv_demand;
	private DemandBean demandBean;
	private DemandAdapter demandAdapter;
	@ViewInject(R.id.ll_tv_demand_back)
	private LinearLayout ll_tv_demand_back;
	/**
	 * Starts empty, so saving before the response arrives returns an empty string.
	 */
	private List<NeedsBean> list = new ArrayList<NeedsBean>();
	private String strdemand = "";
	@ViewInject(R.id.ll_tv_demand_save)
	private LinearLayout ll_tv_demand_save;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		ImmonsionUtils.applyKitKatTranslucency(this);
		initview();
	}

	private void initview() {
		demandwork(AppConfig.NEEDLIST);
		ll_tv_demand_back.setOnClickListener(this);
		ll_tv_demand_save.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_tv_demand_back:
			finish();
			break;
		case R.id.ll_tv_demand_save:

			// Rebuilt from scratch on every save so names from an earlier pass are not appended
			// twice.
			strdemand = "";

			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).isIschecked()) {
					strdemand = strdemand + list.get(i).getName() + ",";
				}
			}
			// The guard matters when nothing is checked: an empty string would make substring run
			// with end index -1 and throw.
			if (StringUtil.isNotBlank(strdemand)) {
				// Strips the trailing comma, so checked names A and C give "A,C," and then "A,C".
				strdemand = strdemand.substring(0, strdemand.length() - 1);
			}
			Intent intent = new Intent();
			intent.putExtra("demand", strdemand);
			setResult(RESULT_OK, intent);
			finish();

			break;
		}

	}

	public void demandwork(String path) {
		// The loading dialog is closed again in onSuccess and onError.
		DialogManager.showLoadingDialog(DemandActivity.this, "请稍等");
		RequestParams params = new RequestParams(path);
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				DialogManager.closeLoadingDialog();
				if (result != null) {
					Log.e("Tag", "responseInfo" + result);
					demandBean = demandjson(result);

					// A status of "1" counts as success; any other status shows the server
					// message, and a null message is shown as the text "null".
					if ("1".equals(demandBean.getStatus())) {

						list = demandBean.getNeeds();
						for (int i = 0; i < list.size(); i++) {
							// Entries named "全部" are dropped so they are not offered as a choice.
							if ("全部".equals(list.get(i).getName())) {
								list.remove(i);
							}
						}
						demandAdapter = new DemandAdapter(mContext, list);
						lv_demand.setAdapter(demandAdapter);
					} else {
						ToastUtil.showToast(mContext, demandBean.getMessage()
								+ "");
					}
				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				ToastUtil.showdiyshortToast(DemandActivity.this, "服务器繁忙呀!");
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
	 * Parses with a new Gson instance, stores the result in the demandBean field as well as
	 * returning it.
	 */
	public DemandBean demandjson(String jsonString) {
		Gson gson = new Gson();
		demandBean = gson.fromJson(jsonString, DemandBean.class);
		return demandBean;
	}
}

/*
 * Shows one court announcement. onCreate injects the views and reads the "id" extra, then posts it
 * to the court-info address. The response callback parses the JSON with Gson and copies the first
 * announcement's party, type, time, court and text into five TextViews. A loading dialog is shown
 * before the post and closed in both onSuccess and onError. Any other reply status leaves the
 * fields as laid out, and the back row only finishes the activity.
 */
package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.javabean.CourtAnnouncementDetailsBean;
import com.belrador.attractinvestmentnote.javabean.CourtAnnouncementDetailsBean.CourtAnnouncementinfo;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.utils.ImmonsionUtils;
import com.belrador.attractinvestmentnote.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 法院公告
 * 
 */
@ContentView(R.layout.activity_courtannouncementdetails)
public class CourtAnnouncementDetailsActivity extends SwipeBackActivity implements
		OnClickListener {

	@ViewInject(R.id.ll_iv_courtannouncementdetailsback)
	private LinearLayout ll_iv_courtannouncementdetailsback;
	@ViewInject(R.id.tv_cnd_court_announcement_party)
	private TextView tv_cnd_court_announcement_party;
	@ViewInject(R.id.tv_cnd_court_announcement_type)
	private TextView tv_cnd_court_announcement_type;
	@ViewInject(R.id.tv_cnd_court_announcement_time)
	private TextView tv_cnd_court_announcement_time;
	@ViewInject(R.id.tv_cnd_court_announcement_court)
	private TextView tv_cnd_court_announcement_court;
	@ViewInject(R.id.tv_cnd_court_announcement_comment)
	private TextView tv_cnd_court_announcement_comment;
	/**
	 * Holds the last parsed reply; courtAnnouncementDetailsjson assigns this field as well as
	 * returning the value.
	 */
	private CourtAnnouncementDetailsBean courtAnnouncementDetailsBean;
	/**
	 * Replaced wholesale by the reply's list on success, and only index 0 is ever displayed.
	 */
	private List<CourtAnnouncementinfo> enterprise_court_announcement_info = new ArrayList<>();
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must run before initview, because initview dereferences the injected back row.
		x.view().inject(this);
		ImmonsionUtils.applyKitKatTranslucency(this);
		initview();
	}

	private void initview() {
		ll_iv_courtannouncementdetailsback.setOnClickListener(this);
		// Read before the request is built, since refereeDocumentwork sends this field; a missing
		// extra becomes the text "null" through the string concatenation.
		id = getIntent().getStringExtra("id");
		refereeDocumentwork(AppConfig.GETENTERCOURTINFO_URL);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_iv_courtannouncementdetailsback:
			finish();
			break;
		}
	}

	public void refereeDocumentwork(String path) {
		DialogManager.showLoadingDialog(CourtAnnouncementDetailsActivity.this,
				"请稍等");
		RequestParams params = new RequestParams(path);
		params.addBodyParameter("id", id + "");
		// onCancelled and onFinished do nothing, so the loading dialog is closed only by onSuccess
		// or onError.
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				DialogManager.closeLoadingDialog();
				if (result != null) {

					Log.e("Tag", "..............." + result);
					courtAnnouncementDetailsBean = courtAnnouncementDetailsjson(result);
					// Only a status of exactly "1" counts as success, and in that case the list
					// must hold at least one item because index 0 is read for every field.
					if ("1".equals(courtAnnouncementDetailsBean.getStatus())) {

						enterprise_court_announcement_info = courtAnnouncementDetailsBean
								.getEnterprise_court_announcement_info();
						tv_cnd_court_announcement_party
								.setText(enterprise_court_announcement_info
										.get(0).getCourt_announcement_party());
						tv_cnd_court_announcement_type
								.setText(enterprise_court_announcement_info
										.get(0).getCourt_announcement_type());
						tv_cnd_court_announcement_time
								.setText(enterprise_court_announcement_info
										.get(0).getCourt_announcement_time());
						tv_cnd_court_announcement_court
								.setText(enterprise_court_announcement_info
										.get(0).getCourt_announcement_court());
						tv_cnd_court_announcement_comment
								.setText(enterprise_court_announcement_info
										.get(0).getCourt_announcement_comment());
					}

				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				DialogManager.closeLoadingDialog();
				// The cause in ex is neither shown nor logged; the user sees only a fixed busy
				// message.
				ToastUtil.showdiyshortToast(
						CourtAnnouncementDetailsActivity.this, "服务器繁忙!请稍后再试...");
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
	 * Builds a new Gson on each call and stores the parsed bean in the field before returning it.
	 */
	public CourtAnnouncementDetailsBean courtAnnouncementDetailsjson(
			String jsonString) {
		Gson gson = new Gson();
		courtAnnouncementDetailsBean = gson.fromJson(jsonString,
				CourtAnnouncementDetailsBean.class);
		return courtAnnouncementDetailsBean;
	}
}

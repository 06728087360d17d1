/*
 * Note detail screen whose only behaviour is navigation: after xUtils injects the views, every
 * clickable view is routed to the single onClick. That handler closes the screen, opens the
 * editor, enterprise or attachment screens, or shows a toast for the two actions that have no
 * screen of their own.
 */
package com.belrador.attractinvestmentnote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.utils.ImmonsionUtils;
import com.belrador.attractinvestmentnote.utils.ToastUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_mynotesdetails)
public class MynotesDetailsActivity extends SwipeBackActivity implements View.OnClickListener {
	@ViewInject(R.id.tv_myenterprise_lookmore)
	private TextView tv_myenterprise_lookmore;
	@ViewInject(R.id.ll_tv_mynotesdetails_back)
	private LinearLayout ll_tv_mynotesdetails_back;
	@ViewInject(R.id.tv_mynotesci_companyname)
	private TextView tv_mynotesci_companyname;
	@ViewInject(R.id.tv_mynoteinfo_lookattachment)
	private TextView tv_mynoteinfo_lookattachment;
	@ViewInject(R.id.tv_mynoteinfo_full)
	private TextView tv_mynoteinfo_full;
	@ViewInject(R.id.ll_tv_createmynotes_editor)
	private LinearLayout ll_tv_createmynotes_editor;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must run before initview, since the fields it fills are all null until then.
		x.view().inject(this);
		ImmonsionUtils.applyKitKatTranslucency(this);// 透明状态栏
		initview();
	}

	/**
	 * Registers this activity as the listener for all six clickable views; a clickable view added
	 * to the layout needs both a line here and a case in onClick.
	 */
	private void initview() {
		tv_mynotesci_companyname.setOnClickListener(this);
		ll_tv_mynotesdetails_back.setOnClickListener(this);
		tv_mynoteinfo_lookattachment.setOnClickListener(this);
		tv_mynoteinfo_full.setOnClickListener(this);
		tv_myenterprise_lookmore.setOnClickListener(this);
		ll_tv_createmynotes_editor.setOnClickListener(this);
	}

	/**
	 * The screens started here receive bare intents with no extras; ids not listed in the switch
	 * do nothing.
	 */
	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_tv_mynotesdetails_back:
				finish();
				break;
			case R.id.ll_tv_createmynotes_editor:
				Intent createmynotesintent = new Intent(MynotesDetailsActivity.this, EditNotesActivity.class);
				startActivity(createmynotesintent);
				break;
			// Both toast-only entries show a fixed message and leave the screen as it is.
			case R.id.tv_myenterprise_lookmore:
				ToastUtil.showToast(mContext, "查看其他人评分");
				break;
			case R.id.tv_mynotesci_companyname:
				Intent enterpriseDetailsintent = new Intent(MynotesDetailsActivity.this, NoteEnterpriseDetailsActivity.class);
				startActivity(enterpriseDetailsintent);
				break;
			case R.id.tv_mynoteinfo_lookattachment:
				Intent attachmentintent = new Intent(MynotesDetailsActivity.this, AttachmentActivity.class);
				startActivity(attachmentintent);
				break;
			case R.id.tv_mynoteinfo_full:
				ToastUtil.showToast(mContext, "全屏查看");
				break;
		}
	}
}

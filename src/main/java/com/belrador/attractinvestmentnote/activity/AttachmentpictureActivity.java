/*
 * Shows the attachment picture screen, whose only handled input is a back control that finishes
 * the activity; views are bound by annotation injection before that listener is set.
 */
package com.belrador.attractinvestmentnote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.BaseActivity;
import com.belrador.attractinvestmentnote.utils.ImmonsionUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_attachmentpicture)
public class AttachmentpictureActivity extends BaseActivity implements View.OnClickListener{
	@ViewInject(R.id.ll_iv_attachment_back)
	private LinearLayout ll_iv_attachment_back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImmonsionUtils.applyKitKatTranslucency(this);
		// Fills ll_iv_attachment_back, which initview needs to be non-null before it registers the
		// click listener.
		x.view().inject(this);
		initview();
	}
	
	private void initview(){
		ll_iv_attachment_back.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Ids other than the back container are ignored.
		switch (v.getId()) {
		case R.id.ll_iv_attachment_back:
			finish();
			break;

		default:
			break;
		}
	}
}

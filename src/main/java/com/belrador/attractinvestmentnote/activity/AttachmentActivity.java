/*
 * Shows an attachments list behind a back control: tapping any row opens the attachment picture
 * screen, and the back control finishes this activity.
 */
package com.belrador.attractinvestmentnote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.AttachmentAdapter;
import com.belrador.attractinvestmentnote.base.BaseActivity;
import com.belrador.attractinvestmentnote.javabean.AttachmentListBean;
import com.belrador.attractinvestmentnote.utils.ImmonsionUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Screen listing attachments (a prototype): the list starts empty and nothing fills it; the adapter
 * shows its eight placeholder rows.
 */
@ContentView(R.layout.activity_checkattachment)
public class AttachmentActivity extends BaseActivity implements View.OnClickListener{
	@ViewInject(R.id.ll_iv_attachment_back)
	private LinearLayout ll_iv_attachment_back;
	@ViewInject(R.id.lv_attachment)
	private ListView lv_attachment;
	private AttachmentAdapter attachmentAdapter;
	private List<AttachmentListBean> list = new ArrayList<AttachmentListBean>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImmonsionUtils.applyKitKatTranslucency(this);
		// Inflates the layout named by @ContentView and fills the @ViewInject fields, so initview
		// must run after this or the views it uses are still null.
		x.view().inject(this);
		initview();
	}
	
	private void initview() {
		//设置监听
		ll_iv_attachment_back.setOnClickListener(this);
		attachmentAdapter = new AttachmentAdapter(this, list);
		lv_attachment.setAdapter(attachmentAdapter);
		lv_attachment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Every row starts the same screen with a bare intent; neither position nor id is
				// passed, so the picture screen cannot tell which row was tapped.
				Intent intent = new Intent(AttachmentActivity.this,
						AttachmentpictureActivity.class);
				startActivity(intent);
			}
		});
	}
	@Override
	public void onClick(View v) {
		// Only the back container registers this listener, so any other id falls to the default
		// branch and does nothing.
		switch (v.getId()) {
		case R.id.ll_iv_attachment_back:
			finish();
			break;

		default:
			break;
		}
	}
}

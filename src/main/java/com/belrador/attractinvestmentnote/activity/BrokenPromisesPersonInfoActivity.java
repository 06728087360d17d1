/*
 * Shows a screen whose only behaviour is a back control that closes the activity. The layout and
 * its views are bound through xUtils annotations, the window gets the KitKat translucency
 * treatment, and then the click listener is wired.
 */
package com.belrador.attractinvestmentnote.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.utils.ImmonsionUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_brokenpromisespersoninfo)
public class BrokenPromisesPersonInfoActivity extends SwipeBackActivity implements OnClickListener{

	@ViewInject(R.id.ll_iv_brokenpromisespersoninfo_back)		private LinearLayout ll_iv_brokenpromisespersoninfo_back;	//返回
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection has to run before initview, because it fills
		// ll_iv_brokenpromisespersoninfo_back; wiring the listener earlier would hit a null field.
		x.view().inject(this);
		ImmonsionUtils.applyKitKatTranslucency(BrokenPromisesPersonInfoActivity.this);
		initview();
	}


	/**
	 * 初始化视图
	 */
	private void initview() {
		ll_iv_brokenpromisespersoninfo_back.setOnClickListener(this);
	}



	@Override
	public void onClick(View v) {
		// Only the back control is registered, so every other id falls through to default and does
		// nothing.
		switch (v.getId()) {
		case R.id.ll_iv_brokenpromisespersoninfo_back:
			this.finish();
			break;

		default:
			break;
		}
	}

}

/*
 * Makes an activity's status bar translucent on API 19 and above, then paints a tinted view behind
 * it with SystemBarTintManager, using white or a colour resource chosen by the caller. On older
 * versions both public methods do nothing.
 */
package com.belrador.attractinvestmentnote.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.belrador.attractinvestmentnote.R;

public class ImmonsionUtils {

	public static void applyKitKatTranslucency(Activity context) {
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true, context);
			SystemBarTintManager mTintManager = new SystemBarTintManager(context);
			mTintManager.setStatusBarTintEnabled(true);
			mTintManager.setStatusBarTintResource(R.color.white);
		}
	}
	public static void applyKitKatTranslucency(Activity context,int color) {
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true, context);
			SystemBarTintManager mTintManager = new SystemBarTintManager(context);
			mTintManager.setStatusBarTintEnabled(true);
			// color is a resource id, passed on as setStatusBarTintResource expects, not an ARGB
			// value.
			mTintManager.setStatusBarTintResource(color);
		}
	}

	// 开启或关闭半透明状态栏
	@TargetApi(19)
	private static void setTranslucentStatus(boolean on, Activity context) {
		Window win = context.getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			// Only the translucent-status bit is changed; the other window flags are kept.
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		// The flag change takes effect only once the edited params are written back here.
		win.setAttributes(winParams);
	}

}

/*
 * Shows toasts in three ways: through one shared Toast reused across calls, through a new system
 * Toast on each call, or through a centred custom TextView styled with the system frame.
 */
package com.belrador.attractinvestmentnote.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtil {
	private static Toast toast;

	/**
	 * The Toast is made once, with the first call's context; later calls only replace its text, so
	 * rapid calls update one message instead of queuing several.
	 */
	public static void showToast(Context context, String content) {
		if (toast == null) {
			toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
		} else {
			toast.setText(content);
		}
		toast.show();
	}

	public static void showshortToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showLongToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	public static void showdiyshortToast(Context context, String message) {
		showdiyToast(context, message, Toast.LENGTH_SHORT);
	}

	public static void showdiyToast(Context context, String message, int time) {
		TextView textView = new TextView(context);
		textView.setBackgroundResource(android.R.drawable.toast_frame);
		textView.setTextColor(Color.WHITE);
		// Padding is 10 dp horizontal and 6 dp vertical, converted to pixels with
		// DensityUtil.dip2px.
		textView.setPadding(DensityUtil.dip2px(context, 10),
				DensityUtil.dip2px(context, 6),
				DensityUtil.dip2px(context, 10),
				DensityUtil.dip2px(context, 6));
		textView.setGravity(Gravity.CENTER);
		textView.setText(message);

		Toast toastView = new Toast(context);
		// time is passed straight to setDuration, which takes Toast.LENGTH_SHORT or LENGTH_LONG.
		toastView.setDuration(time);
		toastView.setGravity(Gravity.CENTER, 0, 0);
		toastView.setView(textView);
		toastView.show();
	}

	public static void showdiyToast(Context context, String message, int time,
			int backgroundcolor, int textcolor) {
		// White text on the toast_frame background, as in the overload above.
		TextView textView = new TextView(context);
		textView.setBackgroundResource(android.R.drawable.toast_frame);
		textView.setTextColor(Color.WHITE);
		// Padding here is 10 raw pixels, not converted from dp, so it looks smaller on dense
		// screens.
		textView.setPadding(10, 10, 10, 10);
		textView.setText(message);

		Toast toastView = new Toast(context);
		toastView.setDuration(time);
		toastView.setGravity(Gravity.CENTER, 0, 0);
		toastView.setView(textView);
		toastView.show();
	}
}

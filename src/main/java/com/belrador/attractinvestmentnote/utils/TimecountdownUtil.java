/*
 * Counts down on a TextView, showing the remaining seconds followed by 跳过广告 and keeping it
 * clickable throughout. When the count finishes, it sets the text to 获取验证码 and applies the shape
 * background.
 */
package com.belrador.attractinvestmentnote.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;

public class TimecountdownUtil extends CountDownTimer {
	private TextView btn;// 按钮
	private Activity mActivity;

	public TimecountdownUtil(Activity mActivity, long millisInFuture,
			long countDownInterval, TextView btn) {
		super(millisInFuture, countDownInterval); // 参数依次为总时长,和计时的时间间隔
		this.mActivity = mActivity;
		this.btn = btn;
	}

	@SuppressLint("NewApi")
	@Override
	public void onTick(long millisUntilFinished) { // 计时过程显示
		btn.setClickable(true);
		// Whole seconds by truncation, so 4999 ms left shows 4.
		btn.setText((millisUntilFinished / 1000) + "跳过广告");

	}

	@SuppressLint("NewApi")
	@Override
	public void onFinish() {
		btn.setText("获取验证码");
		btn.setClickable(true);
		btn.setBackground(mActivity.getResources().getDrawable(
				R.drawable.shape));
	}
}

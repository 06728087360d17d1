/*
 * Runs a resend countdown on a verification-code button. Each tick makes the button unclickable
 * and shows the seconds left, with the first two characters in red on the gray shape. onFinish
 * restores the label, clickability and normal shape.
 */
package com.belrador.attractinvestmentnote.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;

public class TimeCountUtil extends CountDownTimer {
	private TextView btn;// 按钮
	private Activity mActivity;

	public TimeCountUtil(Activity mActivity, long millisInFuture,
			long countDownInterval, TextView btn) {
		super(millisInFuture, countDownInterval); // 参数依次为总时长,和计时的时间间隔
		this.mActivity = mActivity;
		this.btn = btn;
	}

	@SuppressLint("NewApi")
	@Override
	public void onTick(long millisUntilFinished) { // 计时过程显示
		btn.setClickable(false);// 防止重复点击
		// Seconds are truncated: at 59999 ms left the text reads "59秒重新发送" and the span colours
		// "59"; below 10 s the span covers the digit and 秒.
		btn.setText(millisUntilFinished / 1000 + "秒重新发送");
		btn.setBackground(mActivity.getResources().getDrawable(
				R.drawable.shapegray));
		Spannable span = new SpannableString(btn.getText().toString());
		span.setSpan(new ForegroundColorSpan(Color.RED), 0, 2,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		btn.setText(span);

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

/*
 * Starts view animations. close and unfold rotate an ImageView between 0 and 270 degrees about its
 * centre, the left/right pair slide a view by half the screen width, and the last one fades a view
 * in. Each keeps its end state through setFillAfter, so after a close the arrow stays at 270
 * degrees until unfold turns it back.
 */
package com.belrador.attractinvestmentnote.utils;

import android.app.Activity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class AnimationTools {

	/**
	 * 收起动画
	 * 
	 * @param imageView
	 *           需要旋转动画的视图
	 */
	public static void close(ImageView imageView) {
		close(imageView, 0);
	}

	/**
	 * 展开动画
	 * 
	 * @param iv_unfold1
	 *            需要旋转动画的视图
	 */
	public static void unfold(ImageView iv_unfold1) {
		unfold(iv_unfold1, 0);
	}

	/**
	 * 收起动画
	 * 
	 * @param imageView
	 *           需要旋转动画的视图
	 * @param durationMillis
	 *            动画开始前的延迟时间
	 */
	public static void close(ImageView imageView, int durationMillis) {
		// The pivot is in pixels from the view's top-left and is taken from its current size;
		// before layout both are 0 and the turn happens about the corner. durationMillis is used
		// as a start delay, while the run itself is fixed at 300 ms.
		RotateAnimation animation = new RotateAnimation(0, 270,
				imageView.getWidth() / 2, imageView.getHeight() / 2);
		animation.setDuration(300);
		animation.setFillAfter(true);
		animation.setStartOffset(durationMillis);
		imageView.startAnimation(animation);
	}

	/**
	 * 展开动画
	 * 
	 * @param imageView
	 *            需要旋转动画的视图
	 * @param durationMillis
	 *           动画开始前的延迟时间
	 */
	public static void unfold(ImageView imageView, int durationMillis) {
		RotateAnimation animation = new RotateAnimation(270, 0,
				imageView.getWidth() / 2, imageView.getHeight() / 2);
		animation.setDuration(300);
		animation.setFillAfter(true);
		animation.setStartOffset(durationMillis);
		imageView.startAnimation(animation);
	}

	// 向右平移半个屏幕宽度
	public static void animationtoright(Activity activity, View tv) {
		// On a 1080-pixel-wide screen the view slides from its place to 540 pixels right over 500
		// ms; animationtoleft plays the same path backwards.
		Animation ctl = new TranslateAnimation(0,
				DensityUtil.getScreenWidth(activity) / 2, 0, 0);
		ctl.setDuration(500);
		ctl.setFillAfter(true);
		tv.startAnimation(ctl);
	}

	public static void animationtoleft(Activity activity, View tv) {
		Animation ctl = new TranslateAnimation(
				DensityUtil.getScreenWidth(activity) / 2, 0, 0, 0);
		ctl.setDuration(500);
		ctl.setFillAfter(true);
		tv.startAnimation(ctl);
	}

	public static void animationtodismiss(View tv) {
		// Alpha rises from 0.1 to full opacity over 2 s and stays at 1.0.
		Animation ctl = new AlphaAnimation(0.1f, 1.0f);
		ctl.setDuration(2000);
		ctl.setFillAfter(true);
		tv.startAnimation(ctl);
	}
}

/*
 * Reads screen metrics from the context's display metrics: dp-to-pixel conversion, plus screen
 * width and height in pixels.
 */
package com.belrador.attractinvestmentnote.utils;

import android.content.Context;

/**
 * Screen size and dp to px conversion.
 */
public class DensityUtil {

	/** Converts dp to whole pixels, rounded. */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds: 10dp at density 2.75 is 27.5, plus 0.5 is 28.0,
		// giving 28.
		return (int) (dpValue * scale + 0.5f);
	}

	/** Screen width in pixels. */
	public static int getScreenWidth(Context context) {
		// Display metrics reflect the current orientation, so width and height swap on rotation.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** Screen height in pixels. */
	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}

/*
 * Converts dp to pixels for views built in code.
 */
package com.belrador.attractinvestmentnote.utils;

import android.content.Context;

/**
 * Unit conversion used when building views in code.
 */
public class ApplicationUtil {

	/** Converts dp to whole pixels, rounded. */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds the result: 3dp at density 1.5 is 4.5, plus 0.5 is
		// 5.0, giving 5.
		return (int) (dpValue * scale + 0.5f);
	}
}

/*
 * Writes error logs under one tag, gated by isDebug, which is fixed at true.
 */
package com.belrador.attractinvestmentnote.utils;

import android.util.Log;

public class LogUtil {

	public static final String TAG = "Tag";
	
	public static final boolean isDebug = true;
	
	
	
	
	/**
	 * 打印Error
	 * 
	 * @param log
	 */
	public static void logE(String log) {
		if (isDebug)
			Log.e(TAG, log);
	}
}

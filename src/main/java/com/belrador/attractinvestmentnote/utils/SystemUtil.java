/*
 * Static helpers over the package manager, build constants and the input method service; none keep
 * any state.
 */
package com.belrador.attractinvestmentnote.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * App version, device model and the soft keyboard.
 */
public class SystemUtil {

	/** This app's versionName, or "" if the package cannot be read. */
	public static String getAppVersionName(Context context) {
		try {
			// Looks up this app's own package with flags 0, so only the basic package info is
			// read.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** The device model, e.g. "MI 6". */
	public static String getTem_Model() {
		// A constant string from the build, needing no permission.
		return Build.MODEL;
	}

	/** Hides the soft keyboard from the activity's focused view. */
	public static void hideSoftInput(Activity activity) {
		// Without a focused view there is no window token, so nothing happens and the keyboard
		// stays as it is.
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Flag 0 hides the keyboard even when it was opened explicitly.
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}

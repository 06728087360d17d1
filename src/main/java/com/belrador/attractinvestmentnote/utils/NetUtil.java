/*
 * Asks ConnectivityManager for the active network and tests its state. The two checks differ only
 * in whether a network that is still connecting counts; networkisyes wraps the stricter one and
 * adds a message for the user.
 */
package com.belrador.attractinvestmentnote.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks.
 */
public class NetUtil {

	/**
	 * True when the network is usable; otherwise tells the user so, because callers simply skip
	 * the request when this returns false.
	 */
	public static boolean networkisyes(Context context) {
		if (isNetworkAvailable(context)) {
			return true;
		}
		// The message tells the user the network is unavailable and to check the network settings.
		ToastUtil.showToast(context, "网络不可用，请检查网络设置");
		return false;
	}

	/** True when the active network is connected and can carry data. */
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		// A null info means there is no active network at all, so the answer is false.
		return info != null && info.isConnected();
	}

	/** True when some network (Wi-Fi or mobile) is active, connected or still connecting. */
	public static boolean isNetDeviceAvailable(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		// Unlike isNetworkAvailable, a network that is still connecting counts, so this can be
		// true before data can flow.
		return info != null && info.isConnectedOrConnecting();
	}

	private static NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service gives null info, so both checks answer false instead of throwing.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}
}

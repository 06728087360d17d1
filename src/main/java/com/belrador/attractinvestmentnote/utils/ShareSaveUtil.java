/*
 * Reads and writes typed values in one private SharedPreferences file named by SHARENAME; the
 * other string constants are keys that callers pass in. Each setter opens the file, puts one value
 * and commits synchronously, so the write is done before it returns and a following getter sees
 * it. Each getter returns the caller's default when the key is absent.
 */
package com.belrador.attractinvestmentnote.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareSaveUtil {
	public static final String SHARENAME = "DiandaoMessagePro";
	public static final String MOBILETOKEN = "MobileToken";
	public static final String MOBILETELNO = "MobileTelNo";
	public static final String INSTALLSTATUS = "InstallStatus";
	public static final String LOGINSTATUS = "LoginStatus";
	public static final String CITYNAME = "CityName";
	public static final String DIRECTBOOKINFOSTATUS = "DirectBookInfoStatus";
	public static final String HISTORYLONGITUDE = "HistoryLongitude";
	public static final String HISTORYLATITUDE = "HistoryLatitude";
	public static final String HISTORYADDRESS = "HistoryAddress";
	public static final String HISTORYDOORPLATE = "HistoryDoorplate";
	public static final String CITYID = "CityID";
	public static final String LOCATIONCITYNAME = "LocationCityName";
	public static final String USHARESTATUS = "UShareStatus";
	/**
	 * A plain static, not stored in preferences: all callers in the process share it, and it
	 * resets to 0 when the process restarts.
	 */
	public static int mOrderDetailBack = 0;

	/** 保存int */
	public static void doEditInt(Context mContext, String mKey, int mValue) {
		SharedPreferences.Editor mEditor = mContext.getSharedPreferences(SHARENAME,
				Context.MODE_PRIVATE).edit();
		mEditor.putInt(mKey, mValue);
		// commit writes on the calling thread; its success flag is not passed back to the caller.
		mEditor.commit();
	}

	/** 获取int */
	public static int doGetInt(Context mContext, String mKey, int mDefaultValue) {
		SharedPreferences sp = mContext.getSharedPreferences(SHARENAME,
				Context.MODE_PRIVATE);
		// Reading a key that was saved with another type, such as a string, throws
		// ClassCastException instead of returning the default.
		int data = sp.getInt(mKey, mDefaultValue);
		return data;
	}

	/** 保存boolean */
	public static void doEditBoolean(Context mContext, String mKey,
			boolean mValue) {
		SharedPreferences.Editor mEditor = mContext.getSharedPreferences(SHARENAME,
				Context.MODE_PRIVATE).edit();
		mEditor.putBoolean(mKey, mValue);
		mEditor.commit();
	}

	/** 获取boolean */
	public static boolean doGetBoolean(Context mContext, String mKey,
			boolean mDefaultValue) {
		SharedPreferences sp = mContext.getSharedPreferences(SHARENAME,
				Context.MODE_PRIVATE);
		boolean data = sp.getBoolean(mKey, mDefaultValue);
		return data;
	}

	/** 保存float */
	public static void doEditFloat(Context mContext, String mKey, float mValue) {
		SharedPreferences.Editor mEditor = mContext.getSharedPreferences(SHARENAME,
				Context.MODE_PRIVATE).edit();
		mEditor.putFloat(mKey, mValue);
		mEditor.commit();
	}

	/** 获取float */
	public static float doGetFloat(Context mContext, String mKey,
			float mDefaultValue) {
		SharedPreferences sp = mContext.getSharedPreferences(SHARENAME,
				Context.MODE_PRIVATE);
		float data = sp.getFloat(mKey, mDefaultValue);
		return data;
	}

	/** 保存String */
	public static void doEditString(Context mContext, String mKey, String mValue) {
		SharedPreferences.Editor mEditor = mContext.getSharedPreferences(SHARENAME,
				Context.MODE_PRIVATE).edit();
		// Passing a null value removes the key, so a later doGetString returns the default.
		mEditor.putString(mKey, mValue);
		mEditor.commit();
	}

	/** 获取String */
	public static String doGetString(Context mContext, String mKey,
			String mDefaultValue) {
		SharedPreferences sp = mContext.getSharedPreferences(SHARENAME,
				Context.MODE_PRIVATE);
		String data = sp.getString(mKey, mDefaultValue);
		return data;
	}

	/** 保存Long */
	public static void doEditLong(Context mContext, String mKey, long mValue) {
		SharedPreferences.Editor mEditor = mContext.getSharedPreferences(SHARENAME,
				Context.MODE_PRIVATE).edit();
		mEditor.putLong(mKey, mValue);
		mEditor.commit();
	}

	/** 获取Long */
	public static long doGetLong(Context mContext, String mKey,
			long mDefaultValue) {
		SharedPreferences sp = mContext.getSharedPreferences(SHARENAME,
				Context.MODE_PRIVATE);
		// Ints and longs are stored as distinct types, so a key saved with doEditInt cannot be
		// read here.
		long data = sp.getLong(mKey, mDefaultValue);
		return data;
	}
}

/*
 * Replacement for com.zxe.lib.android.utils.UtilLog (the library is not served by a reachable registry):
 * the two logging calls BaseActivity makes, written to Android's log.
 */
package com.zxe.lib.android.utils;

import android.util.Log;

public class UtilLog {
    private static final String TAG = "UtilLog";

    public static void s(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void ss(String title, String msg) {
        Log.d(TAG, title + ": " + msg);
    }
}

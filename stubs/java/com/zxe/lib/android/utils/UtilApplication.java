/*
 * Replacement for com.zxe.lib.android.utils.UtilApplication (not served by a reachable registry):
 * the device and version descriptions BaseActivity logs.
 */
package com.zxe.lib.android.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class UtilApplication {

    public static String getMobileInfo() {
        return "MANUFACTURER=" + Build.MANUFACTURER + ", MODEL=" + Build.MODEL + ", SDK=" + Build.VERSION.SDK_INT
                + ", RELEASE=" + Build.VERSION.RELEASE;
    }

    public static String getVersionInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName + " (" + info.versionCode + ")";
        } catch (PackageManager.NameNotFoundException e) {
            return "unknown";
        }
    }
}

package com.belrador.attractinvestmentnote.badgeIntent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sets the unread count badge on the app's launcher icon. It uses the {@link Badger} made for the
 * current default launcher, or else the standard BADGE_COUNT_UPDATE broadcast.
 */
public final class ShortcutBadger {

    private static final String TAG = "ShortcutBadger";

    /** Launcher-specific badgers, tried before the default broadcast. */
    private static final List<Badger> BADGERS = new ArrayList<Badger>();

    private ShortcutBadger() {
    }

    /**
     * Shows badgeCount on the app icon (0 clears it). Returns false when the badge could not be
     * set; the reason is logged.
     */
    public static boolean applyCount(Context context, int badgeCount) {
        try {
            ComponentName component = getLauncherComponent(context);
            pickBadger(context).executeBadge(context, component, badgeCount);
            return true;
        } catch (ShortcutBadgeException e) {
            Log.w(TAG, "Unable to set badge: " + e.getMessage());
            return false;
        }
    }

    /** Clears the badge from the app icon. */
    public static boolean removeCount(Context context) {
        return applyCount(context, 0);
    }

    /** The activity the launcher starts for this app, which is the icon that gets the badge. */
    private static ComponentName getLauncherComponent(Context context) throws ShortcutBadgeException {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            throw new ShortcutBadgeException("No launch intent for package " + context.getPackageName());
        }
        return launch.getComponent();
    }

    private static Badger pickBadger(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        if (info != null && info.activityInfo != null) {
            String launcher = info.activityInfo.packageName;
            for (Badger badger : BADGERS) {
                if (badger.getSupportLaunchers().contains(launcher)) {
                    return badger;
                }
            }
        }
        return new DefaultBadger();
    }

    /** Sends the BADGE_COUNT_UPDATE broadcast that many launchers listen for. */
    private static class DefaultBadger implements Badger {

        @Override
        public void executeBadge(Context context, ComponentName componentName, int badgeNumber) {
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", badgeNumber);
            intent.putExtra("badge_count_package_name", componentName.getPackageName());
            intent.putExtra("badge_count_class_name", componentName.getClassName());
            context.sendBroadcast(intent);
        }

        @Override
        public List<String> getSupportLaunchers() {
            return Collections.emptyList();
        }
    }
}

/*
 * Stand-in for the JPush client SDK (not served by a reachable registry; push is a server that commands
 * devices and is not rebuilt). It keeps the push state per process and answers alias and tag calls as
 * accepted (response code 0); no message ever arrives.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    private static boolean debugMode;
    private static boolean stopped = true;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    /**
     * Calls back at once on the caller's thread; the JPush SDK answers later, after its server
     * replies.
     */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(0, alias, null);
        }
    }

    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(0, null, tags);
        }
    }
}

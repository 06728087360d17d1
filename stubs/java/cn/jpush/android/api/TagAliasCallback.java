/*
 * Stand-in for the JPush client SDK's TagAliasCallback (the SDK is not served by a reachable registry).
 * Only the member the app calls.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}

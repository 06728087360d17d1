/*
 * Contract for applying a badge number to a component's launcher icon, which may fail with
 * ShortcutBadgeException, and for listing the launchers an implementation supports.
 */
package com.belrador.attractinvestmentnote.badgeIntent;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface Badger {

    void executeBadge(Context context, ComponentName componentName, int badgeNumber) throws ShortcutBadgeException;

    List<String> getSupportLaunchers();
}

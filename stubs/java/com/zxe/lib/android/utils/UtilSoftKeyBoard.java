/*
 * Replacement for com.zxe.lib.android.utils.UtilSoftKeyBoard (not served by a reachable registry):
 * hides the soft keyboard of an activity's focused view.
 */
package com.zxe.lib.android.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class UtilSoftKeyBoard {

    public static void hideSoftKeyBoard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}

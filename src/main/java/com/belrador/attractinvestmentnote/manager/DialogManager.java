/*
 * Shows one tracked modal loading dialog with a message, and closes it. The dialog and the
 * activity that opened it live in static fields. A new show dismisses any dialog already up, and
 * close acts only while that activity is still running.
 */
package com.belrador.attractinvestmentnote.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.utils.LogUtil;

public class DialogManager {
    private static View             dialogView;
    private static AlertDialog      loadingDialog;//界面加载框
    private static Activity         activity;

    private DialogManager(){}
    /**
     * 显示加载dialog
     * @param context
     */
    public static void showLoadingDialog(Activity context, String msg){
        // A missing or finishing activity cannot host a window, so the call does nothing.
        if (context == null || context.isFinishing()){
            return;
        }

        activity = context;

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new AlertDialog.Builder(context).create();
        //判断是否点击除了dialog以外的区域，让dialog消失
        loadingDialog.setCanceledOnTouchOutside(false);
        // show() comes before setContentView because AlertDialog installs its own layout on first
        // show, and that layout would replace a view set earlier.
        loadingDialog.show();
        dialogView = View.inflate(context, R.layout.dialog_loading, null);
        dialogView.setEnabled(false);

        loadingDialog.setContentView(dialogView);

        TextView tv_loading_msg = (TextView) dialogView.findViewById(R.id.tv_loading_msg);
        tv_loading_msg.setText(msg);
    }

    /**
     * 取消loading的Dialog
     */
    public static void closeLoadingDialog() {
        try {
            // When the opening activity is finishing, nothing is dismissed and the field keeps the
            // old dialog.
            if (loadingDialog != null && loadingDialog.isShowing() && activity != null && !activity.isFinishing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtil.logE("curr activity is close");
        }
    }
}

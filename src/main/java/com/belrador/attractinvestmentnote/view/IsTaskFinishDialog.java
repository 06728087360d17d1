/*
 * Confirms finishing a task: confirm posts message code 521 to the optional handler, then
 * dismisses and finishes the activity, while cancel and close only dismiss. Both constructors
 * inflate the layout at 80% of the given width, then findView sets the prompt text and registers
 * this object as listener for the three controls; callers then call show() and can check
 * isshowing().
 */
package com.belrador.attractinvestmentnote.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;

public class IsTaskFinishDialog implements View.OnClickListener {

    private Dialog dialog;

    private View rootView;

    private TextView tv_istaskfinishyes,tv_istaskfinishno,tv_dialog_text;

    private ImageView iv_istaskfinish_close;

    private Activity act;

    private Handler mHandler;

    private String text;

    Intent intent = null;


    /**
     * Handler variant: the handler receives what=521 when confirm is tapped.
     */
    public IsTaskFinishDialog(Activity act, int width, Handler p_mHandler, String p_text) {
        this.act = act;
        this.mHandler = p_mHandler;
        this.text = p_text;
        dialog = new Dialog(act, R.style.Translucent_NoTitle);
        rootView = act.getLayoutInflater().inflate(R.layout.dialog_istaskfinish,
                null);
        dialog.setContentView(rootView, new ViewGroup.LayoutParams(
                width * 8 / 10, ViewGroup.LayoutParams.WRAP_CONTENT));
        findView();
    }

    /**
     * Without a handler, confirm still dismisses and finishes the activity, but no message is
     * sent.
     */
    public IsTaskFinishDialog(Activity act, int width, String p_text) {
        this.act = act;
        this.text = p_text;
        dialog = new Dialog(act, R.style.Translucent_NoTitle);
        rootView = act.getLayoutInflater().inflate(R.layout.dialog_istaskfinish,
                null);
        dialog.setContentView(rootView, new ViewGroup.LayoutParams(
                width * 8 / 10, ViewGroup.LayoutParams.WRAP_CONTENT));
        findView();
    }
    private void findView() {
        tv_istaskfinishyes = (TextView) rootView.findViewById(R.id.tv_istaskfinishyes);
        tv_istaskfinishno = (TextView) rootView.findViewById(R.id.tv_istaskfinishno);
        iv_istaskfinish_close = (ImageView) rootView.findViewById(R.id.iv_istaskfinish_close);
        tv_dialog_text = (TextView) rootView.findViewById(R.id.tv_dialog_text);
        // text must be assigned before findView runs, which both constructors do.
        tv_dialog_text.setText(text);
        tv_istaskfinishyes.setOnClickListener(this);
        tv_istaskfinishno.setOnClickListener(this);
        iv_istaskfinish_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_istaskfinishyes://确定
                // the constructor without a handler leaves mHandler null
                if (mHandler != null) {
                    Message message = new Message();
                    // Code 521 differs from IsSaveDialog's 520, so a handler receiving from both
                    // can tell which confirmation was tapped.
                    message.what = 521;
                    mHandler.sendMessage(message);
                }
                dialog.dismiss();
                act.finish();
                break;
            // Cancel and the close icon behave the same: only the dialog goes away and the
            // activity stays open.
            case R.id.tv_istaskfinishno://取消
                dialog.dismiss();
                break;
            case R.id.iv_istaskfinish_close:
                dialog.dismiss();
                break;
            default:
                break;
        }

    }

    public boolean isshowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }
}

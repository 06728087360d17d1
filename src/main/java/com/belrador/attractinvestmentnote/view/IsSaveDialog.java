/*
 * Asks whether to save before leaving the activity, offering save, leave and close controls.
 * Either constructor inflates the layout at 80% of the given width, sets the message text and
 * registers this object as listener for all three controls. Save posts message code 520 to the
 * handler if one was given, then dismisses and finishes the activity; leave dismisses and finishes
 * without a message; close only dismisses.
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

public class IsSaveDialog implements View.OnClickListener {

    private Dialog dialog;

    private View rootView;

    private TextView tv_issaveyes,tv_issaveno,tv_dialog_text;

    private ImageView iv_issave_close;

    private Activity act;

    private Handler mHandler;

    private String text;

    Intent intent = null;


    /**
     * Handler variant: the caller's handler receives what=520 when save is tapped.
     */
    public IsSaveDialog(Activity act, int width, Handler p_mHandler, String p_text) {
        this.act = act;
        this.mHandler = p_mHandler;
        this.text = p_text;
        dialog = new Dialog(act, R.style.Translucent_NoTitle);
        rootView = act.getLayoutInflater().inflate(R.layout.dialog_issave,
                null);
        // Integer math: a width of 720 gives 576 pixels.
        dialog.setContentView(rootView, new ViewGroup.LayoutParams(
                width * 8 / 10, ViewGroup.LayoutParams.WRAP_CONTENT));
        findView();
    }

    /**
     * Without a handler, mHandler stays null, so save behaves exactly like leave.
     */
    public IsSaveDialog(Activity act, int width, String p_text) {
        this.act = act;
        this.text = p_text;
        dialog = new Dialog(act, R.style.Translucent_NoTitle);
        rootView = act.getLayoutInflater().inflate(R.layout.dialog_issave,
                null);
        dialog.setContentView(rootView, new ViewGroup.LayoutParams(
                width * 8 / 10, ViewGroup.LayoutParams.WRAP_CONTENT));
        findView();
    }
    private void findView() {
        tv_issaveyes = (TextView) rootView.findViewById(R.id.tv_issaveyes);
        tv_issaveno = (TextView) rootView.findViewById(R.id.tv_issaveno);
        iv_issave_close = (ImageView) rootView.findViewById(R.id.iv_issave_close);
        tv_dialog_text = (TextView) rootView.findViewById(R.id.tv_dialog_text);
        tv_dialog_text.setText(text);
        tv_issaveyes.setOnClickListener(this);
        tv_issaveno.setOnClickListener(this);
        iv_issave_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_issaveyes://保存
                // the constructor without a handler leaves mHandler null
                if (mHandler != null) {
                    Message message = new Message();
                    message.what = 520;
                    // sendMessage only queues the message; it is handled by the handler's looper
                    // rather than inline, while finish() below runs right away.
                    mHandler.sendMessage(message);
                }
                dialog.dismiss();
                act.finish();
                break;
            case R.id.tv_issaveno://退出
                dialog.dismiss();
                act.finish();
                break;
            // Closing keeps the activity open, unlike the two text buttons.
            case R.id.iv_issave_close:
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

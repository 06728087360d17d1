/*
 * Shows a confirmation dialog with a phone number and, when the call button is tapped, starts an
 * ACTION_CALL intent for that number. The constructor builds and sizes the dialog, then findView
 * fills in the number and registers this object as click listener for both buttons; callers then
 * use show() and isshowing().
 */
package com.belrador.attractinvestmentnote.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;

public class IsCallPhoneDialog implements View.OnClickListener {

    private Dialog dialog;

    private View rootView;

    private Activity act;

    private TextView tv_callphone;

    private TextView tv_cancle;

    private TextView tv_dialogphonenum;

    private String phonenum;

    Intent intent = null;


    public IsCallPhoneDialog(Activity act, int width, String p_phonenum) {
        this.act = act;
        this.phonenum = p_phonenum;
        dialog = new Dialog(act, R.style.Translucent_NoTitle);
        rootView = act.getLayoutInflater().inflate(R.layout.dialog_iscallphone,
                null);
        // Width is 70% of the given width in integer arithmetic, e.g. 1080 gives 756; height wraps
        // the content.
        dialog.setContentView(rootView, new ViewGroup.LayoutParams(
                width * 7 / 10, ViewGroup.LayoutParams.WRAP_CONTENT));
        findView();
    }

    private void findView() {
        tv_dialogphonenum = (TextView) rootView.findViewById(R.id.tv_dialogphonenum);
        // phonenum is assigned in the constructor before findView runs, so the number is already
        // set when shown here.
        tv_dialogphonenum.setText(phonenum);
        tv_callphone = (TextView) rootView.findViewById(R.id.tv_callphone);
        tv_cancle = (TextView) rootView.findViewById(R.id.tv_cancle);
        tv_callphone.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_callphone://拨打电话
                Intent phoneintent=new Intent(Intent.ACTION_CALL);
                // The number is appended to "tel:" unchanged to form the call URI.
                phoneintent.setData(Uri.parse("tel:"+phonenum));
                act.startActivity(phoneintent);
            // No break above, so after starting the call control falls into this case and the
            // dialog is dismissed either way.
            case R.id.tv_cancle://取消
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

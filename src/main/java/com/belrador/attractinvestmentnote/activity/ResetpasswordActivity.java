/*
 * Final step of password recovery. It takes the phone number handed over by
 * RetrievePasswordCodeActivity, hashes the new password and its confirmation with
 * Md5Utils.uppercaseMD5, and posts all three to the password-reset endpoint. On status "1" it
 * finishes the earlier code-entry screen through that class's static reference and then itself,
 * taking the user back past both screens. In every case the server's message is toasted. A request
 * is sent only when NetUtil reports a network, and a loading dialog covers it.
 */
package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.javabean.ResetPasswordBean;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.utils.ImmonsionUtils;
import com.belrador.attractinvestmentnote.utils.Md5Utils;
import com.belrador.attractinvestmentnote.utils.NetUtil;
import com.belrador.attractinvestmentnote.utils.ToastUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 重置密码界面输入；
 *
 */
@ContentView(R.layout.activity_resetpassword)
public class ResetpasswordActivity extends SwipeBackActivity implements  View.OnClickListener {
    @ViewInject(R.id.ll_iv_resetpassword_back)
    private LinearLayout ll_iv_resetpassword_back;
    @ViewInject(R.id.et_new_password)
    private EditText et_new_password;
    @ViewInject(R.id.et_ag_password)
    private EditText et_ag_password;
    @ViewInject(R.id.tv_rp_complete)
    private TextView tv_rp_complete;

    /**
     * Phone number from the "phoneNum" extra, set in initview; it is the account key sent with the
     * reset request.
     */
    private String phoneNum;
    /**
     * After the complete button is pressed, this and the next field hold hashes, not the typed
     * text.
     */
    private String stretnewpassword;//新的密码；
    private String stretagpassword;//确认新的密码；
    private ResetPasswordBean resetPasswordBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        ImmonsionUtils.applyKitKatTranslucency(this);
        initview();
    }

    private void initview() {
        ll_iv_resetpassword_back.setOnClickListener(this);
        tv_rp_complete.setOnClickListener(this);
        phoneNum = getIntent().getStringExtra("phoneNum");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_iv_resetpassword_back:  //返回；
                finish();
                break;
            case R.id.tv_rp_complete:    //完成按钮；
                // Both inputs are trimmed first, so leading or trailing spaces never become part
                // of the password.
                stretnewpassword  = et_new_password.getText().toString().trim();
                stretagpassword  = et_ag_password.getText().toString().trim();
                // Only the hashes leave the device. The two values are not compared here; both are
                // sent, as newPass and newPass2.
                stretnewpassword = Md5Utils.uppercaseMD5(stretnewpassword); //新的密码进行加密
                stretagpassword = Md5Utils.uppercaseMD5(stretagpassword);//确认新的密码进行加密；
                boolean networkisye = NetUtil.networkisyes(mContext);
                // When the network check fails, no request is sent.
                if (networkisye) {
                    newswork(AppConfig.GETBACKPASSWORD_URL);
                }

                break;
        }
    }

    public void newswork(String path) {
        DialogManager.showLoadingDialog(this, "请稍等"); //进度条提示用户；
        RequestParams params = new RequestParams(path); //先进行参数的设置；
        params.addBodyParameter("phoneNum", phoneNum + "");
        params.addBodyParameter("newPass", stretnewpassword + "");
        params.addBodyParameter("newPass2", stretagpassword + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DialogManager.closeLoadingDialog();
                if (result != null) {
                    resetPasswordBean = getcodresultjson(result);
                    String status = resetPasswordBean.getStatus();
                    // Success is recognised only by the exact string "1" in status.
                    if ("1".equals(status)) {
                        // Both screens close only when the code screen's static reference is set;
                        // if it is null, this screen stays open even though the reset succeeded.
                        if(RetrievePasswordCodeActivity.retrievePasswordCodeActivity!= null){
                            RetrievePasswordCodeActivity.retrievePasswordCodeActivity.finish();//关闭前一个界面；
                            finish();
                        }
                         // The server's message is toasted on success whether or not the screens
                         // were closed.
                         ToastUtil.showdiyshortToast(mContext,resetPasswordBean.getMessage());
                    } else {
                        ToastUtil.showdiyshortToast(mContext, resetPasswordBean.getMessage());
                    }
                }

            }
            @Override
            public void onError(Throwable httpException, boolean isOnCallback) {
                // The error path also closes the dialog, after the toast and the log line.
                ToastUtil.showdiyshortToast(ResetpasswordActivity.this.mContext, "服务器繁忙呀!");
                Log.e("Tag", "httpException" + httpException.toString());
                DialogManager.closeLoadingDialog();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Parses the reply into ResetPasswordBean with a fresh Gson, keeps it in the field and returns
     * it.
     */
    public ResetPasswordBean getcodresultjson(String result) {
        Gson gson = new Gson();
        resetPasswordBean = gson.fromJson(result, ResetPasswordBean.class);
        return resetPasswordBean;
    }
}

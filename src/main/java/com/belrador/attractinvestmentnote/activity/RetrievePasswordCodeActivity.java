/*
 * First step of password recovery. The code button checks that the number field is not blank and
 * posts it to request a verification code; when the reply has status "1", it starts a
 * TimeCountUtil on that button. The next button posts the number and the typed code for checking
 * and, on status "1", opens ResetpasswordActivity with the number as the "phoneNum" extra.
 * onCreate publishes the instance in a static field so ResetpasswordActivity can finish this
 * screen after a successful reset. Both requests need NetUtil to report a network, show a loading
 * dialog and toast the server message when status is not "1".
 */
package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.javabean.RetrievePasswordBean;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.utils.ImmonsionUtils;
import com.belrador.attractinvestmentnote.utils.NetUtil;
import com.belrador.attractinvestmentnote.utils.StringUtil;
import com.belrador.attractinvestmentnote.utils.TimeCountUtil;
import com.belrador.attractinvestmentnote.utils.ToastUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 找回密码界面输入；
 *
 */
@ContentView(R.layout.activity_retrievepassword)
public class RetrievePasswordCodeActivity extends SwipeBackActivity implements  View.OnClickListener {
    @ViewInject(R.id.ll_tv_back)
    private LinearLayout ll_tv_back;
    @ViewInject(R.id.et_phone)
    private EditText et_phone;
    @ViewInject(R.id.et_rp_smscode)
    private EditText et_rp_smscode;
    @ViewInject(R.id.tv_rp_next)
    private TextView tv_rp_next;
    @ViewInject(R.id.tv_registeredpassword_code)
    private TextView tv_registeredpassword_code;

    /**
     * Set to the newest instance in onCreate and read by ResetpasswordActivity to close this
     * screen once the reset succeeds.
     */
    public static RetrievePasswordCodeActivity retrievePasswordCodeActivity;
    /**
     * Shared by both requests: each success callback overwrites it with the latest parsed reply.
     */
    private RetrievePasswordBean retrievePasswordBean;
    /**
     * The number is re-read from the field on every tap. The number sent with the code check is
     * whatever is typed at that moment, which need not be the one the code was requested for.
     */
    private String stretphone;
    private String stretrpsmscode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // Runs on every creation, so the static reference always points at the most recently
        // created instance.
        retrievePasswordCodeActivity = this;
        ImmonsionUtils.applyKitKatTranslucency(this);
        initview();
    }

    private void initview() {
        ll_tv_back.setOnClickListener(this);
        tv_rp_next.setOnClickListener(this);
        tv_registeredpassword_code.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tv_back:  //返回；
                finish();
                break;
            case R.id.tv_registeredpassword_code:  //获取验证码按钮；
                stretphone = et_phone.getText().toString().trim();
                // Only blank input is rejected here; the text's format is not checked before
                // sending.
                if (StringUtil.isNotBlank(stretphone)) {
                    boolean networkisyes = NetUtil.networkisyes(mContext);
                    if (networkisyes) {
                        getcodework(AppConfig.GETBACKPASSCODEMOBILE_URL);
                    }
                } else {
                    ToastUtil.showToast(this, "请输入邮箱地址!");
                }
                break;
            case R.id.tv_rp_next:    //下一步进入修改密码的界面；
                // The next button does no blank check; both values are sent as typed, after
                // trimming.
                stretphone = et_phone.getText().toString().trim();
                stretrpsmscode = et_rp_smscode.getText().toString().trim();
                // When the network check fails, no request is sent.
                boolean networkisye = NetUtil.networkisyes(mContext);
                if (networkisye) {
                    savedwork(AppConfig.CHECKCODE_URL);//保存上传验证码
                }
                break;
        }
    }

    //获取短信验证码；
    public void getcodework(String path) {
        DialogManager.showLoadingDialog(this, "请稍等"); //进度条提示用户；
        RequestParams params = new RequestParams(path); //先进行参数的设置；
        // Concatenating with "" keeps the parameter non-null; stretphone has just passed the blank
        // check, so it holds real text.
        params.addBodyParameter("phoneNum", stretphone + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DialogManager.closeLoadingDialog();
                if (result != null) {
                    retrievePasswordBean = getcodresultjson(result);
                    String status = retrievePasswordBean.getStatus();
                    if ("1".equals(status)) {
                        // The timer gets 60000, 1000 and the code button, and is created only
                        // after the server reports status "1". A failed request leaves the button
                        // untouched.
                        TimeCountUtil timeCountUtil = new TimeCountUtil(RetrievePasswordCodeActivity.this, 60000, 1000, tv_registeredpassword_code);
                        timeCountUtil.start();
                        // The server's message is toasted in both branches; only the timer depends
                        // on the status.
                        ToastUtil.showdiyshortToast(mContext, retrievePasswordBean.getMessage());
                    } else {
                        ToastUtil.showdiyshortToast(mContext, retrievePasswordBean.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable httpException, boolean isOnCallback) {
                ToastUtil.showdiyshortToast(RetrievePasswordCodeActivity.this.mContext, "服务器繁忙呀!");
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

    public RetrievePasswordBean getcodresultjson(String result) {
        Gson gson = new Gson();
        retrievePasswordBean = gson.fromJson(result, RetrievePasswordBean.class);
        return retrievePasswordBean;
    }

    //保存上传验证码；；
    public void savedwork(String path) {
        DialogManager.showLoadingDialog(this, "请稍等"); //进度条提示用户；
        RequestParams params = new RequestParams(path); //先进行参数的设置；
        params.addBodyParameter("phoneNum", stretphone + "");
        // The key is spelled vetificationCode; it is the name this request sends, so renaming it
        // changes what the endpoint receives.
        params.addBodyParameter("vetificationCode", stretrpsmscode + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DialogManager.closeLoadingDialog();
                if (result != null) {
                    retrievePasswordBean = saveresultjson(result);
                    String status = retrievePasswordBean.getStatus();
                    if ("1".equals(status)) {
                        // On success this screen stays open beneath ResetpasswordActivity, which
                        // later finishes it through the static reference.
                        Intent intent = new Intent(RetrievePasswordCodeActivity.this, ResetpasswordActivity.class);
                        intent.putExtra("phoneNum",stretphone);
                        startActivity(intent);
                    } else {
                        ToastUtil.showdiyshortToast(mContext, retrievePasswordBean.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable httpException, boolean isOnCallback) {
                ToastUtil.showdiyshortToast(RetrievePasswordCodeActivity.this.mContext, "服务器繁忙呀!");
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
     * Parses the check reply into RetrievePasswordBean exactly as getcodresultjson does,
     * overwriting the shared field, and returns it.
     */
    public RetrievePasswordBean saveresultjson(String result) {
        Gson gson = new Gson();
        retrievePasswordBean = gson.fromJson(result, RetrievePasswordBean.class);
        return retrievePasswordBean;
    }
}

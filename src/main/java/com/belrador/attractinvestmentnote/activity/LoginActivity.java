/*
 * Logs a user in with an account name and an MD5 of the password. On success it caches the user's
 * identity, marks the user as logged in, opens the main screen and registers push alias and tags.
 * initview pre-fills both inputs from cached values that a successful login writes, so the last
 * credentials reappear. A login click reads and hashes the input into fields that loginwork then
 * posts, and the request is only sent when NetUtil reports a network. A loading dialog covers the
 * request and is closed in both onError and onSuccess.
 */
package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.BaseActivity;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.javabean.LoginBean;
import com.belrador.attractinvestmentnote.javabean.UserInfoBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.utils.ImmonsionUtils;
import com.belrador.attractinvestmentnote.utils.Md5Utils;
import com.belrador.attractinvestmentnote.utils.NetUtil;
import com.belrador.attractinvestmentnote.utils.StringUtil;
import com.belrador.attractinvestmentnote.utils.SystemUtil;
import com.belrador.attractinvestmentnote.utils.ToastUtil;

import java.util.HashSet;
import java.util.Set;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/*
 * 用户登录  弹窗登录
 */
@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(R.id.tv_login_forgotpw)
    private TextView tv_login_forgotpw;

    @ViewInject(R.id.tv_login_login)
    private TextView tv_login_login;

    @ViewInject(R.id.et_login_phonenumoreml)
    private EditText et_login_phonenumoreml;
    @ViewInject(R.id.et_loginpassword)
    private EditText et_loginpassword;
    /**
     * The login click sets these three fields before loginwork reads them. The hash is what gets
     * sent, and the plain text is what gets cached on success.
     */
    private String strlogin_phonenumoreml;
    private String strloginpassword;
    private LoginBean loginBean;
    private String strmd5loginpassword;
    LinearLayout linearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        ImmonsionUtils.applyKitKatTranslucency(this);
        initview();
    }

    private void initview() {
        tv_login_forgotpw.setOnClickListener(this);
        tv_login_login.setOnClickListener(this);



        // Cached by a previous successful login; a blank value leaves the field empty.
        String phonenumoreml = CacheManager.getInstance(mContext).getJsonData(CacheKey.phonenumoreml);
        if(StringUtil.isNotBlank(phonenumoreml)){
        	et_login_phonenumoreml.setText(phonenumoreml);
        }
        String password = CacheManager.getInstance(mContext).getJsonData(CacheKey.password);
        if(StringUtil.isNotBlank(password)){
        	et_loginpassword.setText(password);
        }

        // Underlines the forgot-password text so it reads as a link.
        tv_login_forgotpw.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_login_forgotpw:
              
                Intent retrievePasswordCodeintent = new Intent(LoginActivity.this,RetrievePasswordCodeActivity.class);
                startActivity(retrievePasswordCodeintent);
                break;

            case R.id.tv_login_login:
                strlogin_phonenumoreml = et_login_phonenumoreml.getText().toString().trim();
                strloginpassword = et_loginpassword.getText().toString().trim();
                // The trimmed input is hashed by Md5Utils.uppercaseMD5, and only this value goes
                // into the request.
                strmd5loginpassword = Md5Utils.uppercaseMD5(strloginpassword);
                boolean networkisyes = NetUtil.networkisyes(mContext);
                // Without a network the click does nothing and shows no message.
                if(networkisyes){
                    loginwork(AppConfig.LOADUSER_URL);
                }
                break;
        }
    }

    public void loginwork(String path) {
    	// Shown before the request is built and closed by the result callbacks, not by onFinished.
    	DialogManager.showLoadingDialog(LoginActivity.this, "\u8bf7\u7a0d\u7b49");
        RequestParams params = new RequestParams(path);
        // Wrapping the value in String.valueOf and StringBuilder only copies the text; both fields
        // come from getText().toString() and so are never null here.
        params.addBodyParameter("username",new StringBuilder(String.valueOf(strlogin_phonenumoreml)).toString());
        params.addBodyParameter("password",new StringBuilder(String.valueOf(strmd5loginpassword)).toString());
        // The detail parameter is a fixed escaped prefix followed by the device model from
        // SystemUtil.getTem_Model.
        params.addBodyParameter("detail","Login-Android,\u54c1\u724c\uff1a"+SystemUtil.getTem_Model());
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtil.showdiyshortToast(mContext,"\u670d\u52a1\u5668\u7e41\u5fd9\u5440!");
                Log.e("Tag","httpException" +ex.toString());
                DialogManager.closeLoadingDialog();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                // Closed first, so the dialog goes away whatever the status turns out to be.
                DialogManager.closeLoadingDialog();
                if(result != null){
                    Log.e("Tag",result);
                    loginBean = loginresultjson(result);
                    String status = loginBean.getStatus();
                    // Status "1" means success; any other status shows the server's message and
                    // leaves the user on this screen.
                    if ("1".equals(status)){
                        UserInfoBean user = loginBean.getUser();
                        Log.e("Tag",user.toString());
                        CacheManager.getInstance(mContext).putJsonData(CacheKey.phonenumoreml, strlogin_phonenumoreml);
                        // InvestEventDetailsActivity reads this cached userid and the islogin flag
                        // below before it sends or allows collect requests.
                        CacheManager.getInstance(mContext).putJsonData(CacheKey.userid, user.getUserId());
                        CacheManager.getInstance(mContext).putJsonData(CacheKey.username,user.getUsername());
                        CacheManager.getInstance(mContext).putJsonData(CacheKey.departmentId,user.getDepartmentId());
                        CacheManager.getInstance(mContext).putJsonData(CacheKey.password,strloginpassword);
                        CacheManager.getInstance(mContext).putBoolean(CacheKey.islogin,true);

                       // The main screen is started before push setup, and finish() at the end
                       // removes the login screen from the back stack.
                       Intent intent = new Intent(LoginActivity.this,MainActivity.class);
                        startActivity(intent);

                        // Push is resumed if it was stopped, so the alias and tag registration
                        // below can take effect.
                        if(JPushInterface.isPushStopped(getApplicationContext())){
                            JPushInterface.resumePush(getApplicationContext());
                        }
                        //用户id作为推送别名和标签
                        String userid = CacheManager.getInstance(mContext).getJsonData(CacheKey.userid);
                        Set<String> tags = new HashSet<>();
                        tags.add(userid);
                        //设置别名
                        JPushInterface.setAlias(mContext, userid, new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {
                                //如果i=0,alias成功执行
                                if (i == 0) {
                                    Log.e("Tag", "setAlias\u6210\u529f");
                                }
                            }
                        });

                        JPushInterface.setTags(mContext, tags, new TagAliasCallback() {
                            //设置标签的接口
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {
                                if (i == 0) {
                                    Log.e("Tag", "setTags\u6210\u529f");
                                }
                            }
                        });
                       finish();
                    }else{
                        ToastUtil.showdiyshortToast(mContext, loginBean.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Parses with a new Gson and stores the result in loginBean as well as returning it.
     */
    public LoginBean loginresultjson(String result) {
        Gson gson = new Gson();
        loginBean = gson.fromJson(result, LoginBean.class);
        return loginBean;
    }


}

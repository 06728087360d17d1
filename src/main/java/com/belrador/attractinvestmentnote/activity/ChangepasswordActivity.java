/*
 * Lets a logged-in user change their password. On submit, the three fields are trimmed and each is
 * hashed with Md5Utils.uppercaseMD5. If NetUtil reports a connection, the hashes are posted
 * together with the cached user id. A status of "1" in the reply closes the screen with a success
 * toast, and any other status shows the server's message. A loading dialog covers the request and
 * is closed on success and on error.
 */
package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.javabean.ResetPasswordBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.utils.ImmonsionUtils;
import com.belrador.attractinvestmentnote.utils.Md5Utils;
import com.belrador.attractinvestmentnote.utils.NetUtil;
import com.belrador.attractinvestmentnote.utils.ToastUtil;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
* 修改密码
*/
@ContentView(R.layout.activity_changepaw)
public class ChangepasswordActivity extends SwipeBackActivity implements OnClickListener {

	@ViewInject(R.id.ll_iv_cheangepaw_back)		private LinearLayout ll_iv_cheangepaw_back;	//返回键
	@ViewInject(R.id.et_cp_oldpassword)			private EditText et_cp_oldpassword;	//旧密码
	@ViewInject(R.id.et_cp_newpassword)			private EditText et_cp_newpassword;	//新密码
	@ViewInject(R.id.et_cp_newpasswordtwo)		private EditText et_cp_newpasswordtwo;	//重置密码
	@ViewInject(R.id.btn_cheangepaw_submit)		private Button btn_cheangepaw_submit;	//提交	

	private ResetPasswordBean 	resetPasswordBean;					//重置bean
	/**
	 * The three fields hold hashed values after submit; changepasswordwork reads them, so onClick
	 * assigns them before calling it.
	 */
	private String stroldpassword;							//旧密码	
	private String stretnewpassword;							//新密码
	private String stretagpassword;								//重置密码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImmonsionUtils.applyKitKatTranslucency(ChangepasswordActivity.this);
		// Injection must come before initview, which wires listeners on the injected views.
		x.view().inject(this);
		initview();
	}
	/**
	 * 初始化视图
	 */
	private void initview() {
		ll_iv_cheangepaw_back.setOnClickListener(this);
		btn_cheangepaw_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_iv_cheangepaw_back:
			this.finish();
			break;
		case R.id.btn_cheangepaw_submit:
			stroldpassword = et_cp_oldpassword.getText().toString().trim();
			stretnewpassword = et_cp_newpassword.getText().toString().trim();
			stretagpassword = et_cp_newpasswordtwo.getText().toString().trim();
			// Hashing comes after the trim, so leading and trailing spaces never reach the hash.
			// An empty field is still hashed and sent.
			stroldpassword = Md5Utils.uppercaseMD5(stroldpassword);
			stretnewpassword = Md5Utils.uppercaseMD5(stretnewpassword);
			stretagpassword = Md5Utils.uppercaseMD5(stretagpassword);

			// When this check fails, nothing else happens here: no request is made and no message
			// is shown.
			boolean networkisye = NetUtil.networkisyes(mContext);
			if (networkisye) {
				changepasswordwork(AppConfig.UPDATEPASSWORD_URL);	
			}
			
			break;
		default:
			break;
		}
	}

	
	/**
	 * 修改密码的请求方法
	 */
	public void changepasswordwork(String path) {
		// The dialog opens before the request and is closed in onError and onSuccess.
		DialogManager.showLoadingDialog(this, "请稍等");
		RequestParams params = new RequestParams(path);
		// The user id comes from the cache under CacheKey.userid and is sent as stored.
		String userid = CacheManager.getInstance(mContext).getJsonData(CacheKey.userid);
		params.addBodyParameter("userId", userid);
		// The +"" turns a null value into the text "null".
		params.addBodyParameter("oldPass",stroldpassword+"");
		params.addBodyParameter("newPass", stretnewpassword+"");
		params.addBodyParameter("newPass2", stretagpassword+"");
		x.http().post(params, new CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException arg0) {
			}

			@Override
			public void onError(Throwable httpException, boolean arg1) {
				ToastUtil.showdiyshortToast(mContext, "服务器繁忙呀!");
				DialogManager.closeLoadingDialog();
			}

			@Override
			public void onFinished() {
			} 

			@Override
			public void onSuccess(String result) {
				// The dialog is closed first so it goes away whatever the status turns out to be.
				DialogManager.closeLoadingDialog();
				if (result != null) {
					resetPasswordBean = getcodresultjson(result);
					String status = resetPasswordBean.getStatus();
					// Status "1" means the change was accepted; finish then leaves the screen.
					if ("1".equals(status)) {
						ToastUtil.showdiyshortToast(mContext, "修改成功");
						finish();
					}else {
						// For any other status the server's message is shown as-is, and the screen
						// stays open for another try.
						ToastUtil.showdiyshortToast(mContext, resetPasswordBean.getMessage());
					}

				}

			}
		});
	}

	/**
	 * 修改密码结果解析
	 * @param json
	 * @return
	 */
	public ResetPasswordBean getcodresultjson(String json) {
		Gson gson = new Gson();
		// Gson parses the reply into ResetPasswordBean, which is stored in the field and returned.
		resetPasswordBean = gson.fromJson(json, ResetPasswordBean.class);
		return resetPasswordBean;
	}
}

/*
 * Shows one message passed in by MessageCenterActivity and, if it is still unread, tells the
 * server it has been read. initview fills the title, time and content from the Serializable extra.
 * It calls isreadwork only when getIsRead() is "0". On a successful response that carries an
 * unread count, ShortcutBadger puts that count on the launcher icon.
 */
package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.badgeIntent.ShortcutBadger;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.javabean.CodeBean;
import com.belrador.attractinvestmentnote.javabean.MessageCenterItemBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.utils.StringUtil;
import com.belrador.attractinvestmentnote.utils.ToastUtil;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_messagedetails)
public class MessageDetailsActivity extends SwipeBackActivity implements OnClickListener {
	// 标题
	@ViewInject(R.id.tv_messagedetails_title)
	private TextView tv_messagedetails_title;
	// 时间
	@ViewInject(R.id.tv_messagedetails_time)
	private TextView tv_messagedetails_time;
	// 内容
	@ViewInject(R.id.tv_messagedetails_content)
	private TextView tv_messagedetails_content;
	// 返回
	@ViewInject(R.id.ll_messagedetails_back)
	private LinearLayout ll_messagedetails_back;

	// 消息实体类
	private MessageCenterItemBean mMessageCenterItemBean;

	/**
	 * Holds the last parsed response of the read-update request; json() overwrites it each time.
	 */
	private CodeBean mCodeBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow()
					.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		x.view().inject(this);
		initview();
	}

	private void initview() {
		//点击返回
		ll_messagedetails_back.setOnClickListener(this);

		// The key must match the one MessageCenterActivity uses with putExtra. Without the extra,
		// the texts are not set and no request is sent.
		mMessageCenterItemBean = (MessageCenterItemBean) getIntent()
				.getSerializableExtra("mMessageCenterItemBeans");
		if(mMessageCenterItemBean != null){
			
			tv_messagedetails_time.setText(mMessageCenterItemBean.getCreatetime());
			tv_messagedetails_title.setText(mMessageCenterItemBean.getTitle());
			tv_messagedetails_content.setText(mMessageCenterItemBean.getContent());
			//判断是否已读 再做是否已读接口请求
			if ("0".equals(mMessageCenterItemBean.getIsRead())){
				isreadwork(AppConfig.UPDATEMESSAGE_URL, mMessageCenterItemBean.getId());
			}
		}
		
		
	}

	// 实现点击事件
	@Override
	public void onClick(View v) {
		// 各个按钮的监听事件
		switch (v.getId()) {
		case R.id.ll_messagedetails_back:
			finish();
			break;

		}
	}
	/**
	   * 消息已读接口
	   */
	  public void isreadwork(String path, String id) {
	    RequestParams params = new RequestParams(path);
	    // This endpoint takes the user id under the key userId, while the list requests use
	    // userid.
	    params.addBodyParameter("id", id + "");
	    params.addBodyParameter("userId", CacheManager.getInstance(mContext).getJsonData(CacheKey.userid) + "");
	    x.http().post(params, new CommonCallback<String>() {
	      //请求失败的话会调用该方法
	      @Override
	      public void onError(Throwable httpException, boolean arg1) {
	    	  ToastUtil.showdiyshortToast(MessageDetailsActivity.this, "服务器繁忙呀!");
	        Log.e( "Tag", "httpException" + httpException.toString());
	      }
	      
	      
	      @Override
	      public void onCancelled(CancelledException arg0) {
	        
	      }
	      //请求结束时调用
	      @Override
	      public void onFinished() {
	        
	      }
	      //请求成功时才会调用
	      @Override
	      public void onSuccess(String result) {
	        if (result != null) {
	        	mCodeBean = json(result);
	          Log.e("Tag", "result------------" + result.toString());
	      		// The badge is only changed when the server reports success and gives a non-blank
	      		// unreadCount. In any other case the badge stays as it was.
	      		if(mCodeBean.isSuccess()){
			  		if(mCodeBean.getData() != null && StringUtil.isNotBlank(mCodeBean.getData().getUnreadCount())){
			  			ShortcutBadger.applyCount(MessageDetailsActivity.this, Integer.parseInt(mCodeBean.getData().getUnreadCount()));
			  		}
			  	}
	        }
	      }
	    });
	  }
	  
	  private CodeBean json(String json) {
			Gson gson = new Gson();
			mCodeBean = gson.fromJson(json, CodeBean.class);
			return mCodeBean;
		} 
}

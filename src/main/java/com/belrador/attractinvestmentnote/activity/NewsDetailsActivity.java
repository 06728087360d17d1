/*
 * Fetches one enterprise news item as HTML by its id and shows it in a WebView, with loading,
 * error and empty overlays switched by the request and page callbacks. onCreate starts the looping
 * loading animation before initview sends the POST, because every later callback stops animaition.
 * The success handler passes the body to initwebview. There, the WebViewClient removes the loading
 * overlay once the page finishes unless the error overlay is showing, and the WebChromeClient
 * drives the progress bar.
 */
package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.utils.NetUtil;
import com.belrador.attractinvestmentnote.utils.ToastUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_newsdetails)
public class NewsDetailsActivity extends SwipeBackActivity implements View.OnClickListener {

	@ViewInject(R.id.ll_tv_newsdetails_back)
	private LinearLayout ll_tv_newsdetails_back;
	@ViewInject(R.id.iv_animation_loading)
	private ImageView iv_animation_loading;
	@ViewInject(R.id.wv_newsdetails_content)
	private WebView wv_newsdetails_content;
	@ViewInject(R.id.pb_webview)
	private ProgressBar pb_webview;
	@ViewInject(R.id.ll_dataloading)
	private LinearLayout ll_dataloading;
	/**
	 * Created in initanimotion and stopped by whichever request or page callback ends the loading
	 * state.
	 */
	private AnimationDrawable animaition;
	@ViewInject(R.id.ll_dataerror)
	private LinearLayout ll_dataerror;
	@ViewInject(R.id.ll_dataIsNull)
	private LinearLayout ll_dataIsNull;
	@ViewInject(R.id.iv_includedetaerror_retry)
	private ImageView iv_includedetaerror_retry;
	/**
	 * The news id from the launching intent's "id" extra, sent as the request's id field.
	 */
	private String id;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		x.view().inject(this);
		initanimotion();
		initview();
	}

	private void initview() {
		id = getIntent().getStringExtra("id");
		ll_tv_newsdetails_back.setOnClickListener(this);
		newsdetailswork(AppConfig.GETENTERNEWSDETAIL_URL);
	}

	private void initwebview(String data) {
		// The server reply is treated as the page markup itself, loaded with no base URL and no
		// history URL.
		wv_newsdetails_content.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
		WebSettings settings = wv_newsdetails_content.getSettings();
		if (NetUtil.isNetworkAvailable(this)) {
			wv_newsdetails_content.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);// 设置缓存
		} else {
			wv_newsdetails_content.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 缓存模式如果有网则使用默认模式，没网是只是用缓存模式
		}

		settings.setJavaScriptEnabled(true);//打开js
		settings.setSupportZoom(true);//设置放大
		settings.setBuiltInZoomControls(true);//显示缩放控件

		settings.setUseWideViewPort(true);  //将图片调整到适合webview的大小
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局
		settings.setLoadWithOverviewMode(true);

		wv_newsdetails_content.setWebViewClient(new WebViewClient() {
			// Returning true after loadUrl keeps followed links inside this WebView instead of
			// handing them to another app.
			@Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override public void onPageFinished(WebView view, String url) {
				animaition.stop();
				// An error reported during the load has already shown the error overlay, so
				// finishing must not reveal the page over it.
				if (ll_dataerror.getVisibility() == View.VISIBLE) {
					return;
				}
				wv_newsdetails_content.setVisibility(View.VISIBLE);
				ll_dataloading.setVisibility(View.GONE);
			}

			@Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				ll_dataloading.setVisibility(View.GONE);
				ll_dataerror.setVisibility(View.VISIBLE);
			}
		});
		wv_newsdetails_content.setWebChromeClient(new WebChromeClient() {
			@Override public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the bar hides; any lower value shows it again if hidden and sets the
				// value, so a new navigation brings it back.
				if (newProgress == 100) {
					//隐藏进度条
					pb_webview.setVisibility(View.INVISIBLE);
				} else {
					if (View.INVISIBLE == pb_webview.getVisibility()) {

						// 显示进度条
						pb_webview.setVisibility(View.VISIBLE);
					}
					// 设置进度值
					pb_webview.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
	}

	/**
	 * Must run before the request is sent, because the callbacks call animaition.stop(), which
	 * would fail on a null field. It also sets the starting overlay state: loading shown, error
	 * and empty hidden.
	 */
	private void initanimotion() {
		ll_dataerror.setVisibility(View.GONE);
		ll_dataloading.setVisibility(View.VISIBLE);
		ll_dataIsNull.setVisibility(View.GONE);
		// The looping frames come from the lottery_animlist drawable; the cast below holds only
		// while that resource is an animation list.
		iv_animation_loading.setBackgroundResource(R.drawable.lottery_animlist);
		// 通过ImageView对象拿到背景显示的AnimationDrawable
		animaition = (AnimationDrawable) iv_animation_loading.getBackground();
		// 循环播放动画
		animaition.setOneShot(false);
		animaition.start();
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_tv_newsdetails_back:
				finish();
				break;
		}
	}

	public void newsdetailswork(String path) {
		RequestParams params = new RequestParams(path);
		params.addBodyParameter("id", id);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override public void onSuccess(String result) {
				// Any non-null body, even an empty one, counts as content and goes to the WebView;
				// only a null result shows the empty overlay.
				if (result != null) {
					Log.e("Tag", "newsdetails" + result);
					animaition.stop();
					ll_dataerror.setVisibility(View.GONE);
					ll_dataloading.setVisibility(View.GONE);
					ll_dataIsNull.setVisibility(View.GONE);
					initwebview(result);
				} else {
					animaition.stop();
					ll_dataerror.setVisibility(View.GONE);
					ll_dataloading.setVisibility(View.GONE);
					ll_dataIsNull.setVisibility(View.VISIBLE);
				}
			}

			// A network or server failure shows the error overlay and a toast; nothing here sends
			// the request again.
			@Override public void onError(Throwable httpException, boolean isOnCallback) {
				Log.e("Tag", "httpException" + httpException.toString());
				ToastUtil.showdiyshortToast(mContext, "服务器繁忙呀!");
				animaition.stop();
				ll_dataloading.setVisibility(View.GONE);
				ll_dataIsNull.setVisibility(View.GONE);
				ll_dataerror.setVisibility(View.VISIBLE);
			}

			@Override public void onCancelled(Callback.CancelledException cex) {

			}

			@Override public void onFinished() {

			}
		});
	}
}

/*
 * Shows one web page in an embedded WebView, taking its title and address from the launching
 * intent's "name" and "url" extras. onCreate injects the views, starts a looping loading animation
 * with the WebView hidden, wires the back and retry buttons, then initview loads the page. A
 * WebViewClient swaps the loading panel for the page when a load finishes, or for an error panel
 * when an error was reported during that load. A WebChromeClient drives a thin progress bar.
 */
package com.belrador.attractinvestmentnote.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.utils.NetUtil;
import com.belrador.attractinvestmentnote.utils.StringUtil;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class WebActivity extends SwipeBackActivity implements View.OnClickListener {

	@ViewInject(R.id.wv_webview_website)
	private WebView wv_webview_website;
	@ViewInject(R.id.ll_tv_webview_back)
	private LinearLayout ll_tv_webview_back;
	@ViewInject(R.id.iv_animation_loading)
	private ImageView iv_animation_loading;
	@ViewInject(R.id.ll_dataloading)
	private LinearLayout ll_dataloading;
	private AnimationDrawable animaition;
	@ViewInject(R.id.iv_includedetaerror_retry)
	private ImageView iv_includedetaerror_retry;
	@ViewInject(R.id.ll_dataerror)
	private LinearLayout ll_dataerror;

	@ViewInject(R.id.tv_webview_title)
	private TextView tv_webview_title;
	@ViewInject(R.id.pb_webview)
	private ProgressBar pb_webview;
	private boolean islogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// 透明状态栏
		}
		// Fields marked @ViewInject stay null until this call, so it must follow setContentView
		// and come before the init methods that touch those views.
		x.view().inject(this);
		initanimotion();
		initListener();
		initview();
	}

	/**
	 * Hides the WebView behind the loading panel and loops the frame animation; setOneShot(false)
	 * keeps it repeating until onPageFinished stops it.
	 */
	private void initanimotion() {
		wv_webview_website.setVisibility(View.GONE);
		ll_dataloading.setVisibility(View.VISIBLE);

		iv_animation_loading.setBackgroundResource(R.drawable.lottery_animlist);
		animaition = (AnimationDrawable) iv_animation_loading.getBackground();
		animaition.setOneShot(false);
		animaition.start();
	}

	private void initListener() {
		ll_tv_webview_back.setOnClickListener(this);
		iv_includedetaerror_retry.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_tv_webview_back:
			this.finish();
			break;
		case R.id.iv_includedetaerror_retry:
			// Retry runs the whole load again: the intent extras are reread and both clients are
			// replaced.
			initview();
			break;

		default:
			break;
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initview() {
		Intent intent = getIntent();
		String name = intent.getStringExtra("name");
		tv_webview_title.setText(name);
		String url = intent.getStringExtra("url");
		if (StringUtil.isNotBlank(url)) {
			String substring = url.length() >= 4 ? url.substring(0, 4) : url;
			if (!"http".equals(substring)) {
				url = "http://" + url + "/";
			}
		}

		wv_webview_website.loadUrl(url);
		WebSettings settings = wv_webview_website.getSettings();
		// With a connection, normal cache rules apply. Offline, any cached copy is used whatever
		// its age, and the network is tried only when nothing is cached.
		boolean networkAvailable = NetUtil.isNetworkAvailable(this);
		if (networkAvailable) {
			wv_webview_website.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			wv_webview_website.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		settings.setJavaScriptEnabled(true);// 支持js
		settings.setSupportZoom(true); // 支持缩放
		settings.setBuiltInZoomControls(true); // 启用内置的缩放装置
		settings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

		// 判断页面加载过程
		wv_webview_website.setWebViewClient(new WebViewClient() {

			// Per-load flag: cleared at each page start and set by onReceivedError. onPageFinished
			// still runs after a failed load, and this flag stops it from showing the WebView over
			// the error panel.
			private boolean loadFailed;

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				loadFailed = false;
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link here and returning true keeps navigation inside this WebView.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				animaition.stop();
				if (loadFailed) {
					return;
				}
				wv_webview_website.setVisibility(View.VISIBLE);
				ll_dataloading.setVisibility(View.GONE);
				ll_dataerror.setVisibility(View.GONE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				loadFailed = true;
				ll_dataloading.setVisibility(View.GONE);
				ll_dataerror.setVisibility(View.VISIBLE);
			}
		});
		wv_webview_website.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the bar is hidden with INVISIBLE, so it keeps its layout space. Any lower
				// value, such as a new page starting, shows it again and sets the value.
				if (newProgress == 100) {
					pb_webview.setVisibility(View.INVISIBLE);
				} else {
					if (View.INVISIBLE == pb_webview.getVisibility()) {
						pb_webview.setVisibility(View.VISIBLE);
					}
					pb_webview.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
	}
}

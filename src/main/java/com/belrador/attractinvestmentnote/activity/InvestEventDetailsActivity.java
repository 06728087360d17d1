/*
 * Shows the detail page for one item by loading its web address in a WebView, while a POST fetches
 * the item's name and collection state and a second POST toggles that state. onCreate injects the
 * views, starts a looping frame animation over the hidden WebView and wires the clicks. initview
 * then reads the intent extras and the cached user id into fields that both POST methods send as
 * body parameters. The WebViewClient swaps the loading panel for the WebView when a page finishes,
 * or shows the error panel when a load fails. The retry button hides the error panel and reruns
 * the animation and initview, and the collect button's label follows the server's handle value
 * from either response.
 */
package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.javabean.CollectionCheangeBean;
import com.belrador.attractinvestmentnote.javabean.HeadlineInfoBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.utils.StringUtil;
import com.belrador.attractinvestmentnote.utils.ToastUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 引资活动详情   招商资讯详情
 */
@ContentView(R.layout.activity_investeventdetails)
public class InvestEventDetailsActivity extends SwipeBackActivity implements View.OnClickListener {

    @ViewInject(R.id.ll_tv_investeventdetails_back)
    private LinearLayout ll_tv_investeventdetails_back;

    @ViewInject(R.id.tv_investeventdetails_text)
    private TextView tv_investeventdetails_text;

    @ViewInject(R.id.ll_tv_investeventdetails_collection)
    private LinearLayout ll_tv_investeventdetails_collection;

    @ViewInject(R.id.wv_investeventdetails_website)
    private WebView wv_investeventdetails_website;

    @ViewInject(R.id.tv_investeventdetails_title)
    private TextView tv_investeventdetails_title;

    @ViewInject(R.id.pb_investeventdetails)
    private ProgressBar pb_investeventdetails;
    /**
     * Re-read from the cache on every collect click rather than once, so a login made while this
     * screen is open still counts.
     */
    private boolean islogin;
    /**
     * Holds the latest parsed headline response, assigned both in onSuccess and inside
     * headlinesinfojson.
     */
    private HeadlineInfoBean headlineInfoBean;
    /**
     * sequence, id and userid are filled by initview and sent by both POSTs, so initview must run
     * before collectionwork; onCreate calls it before any click can arrive.
     */
    private String sequence;
    private String id;
    private String userid;
    private CollectionCheangeBean collectionCheangeBean;


    @ViewInject(R.id.iv_animation_loading)
    private ImageView iv_animation_loading;

    private AnimationDrawable animaition;

    @Override
    @SuppressLint("InlinedApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS only exists from API 19, which is why the version check and the
        // InlinedApi suppression are needed.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Must run before the init calls below, because every @ViewInject field is null until
        // injection.
        x.view().inject(this);
        initanimotion();
        initListener();
        initview();
    }

    //加载动画
    private void initanimotion() {
        // The WebView stays GONE until onPageFinished, so only the loading panel shows while the
        // page loads.
        wv_investeventdetails_website.setVisibility(View.GONE);
        ll_dataloading.setVisibility(View.VISIBLE);

        iv_animation_loading.setBackgroundResource(R.drawable.lottery_animlist);
        animaition = (AnimationDrawable) iv_animation_loading.getBackground();
        // Not one-shot, so the frames loop until onPageFinished calls stop().
        animaition.setOneShot(false);
        animaition.start();
    }

    /**
     * Declared after the methods that use them, but injected together with the other fields in
     * onCreate.
     */
    @ViewInject(R.id.ll_dataloading)
    private LinearLayout ll_dataloading;

    @ViewInject(R.id.ll_dataerror)
    private LinearLayout ll_dataerror;

    @ViewInject(R.id.iv_includedetaerror_retry)
    private ImageView iv_includedetaerror_retry;

    private void initListener() {
        ll_tv_investeventdetails_back.setOnClickListener(this);
        ll_tv_investeventdetails_collection.setOnClickListener(this);
        iv_includedetaerror_retry.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tv_investeventdetails_back:
                finish();
                break;
            case R.id.ll_tv_investeventdetails_collection:
                islogin = CacheManager.getInstance(mContext).getBooleanData(CacheKey.islogin);
                // When not logged in the click does nothing; no prompt or redirect is shown.
                if (islogin) {
                    collectionwork(AppConfig.COLLECTHEADLINE_URL);
                }

                break;
            // Retry reruns the whole load, including the headline POST, not only the WebView.
            case R.id.iv_includedetaerror_retry:
                ll_dataerror.setVisibility(View.GONE);
                initanimotion();
                initview();
                break;
        }
    }

    private void initview() {
        // The intent's name is shown at once as the title and is replaced by the server's name if
        // the headline POST succeeds.
        String name = getIntent().getStringExtra("name");
        tv_investeventdetails_title.setText(name);
        userid = CacheManager.getInstance(mContext).getJsonData(CacheKey.userid);
        sequence = getIntent().getStringExtra("sequence");
        id = getIntent().getStringExtra("id");

        // Fired before the WebView load; both are asynchronous, so their callbacks can arrive in
        // either order.
        headlineinfoswork(AppConfig.HEADLINEINFO_URL);
        String url = getIntent().getStringExtra("url");
        if (StringUtil.isNotBlank(url)) {
            //判断是不是Web链接
            String substring = url.length() >= 4 ? url.substring(0, 4) : url;
            if (!"http".equals(substring)) {
                url = "http://" + url + "/";
            }
        }
        wv_investeventdetails_website.loadUrl(url);
        WebSettings settings = wv_investeventdetails_website.getSettings();
        settings.setJavaScriptEnabled(true);//支持js
        settings.setSupportZoom(true);//是否可以缩放
        settings.setBuiltInZoomControls(true);//是否出现缩放工具
        settings.setUseWideViewPort(true);//扩大比例的缩放
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕
        settings.setLoadWithOverviewMode(true);

        wv_investeventdetails_website.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this same view and returning true keeps navigation inside
                // this WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                //加载完隐藏
                animaition.stop();
                // onPageFinished can also run after a failed load; returning here keeps the error
                // panel in front and the WebView hidden.
                if (ll_dataerror.getVisibility() == View.VISIBLE) {
                    return;
                }
                wv_investeventdetails_website.setVisibility(View.VISIBLE);
                ll_dataloading.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The WebView is left GONE, so only the error panel with its retry button is
                // visible.
                ll_dataloading.setVisibility(View.GONE);
                ll_dataerror.setVisibility(View.VISIBLE);
            }

        });

        wv_investeventdetails_website.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100. At 100 the bar is hidden as INVISIBLE, which keeps
                // its layout space. Any lower value shows it again, so a later navigation brings
                // the bar back.
                if (newProgress == 100) {
                    pb_investeventdetails.setVisibility(View.INVISIBLE);// 加载完网页进度条消失
                } else {
                    if (View.INVISIBLE == pb_investeventdetails.getVisibility()) {
                        pb_investeventdetails.setVisibility(View.VISIBLE); // 开始加载网页时显示进度条
                    }
                    pb_investeventdetails.setProgress(newProgress);// 设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * Posts id, sequence and userId to the given path. On status "1" it sets the title to the
     * server's name and picks the collect label from handle. A failed request only shows a toast,
     * and a cancelled request is ignored.
     */
    public void headlineinfoswork(String path) {
        RequestParams params = new RequestParams(path);
        params.addBodyParameter("id", id);
        params.addBodyParameter("sequence", sequence);
        params.addBodyParameter("userId", userid);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtil.showdiyshortToast(InvestEventDetailsActivity.this, "\u670d\u52a1\u5668\u7e41\u5fd9!\u8bf7\u7a0d\u540e\u518d\u8bd5...");
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    Log.e("Tag", "..............." + result);
                    headlineInfoBean = headlinesinfojson(result);
                    // Status is compared as the string "1"; any other status leaves the title and
                    // label unchanged.
                    if ("1".equals(headlineInfoBean.getStatus())) {
                        tv_investeventdetails_title.setText(headlineInfoBean.getName());
                        // handle "0" picks one label and any other value picks the other;
                        // collectionwork uses the same mapping.
                        if ("0".equals(headlineInfoBean.getHandle())) {
                            tv_investeventdetails_text.setText("\u6536\u85cf");
                        } else {
                            tv_investeventdetails_text.setText("\u53d6\u6d88\u6536\u85cf");
                        }
                    }
                }
            }
        });
    }

    /**
     * Uses a new Gson per call and also stores the result in the field, so the return value and
     * headlineInfoBean are the same object.
     */
    public HeadlineInfoBean headlinesinfojson(String result) {
        Gson gson = new Gson();
        headlineInfoBean = gson.fromJson(result, HeadlineInfoBean.class);
        return headlineInfoBean;
    }

    /**
     * Sends the same three parameters as headlineinfoswork but sends no wanted state. The server's
     * returned handle alone decides the label, so the toggle happens on the server side.
     */
    public void collectionwork(String path) {
        RequestParams params = new RequestParams(path);
        params.addBodyParameter("id", id);
        params.addBodyParameter("sequence", sequence);
        params.addBodyParameter("userId", userid);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtil.showdiyshortToast(InvestEventDetailsActivity.this, "\u670d\u52a1\u5668\u7e41\u5fd9!\u8bf7\u7a0d\u540e\u518d\u8bd5...");
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    Log.e("Tag", "..............." + result);
                    collectionCheangeBean = collectionjson(result);
                    // As in the headline response, only status "1" updates the label; any other
                    // status leaves it as it was.
                    if ("1".equals(collectionCheangeBean.getStatus())) {
                        if ("0".equals(collectionCheangeBean.getHandle())) {
                            tv_investeventdetails_text.setText("\u6536\u85cf");
                        } else {
                            tv_investeventdetails_text.setText("\u53d6\u6d88\u6536\u85cf");
                        }
                    }
                }
            }
        });
    }

    /**
     * Parses into the field as well as returning it, the same way headlinesinfojson does.
     */
    public CollectionCheangeBean collectionjson(String result) {
        Gson gson = new Gson();
        collectionCheangeBean = gson.fromJson(result, CollectionCheangeBean.class);
        return collectionCheangeBean;
    }

}

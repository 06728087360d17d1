/*
 * Shared base activity that screens extend to get a title-less window, xUtils view injection,
 * lifecycle logging, keyboard hiding and one slide animation on every open and close. onCreate
 * prepares the window and shared references before the framework and injection run. startActivity,
 * startActivityForResult, finish and onBackPressed each call the platform method first and then
 * overridePendingTransition, so the slide applies to that transition. Hook methods such as
 * initViews only log, leaving subclasses to override them.
 */
package com.belrador.attractinvestmentnote.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.application.MyApplication;
import com.belrador.attractinvestmentnote.utils.DensityUtil;
import com.belrador.attractinvestmentnote.utils.ToastUtil;
import com.zxe.lib.android.utils.UtilApplication;
import com.zxe.lib.android.utils.UtilLog;
import com.zxe.lib.android.utils.UtilSoftKeyBoard;

import org.xutils.x;

public abstract class BaseActivity extends FragmentActivity {
    /** 引用MyApplication */
    protected MyApplication myApp;
    protected InputMethodManager inputMethodManager;
    /**
     * Holds the activity itself, so subclasses can pass a Context without naming their own class.
     */
    protected Context mContext = this;
    protected String loginName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content view is set, which is why
        // this comes before super.onCreate and the injection below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cached once here so hideSoftKeyboard can reuse it instead of looking the service up on
        // every call.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        myApp = MyApplication.getInstance();
        UtilLog.ss("获取手机的硬件信息", UtilApplication.getMobileInfo());
        UtilLog.ss("获取手机的版本信息", UtilApplication.getVersionInfo(BaseActivity.this));
        UtilLog.s(" onCreate--------------------");
        // Injection runs only after super.onCreate, binding the xUtils annotations of the concrete
        // subclass to this created instance.
        super.onCreate(savedInstanceState);
        //注解
        x.view().inject(BaseActivity.this);
    }

    @Override
    public void finish() {
        // Hides the keyboard before finishing so it does not stay on screen over the activity
        // underneath.
        UtilSoftKeyBoard.hideSoftKeyBoard(BaseActivity.this);
        super.finish();
        // Passing 0 as the enter animation leaves the revealed activity still while this one
        // slides out to the right; the call must follow finish to affect this transition.
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    @Override
    protected void onDestroy() {
        UtilLog.s(" onDestroy--------------------");
        UtilSoftKeyBoard.hideSoftKeyBoard(this);// 退出,隐藏软键盘
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        UtilLog.s(" onResume--------------------");
        super.onResume();
    }

    /**
     * Public with a single View parameter, so a layout can bind it through android:onClick, for
     * example on a background tapped to dismiss the keyboard.
     */
    public void OnClickListenerHideSoftKeyBoard(View v) {// 隐藏键盘
        UtilSoftKeyBoard.hideSoftKeyBoard(BaseActivity.this);
    }

    @Override
    protected void onPause() {
        UtilLog.s(" onPause--------------------");
        super.onPause();
    }

    @Override
    protected void onStart() {
        UtilLog.s(" onStart--------------------");
        super.onStart();
    }

    @Override
    protected void onStop() {
        UtilLog.s(" onStop--------------------");
        super.onStop();
    }

    /**
     * Same View-parameter shape for a layout back button; it goes through the overridden finish,
     * so the keyboard is hidden and the slide-out plays.
     */
    public void back(View view) {
        UtilLog.s(" back--------------------");
        finish();
    }

    /**
     * Hook methods with only a log line; this class never calls them, so each subclass decides
     * whether and when to run them.
     */
    public void initViews() {
        UtilLog.s("initView--------------------");
    }

    public void setListeners() {
        UtilLog.s("setListener--------------------");
    }

    public void initTitle() {
        UtilLog.s("initTitle--------------------");
    }

    public void initDate() {
        UtilLog.s("initTitle--------------------");
    }

    public void clearSearch() {

    }

    public int getScreenWidth() {
        return DensityUtil.getScreenWidth(this);
    }

    public int getScreenHeight() {
        return DensityUtil.getScreenHeight(this);
    }

    /**
     * toast提示
     */
    public void toast(String msg) {
        ToastUtil.showToast(this, msg);
    }

    public void OnClickAll(View v) {// 隐藏键盘
        UtilSoftKeyBoard.hideSoftKeyBoard(BaseActivity.this);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every plain startActivity from a subclass slides the new screen in from the right while
        // this one stays in place.
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    /**
     * The lint suppression covers the overload with a Bundle of options, which needs a newer API
     * level; the same slide-in follows the call.
     */
    @SuppressLint("NewApi")
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);

    }

    @Override
    public void onBackPressed() {
        // When super.onBackPressed ends in the overridden finish, the keyboard is hidden there and
        // this line applies the same exit animation again.
        super.onBackPressed();
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }
    /**
     * 隐藏输入法键盘
     */
    protected void hideSoftKeyboard() {
        // Does nothing when the window already declares the hidden soft-input state; otherwise a
        // focused view is needed because the window token comes from it, so with no focus nothing
        // is hidden, and HIDE_NOT_ALWAYS leaves a keyboard that was forced open in place.
        if(BaseActivity.this.getWindow().getAttributes().softInputMode!= WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN){
            if(BaseActivity.this.getCurrentFocus()!=null)
                inputMethodManager.hideSoftInputFromWindow(BaseActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

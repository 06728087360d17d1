/*
 * Gives the app's fragments shared JSON and image-loading helpers, plus shortcuts that act on the
 * host activity. The constructor gets the ImageLoader singleton, and onCreateView initializes it
 * with a default configuration, so image loading through getImageLoader should come after view
 * creation. Navigation helpers pair each activity start or finish with a slide animation. The
 * toast, log, screen-size, keyboard and visibility helpers hand off to the host activity or
 * utility classes, so each one needs the fragment to be attached.
 */
package com.belrador.attractinvestmentnote.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.utils.DensityUtil;
import com.belrador.attractinvestmentnote.utils.LogUtil;
import com.belrador.attractinvestmentnote.utils.ToastUtil;

public abstract class BaseFragment extends Fragment {
    private View fragmentView;
    protected Gson gson;
    //初始化 ImageLoader
    private ImageLoader imageLoader;
    /**
     * Gson and the ImageLoader singleton are set up once per fragment instance, before any
     * lifecycle callback runs.
     */
    public BaseFragment(){
        gson = new Gson();
        imageLoader = ImageLoader.getInstance();
    }
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        /**
         * 使用默认配置初始化 ImageLoader
         */
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(getActivity());
        // Runs on every view creation, with the activity as the context for the default
        // configuration; a subclass that overrides onCreateView must call super to keep this step.
        imageLoader.init(configuration);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected View getFragmentView() {
        return this.fragmentView;
    }
    public void finish() {
        // Closing the fragment closes its whole host activity.
        this.exitLeftToRight();
    }
    public void exitLeftToRight() {
        getActivity().finish();
        // overridePendingTransition comes right after finish, so this animation replaces the
        // default one for that exit.
        getActivity().overridePendingTransition(R.anim.exit_from_right, R.anim.exit_to_left);
    }
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Same order as in exitLeftToRight: the animation call follows the start so it applies to
        // this transition.
        getActivity().overridePendingTransition(R.anim.in_to_left, R.anim.out_to_right);
    }

    protected void startActivity(Class<? extends Activity> cls) {
        super.startActivity(new Intent(getActivity(), cls));
        getActivity().overridePendingTransition(R.anim.in_to_left, R.anim.out_to_right);
    }
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.in_to_left, R.anim.out_to_right);
    }
    /**
     * toast提示
     */
    public void toast(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }

    /**
     * 打印log
     */
    public void log(String log) {
        LogUtil.logE(log);
    }

    /**
     * 获取屏幕宽度
     * @return
     */
    public int getScreenWidth() {
        return DensityUtil.getScreenWidth(getActivity());
    }
    public int getScreenHeight() {
        return DensityUtil.getScreenHeight(getActivity());
    }
    /**
     * 对当前焦点视图调用 showSoftInput
     */
    public void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Targets the currently focused view; if nothing has focus, the keyboard request has no
        // view to attach to.
        imm.showSoftInput(getActivity().getWindow().getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
    }
    /**
     * 对当前焦点窗口调用 hideSoftInputFromWindow
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs a focused view, since getWindowToken is called directly on the result of
        // getCurrentFocus.
        imm.hideSoftInputFromWindow(getActivity().getWindow().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    protected void showView(int layoutId) {
        // Looks up the id in the host activity's layout, so it can reach views outside this
        // fragment.
        getActivity().findViewById(layoutId).setVisibility(View.VISIBLE);
    }
    protected void hideView(int layoutId) {
        // GONE also frees the view's layout space, unlike INVISIBLE.
        getActivity().findViewById(layoutId).setVisibility(View.GONE);
    }

    /**
     * 获取 ImageLoader
     */
    public ImageLoader getImageLoader() {
        return this.imageLoader;
    }
}

package com.belrador.attractinvestmentnote.manager;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.belrador.attractinvestmentnote.base.BaseActivity;

/**
 * PopupWindow管理
 */
public class PopupWindowManager {

    /**
     * Eager singleton; only one PopupWindow is tracked at a time, and opening a new one dismisses
     * the previous one.
     */
    private static PopupWindowManager popupWindowManager = new PopupWindowManager();

    private PopupWindow popupWindow;

    /**
     * Id of the anchor view from the last show call.
     */
    private int vId;

    /** 拍照 */
    public final static int REQUEST_CODE_TAKEPHOTO  = 1;
    /** 相册 */
    public final static int REQUEST_CODE_ALBUM      = 2;

    private PopupWindowManager() {};

    public static PopupWindowManager getInstance() {
        return popupWindowManager;
    }

    //用于PopupWindow的View的单击自动关闭PopupWindow
    class ClosePopupWindow implements View.OnClickListener{
        private PopupWindow 		popupWindow;
        private BaseActivity 		activity;
        public ClosePopupWindow(PopupWindow popupWindow, BaseActivity activity){
            this.popupWindow = popupWindow;
            this.activity =activity;
        }
        @Override
        public void onClick(View v) {
            if(null != popupWindow && popupWindow.isShowing()&& !activity.isFinishing()){
                popupWindow.dismiss();
            }
        }
    }

    /**
     * 显示PopupWindow
     * @param activity 当前的activity
     * @param contentView PopupWindow中显示的View
     * @param attachView PopupWindow的依赖View
     */
    public void showPopupWindow(Activity activity, View contentView, final View attachView) {
        // Uses wrap-content size, no offsets and no dismiss listener.
        showPopupWindow(activity, contentView, attachView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, null);
    }

    /**
     * 显示PopupWindow
     * @param activity 当前的activity
     * @param contentView PopupWindow中显示的View
     * @param attachView PopupWindow的依赖View
     * @param width PopupWindow的宽度
     * @param height PopupWindow的高度
     * @param onDismissListener PopupWindow的关闭事件
     */
    public void showPopupWindow(Activity activity, View contentView, final View attachView, int width, int height, PopupWindow.OnDismissListener onDismissListener) {
        // Offsets default to 0, 0.
        showPopupWindow(activity, contentView, attachView, width, height, 0, 0, onDismissListener);
    }

    /**
     * 显示PopupWindow
     * @param activity 当前的activity
     * @param contentView PopupWindow中显示的View
     * @param attachView PopupWindow的依赖View
     * @param width PopupWindow的宽度
     * @param height PopupWindow的高度
     * @param xoff :指定popupWindow中心位置相对于 anchor中心位置在 x轴上的偏移
     * @param yoff :指定popupWindow中心位置相对于 anchor中心位置在 y轴上的偏移
     * @param onDismissListener PopupWindow的关闭事件
     */
    public void showPopupWindow(Activity activity, View contentView, final View attachView, int width, int height, int xoff, int yoff, PopupWindow.OnDismissListener onDismissListener) {
        // Any popup still showing is closed first, so two popups from this manager are never open
        // at once.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        // The last argument makes the popup focusable, so it takes key and touch input while it is
        // open.
        popupWindow = new PopupWindow(contentView, width, height,true);

        if(onDismissListener != null){
            popupWindow.setOnDismissListener(onDismissListener);
        }

        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Shown below attachView, shifted by xoff and yoff. The activity argument is not used
        // here.
        popupWindow.showAsDropDown(attachView, xoff, yoff);
        vId = attachView.getId();
    }

    /**
     * 显示PopupWindow
     * @param activity 当前的activity
     * @param contentView PopupWindow中显示的View
     * @param attachView PopupWindow的依赖View
     * @param width PopupWindow的宽度
     * @param height PopupWindow的高度
     * @param xoff :指定popupWindow中心位置相对于 anchor中心位置在 x轴上的偏移
     * @param yoff :指定popupWindow中心位置相对于 anchor中心位置在 y轴上的偏移
     */
    public void showPopupWindow(Activity activity, View contentView, final View attachView, int width, int height, int xoff, int yoff){
        showPopupWindow(activity, contentView, attachView, width, height, xoff, yoff, null);
    }

    /**
     * 关闭PopupWindow
     * @param activity 当前的activity
     */
    public void closePopupWindow(Activity activity){
        // A null activity throws here. Nothing is dismissed once the activity is finishing.
        if (popupWindow != null && popupWindow.isShowing() && !activity.isFinishing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    };
}

/*
 * Draws a horizontal row of star images and shows a whole-star rating by giving each star either a
 * filled or an empty drawable. The constructor reads size, count, drawables and clickability from
 * XML attributes and builds one ImageView per star. setStar repaints the row. When clicking is on,
 * a tap on star i calls setStar(i) and then the listener with the same count.
 */
package com.belrador.attractinvestmentnote.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belrador.attractinvestmentnote.R;

/**
 * 星级评分条：一排星星图片，前 n 颗为选中图，其余为未选图；可点击时点第 i 颗即评 i 星并回调。
 * 评分为整星（starHalf 属性在 styleable 中，整星评分不用它）。
 */
public class RatingBar extends LinearLayout {

    /** 点击星星改变评分时回调，参数为新的星数。 */
    public interface OnRatingChangeListener {
        void onRatingChange(int RatingCount);
    }

    /**
     * Read from XML and changed later by setmClickable. The tap listeners are always installed and
     * check this flag only when tapped, so changing it needs no rebuild.
     */
    private boolean mClickable;
    private int starCount;
    private int starEmptyResId;
    private int starFillResId;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Fallback star size of 20dp, converted to pixels for the screen density.
        int defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        int starImageSize = a.getDimensionPixelSize(R.styleable.RatingBar_starImageSize, defaultSize);
        starCount = a.getInteger(R.styleable.RatingBar_starCount, 5);
        starEmptyResId = a.getResourceId(R.styleable.RatingBar_starEmpty, R.drawable.unselectstar);
        starFillResId = a.getResourceId(R.styleable.RatingBar_starFill, R.drawable.selectedstar);
        mClickable = a.getBoolean(R.styleable.RatingBar_clickable, false);
        a.recycle();

        // 星与星之间留出星宽的 1/5
        int gap = starImageSize / 5;
        for (int i = 0; i < starCount; i++) {
            // One-based star number captured for each image, so tapping the third star (i = 2)
            // rates 3.
            final int count = i + 1;
            ImageView star = new ImageView(context);
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            star.setImageResource(starEmptyResId);
            LayoutParams lp = new LayoutParams(starImageSize, starImageSize);
            // The last star gets no right margin, so the row is exactly starCount sizes plus
            // starCount - 1 gaps wide. For example, 5 stars of 50px give 5*50 + 4*10 = 290px.
            if (i < starCount - 1) {
                lp.rightMargin = gap;
            }
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickable) {
                        setStar(count);
                        if (onRatingChangeListener != null) {
                            onRatingChangeListener.onRatingChange(count);
                        }
                    }
                }
            });
            addView(star, lp);
        }
    }

    /** 设置能否点击评分。 */
    public void setmClickable(boolean clickable) {
        this.mClickable = clickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    /** 显示 star 颗选中的星，不回调监听。 */
    public void setStar(int star) {
        // Relies on the children being exactly the stars added in the constructor, in order. A
        // value of 0 or less leaves every star empty, and a value above starCount fills them all.
        for (int i = 0; i < starCount; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < star ? starFillResId : starEmptyResId);
        }
    }
}

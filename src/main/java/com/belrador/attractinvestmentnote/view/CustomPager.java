/*
 * A ViewPager subclass with no overrides and only the two-argument constructor that layout
 * inflation calls.
 */
package com.belrador.attractinvestmentnote.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 评分列表页声明的 ViewPager 类型，行为同 ViewPager。
 */
public class CustomPager extends ViewPager {

    public CustomPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

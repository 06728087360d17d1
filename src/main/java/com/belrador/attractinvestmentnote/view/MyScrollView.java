/*
 * A ScrollView subclass with no overrides, only the constructor used when inflating from layout
 * attributes.
 */
package com.belrador.attractinvestmentnote.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 查企业页面的滚动容器（fragment_checkenterprise 的 myScrollView），行为同 ScrollView。
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

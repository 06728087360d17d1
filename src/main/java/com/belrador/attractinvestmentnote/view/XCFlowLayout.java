/*
 * Lays out children left to right and starts a new line when the next child would pass the right
 * padding edge. onMeasure runs the line breaking once to find the widest line and the sum of line
 * heights. onLayout repeats the same rule on the measured sizes to place each child, so the two
 * passes must stay in step or children fall outside the measured bounds. Children always use
 * MarginLayoutParams, which the layout params overrides enforce.
 */
package com.belrador.attractinvestmentnote.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式标签布局：子 View 从左到右排列，一行放不下时换行；按子 View 的 margin 留间距。
 */
public class XCFlowLayout extends ViewGroup {

    public XCFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        // 一行可用的宽度；宽度不受限时不换行
        int lineMax = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : sizeWidth - getPaddingLeft() - getPaddingRight();

        int width = 0;      // 最宽一行
        int height = 0;     // 已排满各行的总高
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Measured with widthUsed 0, so each child may take the full width left after padding
            // and its own margins.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 guard puts a child wider than lineMax alone on a line, rather than
            // leaving an empty line before it. With lineMax 300 and children 120px wide including
            // margins, the line grows 120, then 240, then 240 + 120 = 360 > 300. The third child
            // wraps, width becomes 240, and lineWidth restarts at 120.
            if (lineWidth > 0 && lineWidth + childWidth > lineMax) {
                // 换行
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The last line never triggers a wrap, so it is added here along with the padding.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();

        // EXACTLY uses the given size, AT_MOST caps the content size at it, and UNSPECIFIED
        // reports the content size.
        setMeasuredDimension(
                widthMode == MeasureSpec.EXACTLY ? sizeWidth
                        : widthMode == MeasureSpec.AT_MOST ? Math.min(width, sizeWidth) : width,
                heightMode == MeasureSpec.EXACTLY ? sizeHeight
                        : heightMode == MeasureSpec.AT_MOST ? Math.min(height, sizeHeight) : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // left starts at paddingLeft, so the test left + childWidth > lineMax is the same as the
        // measure pass's lineWidth + childWidth > width - both paddings.
        int lineMax = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (left > getPaddingLeft() && left + childWidth > lineMax) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            // Margins shift the child inside its slot; childWidth and childHeight already include
            // both margins.
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            left += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Other params are converted by generateLayoutParams(LayoutParams), so the
        // MarginLayoutParams casts in onMeasure and onLayout hold.
        return p instanceof MarginLayoutParams;
    }
}

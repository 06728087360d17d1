/*
 * Builds one TextView tab per pager page inside a horizontal LinearLayout that this scroll view
 * wraps, then keeps the tabs in step with the pager by reading its scroll position. Every scroll
 * change in the pager's view tree calls syncWithPager, which turns pager.getScrollX into a page
 * index plus a fraction, recolours tabs when the current item changes, scrolls the strip to keep
 * the active tab in view and asks for a redraw. onDraw paints the underline, the moving indicator
 * and the dividers from that state. setViewPager needs the pager's adapter to be set, and must run
 * again if the page count changes.
 */
package com.belrador.attractinvestmentnote.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;

/**
 * 分页标签条：ViewPager 上方一排文字标签（标题取自适配器的 getPageTitle），选中页的标签文字变色，
 * 标签下画指示线并随翻页滑动；点击标签翻到对应页。
 * <p>
 * The strip follows the pager through its scroll position (ViewTreeObserver), not through an
 * OnPageChangeListener: support-v4 19's ViewPager holds a single listener, and the host screens set
 * their own on it.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * The only child of this scroll view; child i is tab i, and syncWithPager and onDraw rely on
     * that for index lookups.
     */
    private final LinearLayout tabsContainer;
    private ViewPager pager;
    /**
     * Set only by setViewPager, so later changes to the adapter's count are not seen.
     */
    private int tabCount;

    // 指示线所在的页（视图左侧的页）及向下一页滑过的比例
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;
    // 选中的页（文字变色）
    private int selectedPosition = -1;
    /**
     * The last scroll applied, used to skip repeated scrollTo calls.
     */
    private int lastScrollX = 0;

    // 指示线宽度占标签宽度的比例
    private float linepercentage = 1f;

    private int indicatorColor = 0xFF1E88E5;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private int indicatorHeight;
    private int underlineHeight;
    private int dividerPadding;
    private int tabPadding;
    private int scrollOffset;
    /**
     * 0 means no background is set on the tabs.
     */
    private int tabBackgroundResId = 0;
    /**
     * True gives every tab an equal share of the width; false lets each wrap its text.
     */
    private boolean shouldExpand = false;
    private boolean textAllCaps = true;
    private int tabTextSize;
    private int tabTextColor = 0xFF666666;
    private int selectedTabTextColor = 0xFF1E88E5;
    private int underlineWidthPadding = 0;
    private final int dividerWidth;

    private final Paint rectPaint;
    private final Paint dividerPaint;

    private final ViewTreeObserver.OnScrollChangedListener pagerScrollListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    syncWithPager();
                }
            };

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to at least the strip's width, so expanded tabs can fill it.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; the indicator is painted there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        indicatorHeight = dp(3);
        underlineHeight = dp(1);
        dividerPadding = dp(12);
        tabPadding = dp(24);
        scrollOffset = dp(52);
        dividerWidth = dp(1);
        // Given in sp, so the tab text follows the user's font scale.
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics());

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
        // Each getter returns the default set above when the attribute is absent from the layout.
        indicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, indicatorColor);
        underlineColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsUnderlineColor, underlineColor);
        dividerColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsDividerColor, dividerColor);
        indicatorHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight, indicatorHeight);
        underlineHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsUnderlineHeight, underlineHeight);
        dividerPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsDividerPadding, dividerPadding);
        tabPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingLeftRight, tabPadding);
        scrollOffset = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsScrollOffset, scrollOffset);
        tabBackgroundResId = a.getResourceId(R.styleable.PagerSlidingTabStrip_pstsTabBackground, tabBackgroundResId);
        shouldExpand = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsShouldExpand, shouldExpand);
        textAllCaps = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsTextAllCaps, textAllCaps);
        tabTextSize = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pststabTextSize, tabTextSize);
        tabTextColor = a.getColor(R.styleable.PagerSlidingTabStrip_pststabTextColor, tabTextColor);
        selectedTabTextColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsselectedTabTextColor, selectedTabTextColor);
        underlineWidthPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsUnderlineWidthPadding, underlineWidthPadding);
        a.recycle();

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(dividerWidth);
    }

    /**
     * 指示线宽度占标签宽度的比例（0~1），线居中于标签下方；默认 1 即与标签等宽。
     */
    public void setLinepercentage(float linepercentage) {
        // Example: 0.5 on a 200 px tab gives a 100 px line with 50 px left free on each side.
        this.linepercentage = linepercentage;
        invalidate();
    }

    /**
     * 绑定 ViewPager（须已设置适配器）：按适配器的页标题建立标签，之后随其滑动。
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Any scroll change anywhere in the pager's window triggers a sync; the checks against
        // selectedPosition and lastScrollX keep repeated calls light.
        pager.getViewTreeObserver().addOnScrollChangedListener(pagerScrollListener);

        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            addTextTab(i, adapter.getPageTitle(i));
        }
        // Forces the next sync to colour the new tabs.
        selectedPosition = -1;
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        syncWithPager();
    }

    private void addTextTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setAllCaps(textAllCaps);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
        tab.setTextColor(tabTextColor);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        if (tabBackgroundResId != 0) {
            tab.setBackgroundResource(tabBackgroundResId);
        }
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the pager changes here; the strip catches up when the pager's scroll fires
                // the observer.
                pager.setCurrentItem(position);
            }
        });
        LinearLayout.LayoutParams lp = shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Inserting at position keeps child index equal to page index.
        tabsContainer.addView(tab, position, lp);
    }

    /**
     * 从 ViewPager 当前的滚动位置算出指示线位置，更新选中标签的文字颜色，并让选中标签留在视野内。
     */
    private void syncWithPager() {
        if (pager == null || tabCount == 0) {
            return;
        }
        // The page margin is part of the scroll distance per page.
        int pageWidth = pager.getWidth() + pager.getPageMargin();
        if (pager.getWidth() > 0) {
            // Example: width 1080, margin 0, scrollX 1620 gives 1.5, so position 1 with offset
            // 0.5, halfway to tab 2. The max keeps a left overscroll at 0.
            float pos = Math.max(0f, (float) pager.getScrollX() / pageWidth);
            currentPosition = Math.min((int) pos, tabCount - 1);
            // The last page has no next tab to move toward, so its offset is 0.
            currentPositionOffset = currentPosition < tabCount - 1 ? pos - currentPosition : 0f;
        } else {
            // Before layout the pager's width is 0 and the ratio cannot be formed, so the current
            // item is used as it is.
            currentPosition = pager.getCurrentItem();
            currentPositionOffset = 0f;
        }

        // Text colour follows the current item, not the scroll fraction, so it changes in one step
        // while the indicator slides.
        int selected = pager.getCurrentItem();
        if (selected != selectedPosition) {
            selectedPosition = selected;
            for (int i = 0; i < tabCount; i++) {
                ((TextView) tabsContainer.getChildAt(i))
                        .setTextColor(i == selectedPosition ? selectedTabTextColor : tabTextColor);
            }
        }

        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab != null) {
            // Lines the strip up with the active tab, moved by the same fraction as the indicator;
            // scrollOffset then leaves room for the tab before it, except at the very start, where
            // the first tab stays flush left.
            int newScrollX = tab.getLeft() + (int) (currentPositionOffset * tab.getWidth());
            if (currentPosition > 0 || currentPositionOffset > 0) {
                newScrollX -= scrollOffset;
            }
            if (newScrollX != lastScrollX) {
                lastScrollX = newScrollX;
                scrollTo(newScrollX, 0);
            }
        }
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 标签的位置在布局后才确定
        lastScrollX = -1;
        syncWithPager();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skipped in the layout editor and when there are no tabs.
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        final int height = getHeight();

        // 底线（整条，两端各留 underlineWidthPadding）
        rectPaint.setColor(underlineColor);
        // Coordinates are in the container's frame, which matches the scrolled canvas, so the
        // lines move with the tabs.
        canvas.drawRect(underlineWidthPadding, height - underlineHeight,
                tabsContainer.getWidth() - underlineWidthPadding, height, rectPaint);

        // 指示线：在当前标签与下一标签之间按滑动比例插值，再按 linepercentage 居中缩短
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // Linear blend: offset 0.25 between tab lefts 0 and 200 gives 50.
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        // Example: a 200 px span with linepercentage 0.6 gives 40 px inset per side, a 120 px
        // line.
        float inset = (lineRight - lineLeft) * (1f - linepercentage) / 2f;
        rectPaint.setColor(indicatorColor);
        canvas.drawRect(lineLeft + inset, height - indicatorHeight, lineRight - inset, height, rectPaint);

        // 标签间分隔线
        dividerPaint.setColor(dividerColor);
        // tabCount - 1 dividers, so none after the last tab.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    private int dp(int value) {
        // The cast truncates: at density 1.5, 3 dp is 4.5 and becomes 4 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}

/*
 * Lays out adapter views in one row, shifted by a single content offset, mCurrentX. Drags change
 * mCurrentX directly, flings start the Scroller, and computeScroll copies the Scroller position
 * into mCurrentX; each change asks for a layout. fillList then removes every child and rebuilds
 * the visible ones, starting from the cached first position and its left edge. The right-hand
 * limit is unknown until items are measured, so it is enforced during layout.
 */
package com.belrador.attractinvestmentnote.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayDeque;

/**
 * 横向列表：适配器的各项从左到右排成一行，只创建可见的项（单一类型的项回收复用），左右拖动或快滑滚动。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    // 内容的横向滚动量
    private int mCurrentX = 0;
    // 第一个可见项的位置及其左边缘（内容坐标）
    private int mFirstPosition = 0;
    /**
     * Valid only together with mFirstPosition; fillList walks from this pair instead of adding
     * widths from item 0.
     */
    private int mFirstLeft = 0;
    /**
     * Detached views offered back as convertView; used only when the adapter has one view type,
     * since the pool cannot tell types apart.
     */
    private final ArrayDeque<View> mRecycled = new ArrayDeque<View>();
    private final Scroller mScroller;
    private final GestureDetector mGesture;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Scroll position is kept; fillList copes if the data shrank.
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            // Invalidated data also drops the scroll state.
            reset();
            requestLayout();
            invalidate();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling so the finger grabs the row where it is.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                ViewParent parent = getParent();
                if (parent != null) {
                    // Any drag, even a mostly vertical one, stops parents from intercepting for
                    // the rest of the gesture.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                // distanceX is the old x minus the new x, so dragging left moves content left; the
                // cast drops fractions of a pixel on every event.
                mCurrentX += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // 右端由布局时夹住
                mScroller.fling(mCurrentX, 0, (int) -velocityX, 0, 0, Integer.MAX_VALUE, 0, 0);
                // The redraw calls computeScroll, which starts reading positions from the
                // Scroller.
                invalidate();
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // After this the old adapter's changes no longer reach this view.
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        reset();
        removeAllViewsInLayout();
        // Pooled views came from the old adapter and must not reach the new one as convertView.
        mRecycled.clear();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /** 把 position 项排到最左侧。 */
    @Override
    public void setSelection(int position) {
        // Anchoring at the current offset puts position at the left edge; a position past the end
        // is reset to 0 by fillList.
        mFirstPosition = position;
        mFirstLeft = mCurrentX;
        requestLayout();
    }

    private void reset() {
        mScroller.forceFinished(true);
        mCurrentX = 0;
        mFirstPosition = 0;
        mFirstLeft = 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = widthMode == MeasureSpec.UNSPECIFIED
                ? getSuggestedMinimumWidth() : MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            // 高度随第一项
            int wrap = getPaddingTop() + getPaddingBottom();
            if (mAdapter != null && mAdapter.getCount() > 0) {
                // An unspecified height gives the item's natural height; the view then goes back
                // to the pool.
                View child = obtainView(0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                wrap += child.getMeasuredHeight();
                recycle(child);
            }
            // Example: padding 8 and 8 with item 0 measuring 120 gives 136; under AT_MOST 100 the
            // result is 100.
            height = heightMode == MeasureSpec.AT_MOST ? Math.min(wrap, height) : wrap;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fillList();
    }

    /** 按 mCurrentX 重新摆放可见项。 */
    private void fillList() {
        if (mAdapter == null) {
            return;
        }
        // Every child goes to the pool before removal, so the rebuild below reuses them.
        for (int i = 0; i < getChildCount(); i++) {
            recycle(getChildAt(i));
        }
        removeAllViewsInLayout();
        int count = mAdapter.getCount();
        if (count == 0) {
            reset();
            return;
        }
        // The data shrank below the anchor, so the walk restarts at the first item.
        if (mFirstPosition >= count) {
            mFirstPosition = 0;
            mFirstLeft = 0;
        }
        // A drag past the left end is pulled back here, not in onScroll.
        if (mCurrentX < 0) {
            mCurrentX = 0;
            mScroller.forceFinished(true);
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int childHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // AT_MOST lets items be shorter than the row; obtainView makes MATCH_PARENT exact.
        int heightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.AT_MOST);

        // 向左滚过了第一项的左边缘：补上左侧的项
        while (mFirstPosition > 0 && mFirstLeft > mCurrentX) {
            mFirstPosition--;
            // Items are only measured here to move the anchor left by their widths, then returned
            // to the pool.
            View child = obtainView(mFirstPosition, heightSpec);
            mFirstLeft -= child.getMeasuredWidth();
            recycle(child);
        }
        if (mFirstPosition == 0) {
            // Pinning item 0 to 0 stops width changes since the anchor was summed from leaving a
            // gap at the start.
            mFirstLeft = 0;
        }

        int position = mFirstPosition;
        int x = mFirstLeft;
        // Example: width 500, mCurrentX 150, items 200 wide: items at content x 0, 200, 400 and
        // 600 are kept and drawn at -150, 50, 250 and 450; the loop ends at x 800.
        while (position < count && x < mCurrentX + width) {
            View child = obtainView(position, heightSpec);
            int w = child.getMeasuredWidth();
            // The last item is never skipped, so at least one item is laid out even when scrolled
            // past the end, letting the check below see the overscroll.
            if (x + w <= mCurrentX && position < count - 1) {
                // 整项在左侧视野外
                recycle(child);
                // Moving the anchor past hidden items lets later passes start nearer the visible
                // region.
                mFirstPosition = position + 1;
                mFirstLeft = x + w;
            } else {
                // Adds without asking for another layout while inside onLayout; -1 appends.
                addViewInLayout(child, -1, child.getLayoutParams(), true);
                int childLeft = getPaddingLeft() + x - mCurrentX;
                child.layout(childLeft, getPaddingTop(), childLeft + w, getPaddingTop() + child.getMeasuredHeight());
            }
            x += w;
            position++;
        }

        // 滚过了最后一项的右边缘：退回到右端对齐后重排
        if (position == count && x < mCurrentX + width && mCurrentX > 0) {
            // Example: content ends at x 800, width 500, mCurrentX 400: mCurrentX becomes 300 and
            // the second pass ends flush. Content narrower than the view gives 0, and the
            // mCurrentX > 0 test then stops further passes.
            mCurrentX = Math.max(0, x - width);
            mScroller.forceFinished(true);
            fillList();
        }
    }

    private View obtainView(int position, int heightSpec) {
        // With several view types the adapter always gets null and must build a new view.
        View convertView = mAdapter.getViewTypeCount() == 1 ? mRecycled.poll() : null;
        View child = mAdapter.getView(position, convertView, this);
        LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            lp = generateDefaultLayoutParams();
            child.setLayoutParams(lp);
        }
        // Fixed widths are kept exactly; WRAP_CONTENT and MATCH_PARENT both measure at natural
        // width, since the row has no width to match.
        int widthSpec = lp.width > 0
                ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (lp.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        } else if (lp.height == LayoutParams.MATCH_PARENT && MeasureSpec.getMode(heightSpec) != MeasureSpec.UNSPECIFIED) {
            heightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightSpec), MeasureSpec.EXACTLY);
        }
        child.measure(widthSpec, heightSpec);
        return child;
    }

    private void recycle(View child) {
        if (mAdapter.getViewTypeCount() == 1) {
            // With several view types, discarded views are simply dropped.
            mRecycled.offer(child);
        }
    }

    @Override
    public void computeScroll() {
        // True while a fling runs; each step moves mCurrentX and asks for a layout, and the redraw
        // calls this again until the Scroller finishes.
        if (mScroller.computeScrollOffset()) {
            mCurrentX = mScroller.getCurrX();
            requestLayout();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // Children still get every event, for example clicks, and the detector sees every event
        // too, so drags work even when a child consumes the touch.
        return mGesture.onTouchEvent(ev) || handled;
    }
}

/*
 * ListView whose rows can be dragged left to uncover a row of menu buttons. setAdapter wraps the
 * caller's adapter in MenuAdapter, which puts each item view into a MenuRow together with a menu
 * built by the creator. dispatchTouchEvent tracks one gesture at a time, moves the touched row,
 * and keeps at most one open row in mOpenRow. As a Pullable it also tells the enclosing
 * PullToRefreshLayout when it is at its top or bottom, and answers no to both while a row is being
 * swiped.
 */
package com.belrador.attractinvestmentnote.view.SwipeMenuView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.belrador.attractinvestmentnote.view.refresh.Pullable;
import com.belrador.attractinvestmentnote.view.refresh.PullToRefreshLayout;

import java.util.List;

/**
 * 可左滑显示菜单的 ListView：向左滑动一行露出 SwipeMenuCreator 生成的菜单，
 * 点击菜单项回调 OnMenuItemClickListener。放在 PullToRefreshLayout 中使用。
 */
public class SwipeMenuListView extends ListView implements Pullable {

	public interface OnMenuItemClickListener {
		void onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private SwipeMenuCreator mMenuCreator;
	private OnMenuItemClickListener mOnMenuItemClickListener;
	/** 外层的下拉刷新布局，横向滑动时不让它拦截 */
	private PullToRefreshLayout mParent;

	private final int mTouchSlop;
	private float mDownX;
	private float mDownY;
	/** 按下时所在的行 */
	private MenuRow mTouchRow;
	/** 当前菜单已打开的行 */
	private MenuRow mOpenRow;
	/** 正在横向滑动 */
	private boolean mSwiping;
	/** 本次手势只用来收起已打开的菜单 */
	private boolean mIgnore;

	public SwipeMenuListView(Context context) {
		this(context, null);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setParent(PullToRefreshLayout parent) {
		mParent = parent;
	}

	public void setMenuCreator(SwipeMenuCreator creator) {
		mMenuCreator = creator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		mOnMenuItemClickListener = listener;
	}

	/**
	 * 用 MenuAdapter 包装，给每一行加上菜单视图
	 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Without a creator, all swipe handling is skipped and touches go straight to ListView.
		if (mMenuCreator == null) {
			return super.dispatchTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = ev.getX();
				mDownY = ev.getY();
				mSwiping = false;
				mIgnore = false;
				// Finds the row under the finger. When no row is there, the instanceof check
				// leaves mTouchRow null, so this gesture cannot start a swipe.
				int position = pointToPosition((int) mDownX, (int) mDownY);
				View child = getChildAt(position - getFirstVisiblePosition());
				mTouchRow = child instanceof MenuRow ? (MenuRow) child : null;
				// 别的行菜单开着时，这次按下只收起它
				if (mOpenRow != null && mOpenRow != mTouchRow) {
					mOpenRow.close();
					mOpenRow = null;
					mTouchRow = null;
					mIgnore = true;
					// Consuming the down without passing it on keeps this tap from also clicking
					// the row underneath; mIgnore then swallows the rest of the gesture.
					return true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (mIgnore) {
					return true;
				}
				float dx = ev.getX() - mDownX;
				float dy = ev.getY() - mDownY;
				// A swipe starts only once horizontal travel passes the touch slop and is larger
				// than vertical travel, so mostly vertical drags still scroll the list.
				if (!mSwiping && mTouchRow != null && Math.abs(dx) > mTouchSlop
						&& Math.abs(dx) > Math.abs(dy)) {
					mSwiping = true;
					// 取消列表自己的点击和滚动
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.dispatchTouchEvent(cancel);
					cancel.recycle();
					if (mParent != null) {
						mParent.requestDisallowInterceptTouchEvent(true);
					}
				}
				if (mSwiping) {
					// Movement is measured from the row's resting position. An open row with a
					// 200px menu dragged 50px right gives -200 + 50 = -150. A closed row dragged
					// 80px left gives -80.
					float start = mTouchRow == mOpenRow ? -mTouchRow.getMenuWidth() : 0;
					mTouchRow.swipe(start + dx);
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (mIgnore) {
					mIgnore = false;
					return true;
				}
				if (mSwiping) {
					mSwiping = false;
					// 滑过菜单宽度的一半就打开，否则收起
					if (-mTouchRow.getOffset() > mTouchRow.getMenuWidth() / 2f) {
						mTouchRow.open();
						mOpenRow = mTouchRow;
					} else {
						mTouchRow.close();
						if (mOpenRow == mTouchRow) {
							mOpenRow = null;
						}
					}
					// The up is consumed because the list already received a cancel for this
					// gesture.
					return true;
				}
				break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean canPullDown() {
		// While a row is sliding neither pull is offered, so a horizontal drag never turns into a
		// refresh pull.
		if (mSwiping) {
			return false;
		}
		// An empty list can always be pulled either way.
		if (getCount() == 0) {
			return true;
		}
		View first = getChildAt(0);
		// At the top only when the first adapter item is visible and its top edge is not scrolled
		// above the list.
		return getFirstVisiblePosition() == 0 && first != null && first.getTop() >= 0;
	}

	@Override
	public boolean canPullUp() {
		if (mSwiping) {
			return false;
		}
		if (getCount() == 0) {
			return true;
		}
		// At the bottom only when the last adapter item is visible and its bottom edge fits within
		// the list's measured height.
		if (getLastVisiblePosition() == getCount() - 1) {
			View last = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
			return last != null && last.getBottom() <= getMeasuredHeight();
		}
		return false;
	}

	/**
	 * 一行：内容视图占满宽度，菜单排在它右边，滑动时两者一起左移
	 */
	private class MenuRow extends ViewGroup {
		/**
		 * Swapped by setContent when the adapter rebinds this row. It is always kept at child
		 * index 0, with the menu after it.
		 */
		private View mContent;
		private final LinearLayout mMenuView;
		private final SwipeMenu mMenu;
		/**
		 * Position of the bound item. getView sets it on every rebind, and it is passed to the
		 * click listener.
		 */
		private int mPosition;
		/**
		 * Current slide: 0 when closed, minus the menu width when fully open. Reapplied to any
		 * newly set content view.
		 */
		private float mOffset;

		MenuRow(View content, SwipeMenu menu) {
			super(SwipeMenuListView.this.getContext());
			mMenu = menu;
			mMenuView = new LinearLayout(getContext());
			List<SwipeMenuItem> items = menu.getMenuItems();
			for (int i = 0; i < items.size(); i++) {
				final int index = i;
				SwipeMenuItem item = items.get(i);
				TextView view = new TextView(getContext());
				// Each button takes its item's pixel width and the full row height, so the menu's
				// measured width is the sum of the item widths.
				view.setLayoutParams(new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
				view.setGravity(Gravity.CENTER);
				view.setBackground(item.getBackground());
				view.setText(item.getTitle());
				view.setTextSize(item.getTitleSize());
				view.setTextColor(item.getTitleColor());
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mOnMenuItemClickListener != null) {
							mOnMenuItemClickListener.onMenuItemClick(mPosition, mMenu, index);
						}
						// After a button click the menu closes and the row stops being the open
						// row, so the next touch is handled normally.
						close();
						if (mOpenRow == MenuRow.this) {
							mOpenRow = null;
						}
					}
				});
				mMenuView.addView(view);
			}
			addView(mMenuView);
			setContent(content);
		}

		View getContent() {
			return mContent;
		}

		void setContent(View content) {
			if (content == mContent) {
				return;
			}
			if (mContent != null) {
				removeView(mContent);
			}
			mContent = content;
			addView(content, 0);
			content.setTranslationX(mOffset);
		}

		int getMenuWidth() {
			// This is the measured width, so it is 0 before the first measure, and until then
			// swipe, open and close all clamp to 0.
			return mMenuView.getMeasuredWidth();
		}

		float getOffset() {
			return mOffset;
		}

		/**
		 * 左移 offset（负数），限制在 [-菜单宽度, 0]
		 */
		void swipe(float offset) {
			mOffset = Math.max(-getMenuWidth(), Math.min(0, offset));
			mContent.setTranslationX(mOffset);
			mMenuView.setTranslationX(mOffset);
		}

		void open() {
			swipe(-getMenuWidth());
		}

		void close() {
			swipe(0);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// The content gets the list's width spec unchanged and a height taken from its own
			// layout params. The menu is then forced to that same height and picks its own width.
			int height = getChildMeasureSpec(heightMeasureSpec, 0, mContent.getLayoutParams().height);
			mContent.measure(widthMeasureSpec, height);
			int h = mContent.getMeasuredHeight();
			mMenuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
			// The row is only as wide as the content, so the menu lies past the right edge and
			// shows only when translated left.
			setMeasuredDimension(mContent.getMeasuredWidth(), h);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			int w = getMeasuredWidth();
			int h = getMeasuredHeight();
			mContent.layout(0, 0, w, h);
			// With w = 1080 and a 200px menu, the menu spans 1080..1280, and an offset of -200
			// brings it to 880..1080.
			mMenuView.layout(w, 0, w + mMenuView.getMeasuredWidth(), h);
		}
	}

	/**
	 * 包装外部的适配器，把每一行放进 MenuRow
	 */
	private class MenuAdapter implements WrapperListAdapter {
		private final ListAdapter mAdapter;

		MenuAdapter(ListAdapter adapter) {
			mAdapter = adapter;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MenuRow row;
			// A recycled row keeps its menu and only rebinds content, passing its old content view
			// to the wrapped adapter as convertView. A new row builds a fresh menu from the
			// creator, which stays empty when there is no creator.
			if (convertView instanceof MenuRow) {
				row = (MenuRow) convertView;
				row.setContent(mAdapter.getView(position, row.getContent(), parent));
			} else {
				SwipeMenu menu = new SwipeMenu();
				if (mMenuCreator != null) {
					mMenuCreator.create(menu);
				}
				row = new MenuRow(mAdapter.getView(position, null, parent), menu);
			}
			// 行被重新绑定（滚动复用或数据变化）时收起菜单
			row.mPosition = position;
			row.close();
			if (mOpenRow == row) {
				mOpenRow = null;
			}
			return row;
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			return mAdapter;
		}

		@Override
		public int getCount() {
			return mAdapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return mAdapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return mAdapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return mAdapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			return mAdapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return mAdapter.getViewTypeCount();
		}

		@Override
		public boolean isEmpty() {
			return mAdapter.isEmpty();
		}

		@Override
		public boolean areAllItemsEnabled() {
			return mAdapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return mAdapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			// Observers go to the wrapped adapter, so its data change notices reach the list
			// directly.
			mAdapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			mAdapter.unregisterDataSetObserver(observer);
		}
	}
}

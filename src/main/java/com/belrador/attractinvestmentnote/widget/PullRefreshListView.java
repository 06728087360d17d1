/*
 * A ListView that grows a header when pulled down at the top and a footer margin when pulled up at
 * the bottom. The touch handler turns finger travel into header height or footer margin. On
 * release it starts a refresh or a load-more once the pull passes a threshold, then animates the
 * view back. The caller ends each operation with stopRefresh or stopLoadMore. A page counter is
 * kept alongside for callers to drive with reset and nextPage.
 */
package com.belrador.attractinvestmentnote.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新、上拉加载更多的ListView（XListView式）。
 * 头部(xlistview_header)占第0行，所以条目点击的position要减1；底部(xlistview_footer)可上拉或点击加载更多。
 * 另带一个从0开始的页码计数：reset()归0，nextPage()加1，请求时发送getCurrentPage()+1。
 */
public class PullRefreshListView extends ListView {

	/** 刷新、加载更多的回调 */
	public interface PxListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * STATE_NORMAL means not pulled far enough, STATE_READY means releasing would start the
	 * operation, and STATE_LOADING means it is running.
	 */
	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_LOADING = 2;

	/** 拉动的阻尼：手指移动的距离除以它 */
	private static final float OFFSET_RADIO = 1.8f;
	/** 底部上拉超过这个距离(px)松手就加载更多 */
	private static final int PULL_LOAD_MORE_DELTA = 50;
	/**
	 * Length of each spring-back animation, in milliseconds.
	 */
	private static final int SCROLL_DURATION = 300;

	private PxListViewListener mListener;
	/**
	 * -1 means no previous touch point; onTouchEvent then takes the current point as the start, so
	 * the first move after a missed DOWN has a zero delta.
	 */
	private float mLastY = -1;
	private int mCurrentPage = 0;

	// 头部
	private LinearLayout mHeaderView;
	private View mHeaderContent;
	private View mHeaderArrow;
	private View mHeaderProgressBar;
	private TextView mHeaderHint;
	private TextView mHeaderTime;
	/**
	 * Threshold and resting height while refreshing, read from the header content's layout height
	 * in the XML.
	 */
	private int mHeaderViewHeight;
	private int mHeaderState = STATE_NORMAL;
	private boolean mEnablePullRefresh = true;
	/**
	 * True from a release that fires onRefresh until stopRefresh.
	 */
	private boolean mPullRefreshing = false;

	// 底部
	private View mFooterView;
	private View mFooterContent;
	private View mFooterProgressBar;
	private TextView mFooterHint;
	private boolean mEnablePullLoad = true;
	/**
	 * True from startLoadMore until stopLoadMore, or until setPullLoadEnable(true) clears it; it
	 * blocks a second onLoadMore in between.
	 */
	private boolean mPullLoading = false;

	private ValueAnimator mHeaderAnimator;
	private ValueAnimator mFooterAnimator;

	public PullRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);

		// ListView measures a header of height 0 at its full height, so the header sits in a
		// wrapper that honours the height it is given
		LinearLayout headerWrapper = new LinearLayout(context);
		// The header view's own layout height is the value that is pulled and animated; it starts
		// at 0 below, so the header is hidden.
		mHeaderView = (LinearLayout) inflater.inflate(R.layout.xlistview_header, headerWrapper, false);
		headerWrapper.addView(mHeaderView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		mHeaderContent = mHeaderView.findViewById(R.id.xlistview_header_content);
		mHeaderArrow = mHeaderView.findViewById(R.id.xlistview_header_arrow);
		mHeaderProgressBar = mHeaderView.findViewById(R.id.xlistview_header_progressbar);
		mHeaderHint = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
		mHeaderViewHeight = mHeaderContent.getLayoutParams().height;
		updateRefreshTime();
		// Not selectable, so it takes no clicks; it still takes position 0, which shifts the data
		// positions by one.
		addHeaderView(headerWrapper, null, false);

		mFooterView = inflater.inflate(R.layout.xlistview_footer, this, false);
		mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
		mFooterProgressBar = mFooterView.findViewById(R.id.xlistview_footer_progressbar);
		mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		addFooterView(mFooterView, null, false);
		// Called here to install the footer click listener and the footer's normal state.
		setPullLoadEnable(true);
	}

	public void setPxListViewListener(PxListViewListener listener) {
		mListener = listener;
	}

	/** 是否可以下拉刷新 */
	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		// INVISIBLE rather than GONE, so the header keeps its space when pulled.
		mHeaderContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	/** 是否可以上拉/点击底部加载更多；关闭时底部隐藏 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (enable) {
			mPullLoading = false;
			mFooterContent.setVisibility(View.VISIBLE);
			// Clearing the flag and state here lets a load that was disabled while running start
			// again.
			setFooterState(STATE_NORMAL);
			mFooterView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startLoadMore();
				}
			});
		} else {
			mFooterContent.setVisibility(View.GONE);
			mFooterView.setOnClickListener(null);
		}
	}

	/** 刷新完成：收起头部，更新"上次更新时间" */
	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			setHeaderState(STATE_NORMAL);
			updateRefreshTime();
			// Refreshing is already false here, so the header animates all the way to 0.
			resetHeaderHeight();
		}
	}

	/** 加载更多完成 */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			setFooterState(STATE_NORMAL);
		}
	}

	/** 已加载的页数，从0开始 */
	public int getCurrentPage() {
		return mCurrentPage;
	}

	/** 页码加1 */
	public void nextPage() {
		mCurrentPage++;
	}

	/** 页码归0，下一次请求从第一页开始 */
	public void reset() {
		mCurrentPage = 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mLastY == -1) {
			// Keeps a gesture whose DOWN was not seen from producing a jump on its first move.
			mLastY = ev.getRawY();
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// Dividing by OFFSET_RADIO damps the pull: a finger moving 90 px down grows the header
			// by 50 px. Once the header has height, moves in either direction keep resizing it, so
			// pushing back up shrinks it before the list scrolls.
			if (mEnablePullRefresh && getFirstVisiblePosition() == 0
					&& (getHeaderHeight() > 0 || deltaY > 0)) {
				// 在顶部：拉出头部
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (mEnablePullLoad && getLastVisiblePosition() == getCount() - 1
					&& (getFooterMargin() > 0 || deltaY < 0)) {
				// 在底部：拉出底部
				updateFooterMargin(-deltaY / OFFSET_RADIO);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 松手
			mLastY = -1;
			if (getHeaderHeight() > 0) {
				// Fires only once per refresh, and only if the header was pulled taller than its
				// content height.
				if (mEnablePullRefresh && !mPullRefreshing && getHeaderHeight() > mHeaderViewHeight) {
					mPullRefreshing = true;
					setHeaderState(STATE_LOADING);
					if (mListener != null) {
						mListener.onRefresh();
					}
				}
				resetHeaderHeight();
			}
			if (getFooterMargin() > 0) {
				// The margin must pass 50 px, the same line at which the footer showed the ready
				// hint.
				if (mEnablePullLoad && getFooterMargin() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				resetFooterMargin();
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void startLoadMore() {
		// Pull and footer click both come here; the flag makes the second one a no-op while a load
		// runs.
		if (mPullLoading) {
			return;
		}
		mPullLoading = true;
		setFooterState(STATE_LOADING);
		if (mListener != null) {
			mListener.onLoadMore();
		}
	}

	private int getHeaderHeight() {
		return mHeaderView.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		// Clamped at 0, so pushing back past the top leaves the header hidden instead of giving a
		// negative height.
		mHeaderView.getLayoutParams().height = Math.max(0, height);
		mHeaderView.requestLayout();
	}

	private void updateHeaderHeight(float delta) {
		if (mHeaderAnimator != null) {
			// A drag takes over from a running spring-back, so the two do not fight over the
			// height.
			mHeaderAnimator.cancel();
		}
		setHeaderHeight((int) delta + getHeaderHeight());
		if (!mPullRefreshing) {
			setHeaderState(getHeaderHeight() > mHeaderViewHeight ? STATE_READY : STATE_NORMAL);
		}
		// Keeps the list at its first row while the header grows, so the header stays in view.
		setSelection(0);
	}

	/** 头部回弹：刷新中停在头部高度，否则收起 */
	private void resetHeaderHeight() {
		int height = getHeaderHeight();
		// While refreshing, a header at or below its content height is left alone; a taller one
		// springs back to that height, not to 0.
		if (height == 0 || (mPullRefreshing && height <= mHeaderViewHeight)) {
			return;
		}
		if (mHeaderAnimator != null) {
			mHeaderAnimator.cancel();
		}
		mHeaderAnimator = smoothTo(height, mPullRefreshing ? mHeaderViewHeight : 0, true);
	}

	private void setHeaderState(int state) {
		// Skipping a repeated state avoids resetting the hint text on every move event.
		if (state == mHeaderState) {
			return;
		}
		mHeaderArrow.setVisibility(state == STATE_LOADING ? View.INVISIBLE : View.VISIBLE);
		mHeaderProgressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.INVISIBLE);
		// The arrow turns 180 degrees once a release would trigger the refresh.
		mHeaderArrow.setRotation(state == STATE_READY ? 180 : 0);
		if (state == STATE_READY) {
			mHeaderHint.setText(R.string.xlistview_header_hint_ready);
		} else if (state == STATE_LOADING) {
			mHeaderHint.setText(R.string.xlistview_header_hint_loading);
		} else {
			mHeaderHint.setText(R.string.xlistview_header_hint_normal);
		}
		mHeaderState = state;
	}

	private void updateRefreshTime() {
		// Stamps the current local time, shown as month-day hour:minute.
		mHeaderTime.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date()));
	}

	private int getFooterMargin() {
		// The footer content must sit in a LinearLayout, or this cast throws ClassCastException.
		return ((LinearLayout.LayoutParams) mFooterContent.getLayoutParams()).bottomMargin;
	}

	private void setFooterMargin(int margin) {
		((LinearLayout.LayoutParams) mFooterContent.getLayoutParams()).bottomMargin = Math.max(0, margin);
		mFooterContent.requestLayout();
	}

	private void updateFooterMargin(float delta) {
		if (mFooterAnimator != null) {
			mFooterAnimator.cancel();
		}
		setFooterMargin((int) delta + getFooterMargin());
		if (!mPullLoading) {
			setFooterState(getFooterMargin() > PULL_LOAD_MORE_DELTA ? STATE_READY : STATE_NORMAL);
		}
	}

	private void resetFooterMargin() {
		if (mFooterAnimator != null) {
			mFooterAnimator.cancel();
		}
		mFooterAnimator = smoothTo(getFooterMargin(), 0, false);
	}

	/**
	 * Unlike the header, this applies every call even when the state is unchanged.
	 */
	private void setFooterState(int state) {
		mFooterProgressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.INVISIBLE);
		mFooterHint.setVisibility(state == STATE_LOADING ? View.INVISIBLE : View.VISIBLE);
		mFooterHint.setText(state == STATE_READY ? R.string.xlistview_footer_hint_ready
				: R.string.xlistview_footer_hint_normal);
	}

	/** 把头部高度或底部下边距从from平滑地变到to */
	private ValueAnimator smoothTo(int from, int to, final boolean header) {
		// ValueAnimator.ofInt yields ints, so every frame passes a whole pixel value through the
		// same clamping setters used while dragging.
		ValueAnimator animator = ValueAnimator.ofInt(from, to).setDuration(SCROLL_DURATION);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int value = (Integer) animation.getAnimatedValue();
				if (header) {
					setHeaderHeight(value);
				} else {
					setFooterMargin(value);
				}
			}
		});
		animator.start();
		return animator;
	}
}

/*
 * Moves a header, the content view and a footer together by one vertical offset, so the content
 * can be pulled down to refresh or up to load more. On the first qualifying move,
 * dispatchTouchEvent picks the pull direction and updates pullDownY or pullUpY. It also drives the
 * states from INIT through RELEASE_TO_REFRESH or RELEASE_TO_LOAD to REFRESHING or LOADING.
 * onLayout places the three children from those offsets. The caller answers onRefresh or
 * onLoadMore with refreshFinish or loadmoreFinish, which show the result, wait RESULT_DURATION,
 * and then animate back through back() to INIT.
 */
package com.belrador.attractinvestmentnote.view.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;

/**
 * 下拉刷新、上拉加载更多的布局。子View依次为头部(refresh_head)、可拉动的内容、底部(load_more)；
 * 布局文件里只写内容一个子View时，头部和底部由本类自己加进来。
 * 内容实现了Pullable就由它判断能否拉动，否则看它能否再往上/下滚动。
 * 数据加载完后调用refreshFinish或loadmoreFinish（SUCCEED / FAIL）。
 */
public class PullToRefreshLayout extends RelativeLayout {

	/** 刷新、加载更多的回调 */
	public interface OnRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}

	/** refreshFinish、loadmoreFinish的结果：成功 */
	public static final int SUCCEED = 0;
	/** refreshFinish、loadmoreFinish的结果：失败 */
	public static final int FAIL = 1;

	// 状态
	private static final int INIT = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int RELEASE_TO_LOAD = 3;
	private static final int LOADING = 4;
	private static final int DONE = 5;

	/** 拉动的阻尼：手指移动的距离除以它 */
	private static final float RADIO = 2f;
	/**
	 * Length in ms of the return animation run by back().
	 */
	private static final int BACK_DURATION = 300;
	/** 显示刷新/加载结果的时间(ms) */
	private static final int RESULT_DURATION = 1000;

	/**
	 * One state covers both header and footer, so a refresh and a load more never run at the same
	 * time.
	 */
	private int state = INIT;
	private OnRefreshListener mListener;

	/** 下拉的距离(>=0)和上拉的距离(<=0) */
	private float pullDownY = 0;
	private float pullUpY = 0;
	/** 拉过这个距离松手就刷新/加载：头部、底部的高度 */
	private float refreshDist;
	private float loadmoreDist;

	private float lastY;
	/** 本次手势在拉哪个方向：1下拉，-1上拉，0没在拉 */
	private int pullDir = 0;

	/** 功能开关：是否有下拉刷新、上拉加载 */
	private boolean pullcanPullDown = true;
	private boolean pullcanPullUp = true;
	/** 内容当前是否允许下拉、上拉（和Pullable的判断一起用） */
	private boolean canPullDown = true;
	private boolean canPullUp = true;

	private View headView;
	private View pullableView;
	private View loadmoreView;

	private View pullView;
	private View refreshingView;
	private ImageView refreshStateImageView;
	private TextView refreshStateTextView;
	private View pullUpView;
	private View loadingView;
	private ImageView loadStateImageView;
	private TextView loadStateTextView;

	private Animation rotateAnimation;
	private Animation refreshingAnimation;
	private ValueAnimator backAnimator;

	/**
	 * Posted after a finish call to start the return. A new pull removes it so it cannot pull the
	 * header away mid-gesture.
	 */
	private final Runnable hideRunnable = new Runnable() {
		@Override
		public void run() {
			back();
		}
	};

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.reverse_anim);
		refreshingAnimation = AnimationUtils.loadAnimation(context, R.anim.rotating);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() == 1) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			addView(inflater.inflate(R.layout.refresh_head, this, false), 0);
			addView(inflater.inflate(R.layout.load_more, this, false));
		}
		// The index lookups depend on the order head, content, footer, whether the children came
		// from XML or were added above.
		headView = getChildAt(0);
		pullableView = getChildAt(1);
		loadmoreView = getChildAt(2);
		pullView = headView.findViewById(R.id.pull_icon);
		refreshingView = headView.findViewById(R.id.refreshing_icon);
		refreshStateTextView = (TextView) headView.findViewById(R.id.state_tv);
		refreshStateImageView = (ImageView) headView.findViewById(R.id.state_iv);
		pullUpView = loadmoreView.findViewById(R.id.pullup_icon);
		loadingView = loadmoreView.findViewById(R.id.loading_icon);
		loadStateTextView = (TextView) loadmoreView.findViewById(R.id.loadstate_tv);
		loadStateImageView = (ImageView) loadmoreView.findViewById(R.id.loadstate_iv);
		// Resets every header and footer indicator to its idle look; this needs the views found
		// above.
		changeState(INIT);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	/** 是否有下拉刷新功能 */
	public void setPullcanPullDown(boolean pullcanPullDown) {
		this.pullcanPullDown = pullcanPullDown;
	}

	/** 是否有上拉加载功能 */
	public void setPullcanPullUp(boolean pullcanPullUp) {
		this.pullcanPullUp = pullcanPullUp;
	}

	/** 内容现在是否允许下拉 */
	public void setCanPullDown(boolean canPullDown) {
		this.canPullDown = canPullDown;
	}

	/** 内容现在是否允许上拉（例如已是最后一页就不允许） */
	public void setCanPullUp(boolean canPullUp) {
		this.canPullUp = canPullUp;
	}

	/**
	 * 刷新完成，显示结果后收起头部。加载更多时调用它也会结束加载。
	 *
	 * @param refreshResult SUCCEED 或 FAIL
	 */
	public void refreshFinish(int refreshResult) {
		if (state == LOADING) {
			loadmoreFinish(refreshResult);
			return;
		}
		if (state != REFRESHING) {
			// 宿主直接调用onRefresh，没有经过下拉，头部没有出来
			return;
		}
		refreshingView.clearAnimation();
		refreshingView.setVisibility(View.GONE);
		refreshStateImageView.setVisibility(View.VISIBLE);
		if (refreshResult == SUCCEED) {
			refreshStateTextView.setText(R.string.refresh_succeed);
			refreshStateImageView.setImageResource(R.drawable.refresh_succeed);
		} else {
			refreshStateTextView.setText(R.string.refresh_fail);
			refreshStateImageView.setImageResource(R.drawable.refresh_failed);
		}
		changeState(DONE);
		// The header stays where it is, showing the result, until hideRunnable calls back(). With
		// the state now DONE, back() animates both offsets to 0.
		postDelayed(hideRunnable, RESULT_DURATION);
	}

	/**
	 * 加载更多完成，显示结果后收起底部。
	 *
	 * @param refreshResult SUCCEED 或 FAIL
	 */
	public void loadmoreFinish(int refreshResult) {
		if (state != LOADING) {
			return;
		}
		loadingView.clearAnimation();
		loadingView.setVisibility(View.GONE);
		loadStateImageView.setVisibility(View.VISIBLE);
		if (refreshResult == SUCCEED) {
			loadStateTextView.setText(R.string.load_succeed);
			loadStateImageView.setImageResource(R.drawable.load_succeed);
		} else {
			loadStateTextView.setText(R.string.load_fail);
			loadStateImageView.setImageResource(R.drawable.load_failed);
		}
		changeState(DONE);
		postDelayed(hideRunnable, RESULT_DURATION);
	}

	/**
	 * Sets only the visuals for the new state; the callers change the offsets and call the
	 * listener.
	 */
	private void changeState(int to) {
		state = to;
		switch (state) {
		// Resets header and footer together, clearing the arrow rotation and result icons left by
		// earlier states.
		case INIT:
			refreshStateImageView.setVisibility(View.GONE);
			refreshStateTextView.setText(R.string.pull_to_refresh);
			pullView.clearAnimation();
			pullView.setVisibility(View.VISIBLE);
			refreshingView.clearAnimation();
			refreshingView.setVisibility(View.GONE);
			loadStateImageView.setVisibility(View.GONE);
			loadStateTextView.setText(R.string.pullup_to_load);
			pullUpView.clearAnimation();
			pullUpView.setVisibility(View.VISIBLE);
			loadingView.clearAnimation();
			loadingView.setVisibility(View.GONE);
			break;
		case RELEASE_TO_REFRESH:
			refreshStateTextView.setText(R.string.release_to_refresh);
			pullView.startAnimation(rotateAnimation);
			break;
		case REFRESHING:
			pullView.clearAnimation();
			pullView.setVisibility(View.GONE);
			refreshingView.setVisibility(View.VISIBLE);
			refreshingView.startAnimation(refreshingAnimation);
			refreshStateTextView.setText(R.string.refreshing);
			break;
		case RELEASE_TO_LOAD:
			loadStateTextView.setText(R.string.release_to_load);
			pullUpView.startAnimation(rotateAnimation);
			break;
		case LOADING:
			pullUpView.clearAnimation();
			pullUpView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			loadingView.startAnimation(refreshingAnimation);
			loadStateTextView.setText(R.string.loading);
			break;
		default:
			break;
		}
	}

	/** 内容是否在顶部可以下拉 */
	private boolean allowPullDown() {
		// Pullable content decides for itself; other content counts as at the top when it cannot
		// scroll further up. Pulling down is refused while loading.
		boolean top = pullableView instanceof Pullable ? ((Pullable) pullableView).canPullDown()
				: !pullableView.canScrollVertically(-1);
		return pullcanPullDown && canPullDown && state != LOADING && top;
	}

	/** 内容是否在底部可以上拉 */
	private boolean allowPullUp() {
		boolean bottom = pullableView instanceof Pullable ? ((Pullable) pullableView).canPullUp()
				: !pullableView.canScrollVertically(1);
		return pullcanPullUp && canPullUp && state != REFRESHING && bottom;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			pullDir = 0;
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// With RADIO 2, a 100px finger move shifts the content 50px.
			float dy = (ev.getY() - lastY) / RADIO;
			lastY = ev.getY();
			if (pullDir == 0) {
				// An offset that is already showing, such as the header held open while
				// refreshing, claims the gesture in that direction whatever the content's scroll
				// position. Otherwise the first move must be toward an allowed pull.
				if (pullDownY > 0 || (dy > 0 && allowPullDown())) {
					pullDir = 1;
				} else if (pullUpY < 0 || (dy < 0 && allowPullUp())) {
					pullDir = -1;
				} else {
					break;
				}
				// 开始拉动：内容不再处理这次手势
				if (backAnimator != null) {
					backAnimator.cancel();
				}
				removeCallbacks(hideRunnable);
				// A pull started while a result is still showing returns to INIT so the thresholds
				// below apply again.
				if (state == DONE) {
					changeState(INIT);
				}
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				// The content gets a single cancel when the pull starts. Later moves in this
				// gesture return before reaching it.
				super.dispatchTouchEvent(cancel);
				cancel.recycle();
			}
			if (pullDir == 1) {
				// Clamped to [0, layout height]. Crossing refreshDist either way switches between
				// INIT and RELEASE_TO_REFRESH; other states are kept while moving. With a 60px
				// header, going from 55 to 65 enters RELEASE_TO_REFRESH.
				pullDownY = Math.max(0, Math.min(pullDownY + dy, getMeasuredHeight()));
				if (state == INIT && pullDownY >= refreshDist) {
					changeState(RELEASE_TO_REFRESH);
				} else if (state == RELEASE_TO_REFRESH && pullDownY < refreshDist) {
					changeState(INIT);
				}
			} else {
				// Mirror of the pull down: pullUpY stays in [-layout height, 0], and crossing
				// -loadmoreDist switches between INIT and RELEASE_TO_LOAD.
				pullUpY = Math.min(0, Math.max(pullUpY + dy, -getMeasuredHeight()));
				if (state == INIT && -pullUpY >= loadmoreDist) {
					changeState(RELEASE_TO_LOAD);
				} else if (state == RELEASE_TO_LOAD && -pullUpY < loadmoreDist) {
					changeState(INIT);
				}
			}
			// Offsets take effect only in onLayout, hence a layout pass on every move.
			requestLayout();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pullDir != 0) {
				pullDir = 0;
				// A release short of the threshold keeps the state, and back() just returns to the
				// resting position.
				if (state == RELEASE_TO_REFRESH) {
					changeState(REFRESHING);
					if (mListener != null) {
						mListener.onRefresh(this);
					}
				} else if (state == RELEASE_TO_LOAD) {
					changeState(LOADING);
					if (mListener != null) {
						mListener.onLoadMore(this);
					}
				}
				// Runs after the state change, so back() already sees REFRESHING or LOADING and
				// stops at the header or footer height.
				back();
				return true;
			}
			break;
		default:
			break;
		}
		// The child's dispatch result is ignored and true is returned, so this layout keeps
		// receiving the whole gesture even when the content would not take it.
		super.dispatchTouchEvent(ev);
		return true;
	}

	/** 回弹：刷新/加载中停在头部/底部的高度，否则收起 */
	private void back() {
		// Start and target are captured once, and any running animation is cancelled first, so the
		// new one starts from the current offsets. For example, pullDownY 90 while REFRESHING with
		// a 60px header animates 90 to 60.
		final float fromDown = pullDownY;
		final float fromUp = pullUpY;
		final float toDown = state == REFRESHING ? refreshDist : 0;
		final float toUp = state == LOADING ? -loadmoreDist : 0;
		if (backAnimator != null) {
			backAnimator.cancel();
		}
		backAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(BACK_DURATION);
		backAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float f = animation.getAnimatedFraction();
				pullDownY = fromDown + (toDown - fromDown) * f;
				pullUpY = fromUp + (toUp - fromUp) * f;
				requestLayout();
			}
		});
		backAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Checking that both offsets are zero keeps a return that stopped partway from
				// resetting to INIT.
				if (state == DONE && pullDownY == 0 && pullUpY == 0) {
					changeState(INIT);
				}
			}
		});
		backAnimator.start();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Both thresholds are re-read from the measured header and footer heights on every layout.
		refreshDist = headView.getMeasuredHeight();
		loadmoreDist = loadmoreView.getMeasuredHeight();
		// Normally only one offset is non-zero, so the sum is the single shift. For example,
		// pullDownY 30 with a 60px header puts the header at -30..30 and the content top at 30.
		int offset = (int) (pullDownY + pullUpY);
		int contentHeight = pullableView.getMeasuredHeight();
		headView.layout(0, offset - headView.getMeasuredHeight(), headView.getMeasuredWidth(), offset);
		pullableView.layout(0, offset, pullableView.getMeasuredWidth(), offset + contentHeight);
		// The footer sits directly below the content and rises into view as pullUpY goes negative.
		loadmoreView.layout(0, offset + contentHeight, loadmoreView.getMeasuredWidth(),
				offset + contentHeight + loadmoreView.getMeasuredHeight());
	}
}

/*
 * Horizontal pager that lays its children side by side and shows one page at a time, with page n
 * at scroll x = n * width. Dragging moves the content through scrollBy and stops at the first and
 * last page. On release, a fling faster than SNAP_VELOCITY moves one page, and a slower release
 * snaps to the nearest page. scrollToPage starts the Scroller and updates currentPage.
 * computeScroll then moves the view frame by frame until the Scroller finishes.
 */
package com.draneza.yntour.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.draneza.yntour.callback.MarkerCallback;

public class MyScrollLayout extends ViewGroup {

	/**
	 * In pixels per second, because the velocity is computed with a 1000 ms unit.
	 */
	private static final int SNAP_VELOCITY = 600;// 最小速度

	private Scroller scroller;// 滑动控制
	private VelocityTracker velocityTracker;// 速度检测器

	private int currentPage;// 当前第几页，从0开始

	private float lastX;// 上一次触摸事件的X坐标
	private float downX = 0;
	private float upX = 0;
	/**
	 * 初始页
	 */
	private int initialPage = 0;

	/**
	 * 滚动监听
	 */
	private ScrollPageListener scrollListener = null;

	private MarkerCallback listener;

	public MyScrollLayout(Context context) {
		super(context);
		initScroller(context);
	}

	public MyScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScroller(context);
	}

	public MyScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initScroller(context);
	}

	/**
	 * Example with width 480: scrollX 700 gives (700 + 240) / 480 = 1, and scrollX 730 gives 2.
	 * The view needs a non-zero width, so this can only run after layout.
	 */
	private void snapToNearestPage() {
		int width = getWidth();
		int halfWidth = width / 2;
		int pageIndex = (getScrollX() + halfWidth) / width;
		scrollToPage(pageIndex);
	}

	private void scrollToPage(int whichPage) {
		// The target is clamped to 0..childCount-1. The duration in ms is twice the distance, so
		// 480 px takes 960 ms. If the view is already on the target page, currentPage is left
		// unchanged.
		int dest = Math.max(0, Math.min(whichPage, getChildCount() - 1));
		if (getScrollX() != (getWidth() * dest)) {
			int delta = getWidth() * dest - getScrollX();
			scroller.startScroll(getScrollX(), 0, delta, 0,
					Math.abs(delta) * 2);
			currentPage = dest;
			invalidate();
			if (listener != null) {
				MarkerCallback markerCallback = listener;
				int page = currentPage;
			}
		}
	}

	private void initScroller(Context context) {
		currentPage = initialPage;
		scroller = new Scroller(context);
	}

	@Override
	public void computeScroll() {
		// Each frame moves to the Scroller's current position and posts another invalidate until
		// the animation ends.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children are placed only when the bounds change. Each is laid left to right at its
		// measured width, and gone children take no space.
		if (changed) {
			int childLeft = 0;
			int childCount = getChildCount();
			for (int i = 0; i < childCount; i++) {
				final View childView = getChildAt(i);
				if (childView.getVisibility() != View.GONE) {
					int childWidth = childView.getMeasuredWidth();
					childView.layout(childLeft, 0, childLeft + childWidth,
							childView.getMeasuredHeight());
					childLeft += childWidth;
				}
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		// Keeps the current page aligned after a size change. Example: width 480 on page 2 scrolls
		// to 960.
		scrollTo(currentPage * width, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float x = event.getX();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// The tracker is created only if none exists and is released on ACTION_UP or
			// ACTION_CANCEL.
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);
			}
			// Stopping a running snap lets the finger pick up the content where it currently is.
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastX = x;
			downX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// A positive delta means the finger moved left, so the content scrolls toward the next
			// page.
			int deltaX = (int) (lastX - x);
			// Drags past the first or last page are ignored. lastX is not updated then, so the
			// next accepted move measures from the last accepted point.
			if ((getScrollX() <= 0 && deltaX < 0)
					|| (getScrollX() >= (getChildCount() - 1) * getWidth() && deltaX > 0)) {

			} else {
				if (velocityTracker != null) {
					velocityTracker.addMovement(event);
				}
				lastX = x;
				scrollBy(deltaX, 0);
			}
			break;
		case MotionEvent.ACTION_UP:
			upX = x;
			int velocityX = 0;
			if (velocityTracker != null) {
				velocityTracker.addMovement(event);
				velocityTracker.computeCurrentVelocity(1000);
				velocityX = (int) velocityTracker.getXVelocity();
			}
			// A positive velocity means the finger moved right, so the view goes back one page.
			// Example: 900 px/s on page 2 goes to page 1.
			if (velocityX > SNAP_VELOCITY && currentPage > 0) {
				scrollToPage(currentPage - 1);
			} else if (velocityX < -SNAP_VELOCITY) {
				if (currentPage < getChildCount() - 1) {
					scrollToPage(currentPage + 1);
				} else {
					if (scrollListener != null) {
						ScrollPageListener pageListener = scrollListener;
					} else {
						snapToNearestPage();
					}
				}
			} else {
				if (velocityX == 0 && upX < downX - 10
						&& scrollListener != null) {
					ScrollPageListener pageListener = scrollListener;
				} else {
					// Any other release settles on the page that is more than half visible.
					snapToNearestPage();
				}
			}

			if (velocityTracker != null) {
				// Returns the tracker to the system pool, and clearing the field lets the next
				// down event obtain a new one.
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// A drag taken over by a parent settles on the nearest page.
			snapToNearestPage();
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		default:
			break;
		}
		// Returning true on every event keeps the rest of the gesture coming to this view.
		return true;
	}
}

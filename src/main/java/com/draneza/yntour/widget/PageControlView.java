/*
 * Row of page-indicator dots. setPageCount stores how many dots to draw, and updateIndicators
 * rebuilds the whole row, giving the focused drawable to the dot at the current index. It draws
 * nothing until updateIndicators is called after setPageCount.
 */
package com.draneza.yntour.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.draneza.yntour.R;

public class PageControlView extends LinearLayout {
	/**
	 * This single static LayoutParams object is shared by every dot in every instance.
	 */
	private static final LayoutParams indicatorParams = new LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

	private int pageCount;

	private Context context;

	public PageControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public final void updateIndicators(int currentIndex) {
		// Each call clears and rebuilds the row. With a pageCount of 0 the row is empty, and an
		// index outside the range leaves no dot focused.
		removeAllViews();
		// A 5 px left margin separates neighbouring dots.
		indicatorParams.setMargins(5, 0, 0, 0);
		for (int i = 0; i < pageCount; i++) {
			ImageView imageView = new ImageView(context);
			if (currentIndex == i) {
				imageView.setImageResource(R.drawable.page_indicator_focused);
			} else {
				imageView.setImageResource(R.drawable.page_indicator);
			}
			addView(imageView, indicatorParams);
		}
	}

	public final void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
}

package com.draneza.yntour.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ListView with a "加载更多" footer. There is no header, so item positions stay those of the
 * adapter. The footer is hidden until setLoadMoreEnabled(true).
 */
public class XListView extends ListView {

	private LinearLayout footerContent;
	private ProgressBar footerProgress;
	private TextView footerText;
	private LoadMoreListener loadMoreListener;
	private boolean enabled = false;
	private boolean loading = false;
	private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
		// The outer layout stays in the list; hiding the inner one shrinks the footer to nothing.
		LinearLayout footer = new LinearLayout(context);
		footerContent = new LinearLayout(context);
		footerContent.setGravity(Gravity.CENTER);
		footerContent.setPadding(pad, pad, pad, pad);
		footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		footerText = new TextView(context);
		footerText.setPadding(pad, 0, 0, 0);
		footerContent.addView(footerProgress);
		footerContent.addView(footerText);
		footer.addView(footerContent, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		footer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footer, null, false);
		updateFooter();
		setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int state) {
				scrollState = state;
				checkFooterShown();
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
				checkFooterShown();
			}
		});
	}

	/** Only a user scroll (drag or fling) that shows the footer loads more. */
	private void checkFooterShown() {
		if (scrollState != OnScrollListener.SCROLL_STATE_IDLE && enabled && !loading
				&& getLastVisiblePosition() >= getCount() - 1) {
			post(new Runnable() {
				@Override
				public void run() {
					startLoadMore();
				}
			});
		}
	}

	private void startLoadMore() {
		if (!enabled || loading || loadMoreListener == null) {
			return;
		}
		loading = true;
		updateFooter();
		loadMoreListener.onLoadMore();
	}

	private void updateFooter() {
		footerContent.setVisibility(enabled ? View.VISIBLE : View.GONE);
		footerProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
		footerText.setText(loading ? "正在加载..." : "加载更多");
	}

	public void setLoadMoreListener(LoadMoreListener listener) {
		this.loadMoreListener = listener;
	}

	/** Shows (idle) or hides the footer; either way a pending load is cleared. */
	public void setLoadMoreEnabled(boolean enable) {
		this.enabled = enable;
		this.loading = false;
		updateFooter();
	}

	/** Ends the current load; the footer reads "加载更多" again if still enabled. */
	public void stopLoadMore() {
		this.loading = false;
		updateFooter();
	}
}

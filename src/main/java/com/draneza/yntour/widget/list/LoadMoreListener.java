package com.draneza.yntour.widget.list;

/**
 * 加载更多监听
 */
public interface LoadMoreListener {
	/**
	 * Called once when the footer of an enabled, idle XListView is scrolled into view or tapped.
	 */
	void onLoadMore();
}

/*
 * Loads the next page of business activities when the list asks for more, or ends the list's
 * loading state when there is nothing more.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.widget.list.LoadMoreListener;

final class BusinessActivitiesLoadMoreListener implements LoadMoreListener{
	final BusinessActivitiesListActivity activity;
    BusinessActivitiesLoadMoreListener(BusinessActivitiesListActivity activity){
        this.activity = activity;
    }
	@Override
	public void onLoadMore() {
		// Before the first page arrives pageData is null, so a load-more request just stops.
		if(activity.pageData == null || !activity.pageData.hasMore()){
			activity.listView.stopLoadMore();
			return;
		}
		// For example, with page 2 shown this requests page 3.
		activity.loadPage(activity.pageData.getPage()+1);
	}
}

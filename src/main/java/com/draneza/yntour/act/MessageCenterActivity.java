/*
 * Lists push messages page by page. Each load runs in a MessageLoadThread created with this
 * activity and the page number. uiHandler is a MessageCenterHandler bound to this activity, and
 * showMessages renders whatever page is in messagePage.
 */
package com.draneza.yntour.act;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.draneza.yntour.R;
import com.draneza.yntour.adapter.MessageCenterListAdapter;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.model.GoPushInfo;
import com.draneza.yntour.model.Page;
import com.draneza.yntour.widget.list.LoadMoreListener;
import com.draneza.yntour.widget.list.XListView;

public class MessageCenterActivity extends BaseActivity implements LoadMoreListener {
	private LinearLayout tipLayout;
	private XListView listView;

	private MessageCenterListAdapter messageAdapter;

	Page<GoPushInfo> messagePage;

	Handler uiHandler = new MessageCenterHandler(this);

	private void loadMessages(int page) {
		new MessageLoadThread(this, page).start();
	}

	@Override
	public final void onLoadMore() {
		// A load already running stops the spinner. If no page has arrived yet, nothing is
		// requested.
		if (this.requesting)
			listView.stopLoadMore();
		else if (messagePage != null)
			loadMessages(messagePage.getPage() + 1);
	}

	/**
	 * messagePage must be set before this runs. Page 1 or no adapter replaces the list, and later
	 * pages are appended.
	 */
	protected final void showMessages() {
		if (messagePage.getCnt() > 0) {
			listView.setVisibility(View.VISIBLE);
			tipLayout.setVisibility(View.GONE);
			if (messagePage.hasMore())
				listView.setLoadMoreEnabled(true);
			else
				listView.setLoadMoreEnabled(false);

			if (messagePage.getPage() != 1 && messageAdapter != null) {
				listView.stopLoadMore();
				messageAdapter.addPushes(messagePage.getList());
			} else {
				messageAdapter = new MessageCenterListAdapter(this,
						messagePage.getList());
				listView.setAdapter(messageAdapter);
			}
		} else {
			listView.setVisibility(View.GONE);
			tipLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onClick(View view) {
		return super.onClick(view);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_center);
		tipLayout = (LinearLayout) this.findViewById(R.id.tipLayout);
		listView = (XListView) this.findViewById(R.id.listView);
		// Load-more starts disabled and is only turned on once a page reports more messages.
		listView.setLoadMoreEnabled(false);
		listView.setLoadMoreListener(this);

		loadMessages(1);
	}

}

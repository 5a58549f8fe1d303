/*
 * Shows a paged list of orders, filtered by a status code picked from a popup menu. loadPage sends
 * the status and the page number, shouldHandleResult stores the page, and onRequestSuccess either
 * appends rows or rebuilds the adapter. The first page for status "A" is also saved through
 * PageDataDao under slot 81, and choosing "A" from the menu reads that copy back. An app-wide
 * needsRefresh flag on YnBocApp is cleared on every success and makes onResume reload page 1.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.adapter.OrderListAdapter;
import com.draneza.yntour.app.YnBocApp;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.callback.ViewTextCallback;
import com.draneza.yntour.db.PageDataDao;
import com.draneza.yntour.model.Order;
import com.draneza.yntour.model.OrderPageData;
import com.draneza.yntour.model.Page;
import com.draneza.yntour.model.RespResult;
import com.draneza.yntour.popup.OrderUtils;
import com.draneza.yntour.popup.PopupFactory;
import com.draneza.yntour.widget.list.LoadMoreListener;
import com.draneza.yntour.widget.list.XListView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderActivity extends BaseActivity implements ViewTextCallback, LoadMoreListener {
	private XListView listView;
	private OrderListAdapter adapter;

	private Button typeButton;
	private TextView tipView;
	private View loadingView;

	/**
	 * Status code sent with each request. "A" is the default and the only status that is cached.
	 */
	private String status = "A";

	private Page<Order> page;

	@Override
	public final void onViewText(View view, String text) {
		// Menu choices made during a request are dropped, and text that the menu maps to no code
		// is ignored.
		if (!requesting) {
			String code = OrderUtils.mapOrderStatusToCode(text);
			if (code != null) {
				status = code;
				((Button) view).setText(text);
				if ("A".equals(status)) {
					String pageJson = PageDataDao.getPageData(81);
					if (pageJson != null && pageJson.trim().length() > 0) {
						// Non-blank cached JSON is handled as if it had just arrived, so no
						// network call is made.
						handleResponse(pageJson, new OrderCachePageToken(this).getType());
						return;
					}
				}
				loadPage(1);
			}
		}
	}

	@Override
	protected final void onDataLoaded(String bodyJson, int what) {
		// Only the first page for status "A" is stored.
		if (page.getPage() == 1 && "A".equals(status)) {
			PageDataDao.savePageData(81, bodyJson);
		}
	}

	@Override
	protected final boolean shouldHandleResult(RespResult result, int index) {
		OrderPageData pageData = (OrderPageData) result;
		page = pageData.getBody();
		return true;
	}

	@Override
	public final void onLoadMore() {
		// While a request runs, the footer spinner is stopped instead of queuing a second request.
		if (requesting) {
			listView.stopLoadMore();
		} else {
			int pageNo = page.getPage() + 1;
			loadPage(pageNo);
		}
	}

	@Override
	public final void onRequestSuccess(String message, int index) {

		((YnBocApp) getApplication()).setNeedsRefresh(false);

		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);

		// Later pages are appended only when an adapter already exists; otherwise the page is
		// treated like a first page.
		if (page.getPage() != 1 && adapter != null) {
			listView.stopLoadMore();
			tipView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			adapter.addOrders(page.getList());
		} else {
			List<Order> orders = page.getList();
			// An empty first page shows the tip for the current status and returns early, so the
			// load-more setting stays unchanged.
			if (orders == null || orders.size() == 0) {
				tipView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);

				String tip = OrderUtils.getEmptyOrderMessage(status);
				tipView.setText(tip);

				return;
			}
			tipView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			adapter = new OrderListAdapter(this, orders);
			listView.setAdapter(adapter);
		}

		// 设置更多
		if (page != null && page.hasMore()) {
			listView.setLoadMoreEnabled(true);
		} else {
			listView.setLoadMoreEnabled(false);
		}
	}

	@Override
	public boolean onClick(View v) {
		boolean handled = true;
		int id = v.getId();
		if (!super.onClick(v)) {
			// The type button opens the status menu only when idle, and onViewText receives the
			// choice.
			if (id == R.id.type) {
				if (!requesting) {
					PopupFactory.showOrderMenu(v, this);
				}
			} else {
				handled = false;
			}
		}
		return handled;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order);

		tipView = (TextView) findViewById(R.id.tip);

		listView = (XListView) findViewById(R.id.listView);
		listView.setLoadMoreEnabled(false);
		listView.setLoadMoreListener(this);

		typeButton = (Button) findViewById(R.id.type);
		loadingView = findViewById(R.id.loading);

		((YnBocApp) getApplication()).setNeedsRefresh(false);

		loadPage(1);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		((YnBocApp) getApplication()).setNeedsRefresh(false);
		// A new intent resets the filter to "A" and its button label, then reloads page 1.
		this.status = "A";
		this.typeButton.setText("全部订单");
		loadPage(1);
	}

	@Override
	public void onResume() {
		super.onResume();
		// When the app-wide flag is set, the filter resets to "A" and page 1 reloads.
		if (((YnBocApp) getApplication()).isNeedsRefresh()) {
			this.status = "A";
			this.typeButton.setText("全部订单");
			loadPage(1);
		}
	}

	private void loadPage(int pageNo) {
		Type token = new OrderPageToken(this).getType();
		Map<String, Object> data = new HashMap<String, Object>();

		data.put("page", pageNo);
		data.put("page_size", 20);
		data.put("type", status);

		// Pages after the first set initialized to true and keep the list visible. Page 1 hides
		// the list and the tip behind the loading view and leaves initialized unchanged.
		if (pageNo > 1) {
			// 加载更多时
			initialized = true;
			requestSilently("APP007", data, token, "03", true);
		} else {
			// 第一页数据
			loadingView.setVisibility(View.VISIBLE);
			tipView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			requestSilently("APP007", data, token, "03", true);
		}
	}
}

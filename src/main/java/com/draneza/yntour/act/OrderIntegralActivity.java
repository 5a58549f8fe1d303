/*
 * Lists the user's points orders in pages of 20, filtered by a status code chosen from a popup
 * menu. loadPage sends APP017 silently, and shouldHandleResult stores the parsed page.
 * onDataLoaded caches page 1 of the "A" filter under id 82, and onRequestSuccess either replaces
 * the list for page 1 or appends later pages. The app-wide notify flag, set by the points-order
 * detail screen after a successful request, makes onResume reload page 1, and every success here
 * clears it. Choosing "A" again reuses the cached response instead of the network when one exists.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.adapter.IntegralOrderAdapter;
import com.draneza.yntour.app.YnBocApp;
import com.draneza.yntour.callback.ViewTextCallback;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.db.PageDataDao;
import com.draneza.yntour.model.Integral;
import com.draneza.yntour.model.OrderIntegralPageData;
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

public class OrderIntegralActivity extends BaseActivity implements
		ViewTextCallback, LoadMoreListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_integral);
		listView = (XListView) findViewById(R.id.listView);
		listView.setLoadMoreListener(this);
		typeButton = (Button) findViewById(R.id.type);
		tipText = (TextView) findViewById(R.id.tip);
		loadingView = findViewById(R.id.loading);
		YnBocApp app = (YnBocApp) getApplication();
		// Both branches load page 1. The only difference is that a set notify flag is cleared
		// first, so the onResume that follows onCreate does not load again.
		if (app.isNotifyEnabled()) {
			app.setNotifyEnabled(false);
			loadPage(1);
		} else {
			loadPage(1);
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent resets the filter to all orders, resets the button label and the notify
		// flag, then reloads page 1.
		typeCode = "A";
		typeButton.setText("全部订单");
		((YnBocApp) getApplication()).setNotifyEnabled(false);
		loadPage(1);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The notify flag is set by OrderIntegralInfoActivity.onRequestSuccess, so returning from that
		// screen reloads page 1.
		if (((YnBocApp) getApplication()).isNotifyEnabled()) {
			loadPage(1);
		}
	}

	/**
	 * Status code sent as jf_type. "A" is the only code whose first page is cached.
	 */
	private String typeCode = "A";
	private IntegralOrderAdapter integralAdapter;
	private XListView listView;
	private Button typeButton;
	private TextView tipText;
	private View loadingView;
	/**
	 * The last page parsed. Its page number sets the next load-more request and decides whether a
	 * result replaces or extends the list.
	 */
	private Page<Integral> page;

	@Override
	protected final boolean shouldHandleResult(RespResult response, int retryCode) {
		page = ((OrderIntegralPageData) response).getBody();
		return true;
	}

	@Override
	protected final void onDataLoaded(String responseData, int requestCode) {
		// Later pages are never cached, so cache id 82 only ever holds a first page.
		if (page.getPage() != 1) {
			return;
		}

		// only the first page of all orders is cached
		if ("A".equals(typeCode)) {
			PageDataDao.savePageData(82, responseData);
		}
	}

	@Override
	protected final void onRequestSuccess(String message, int requestCode) {
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		// Load-more stays enabled only while the parsed page reports more pages.
		if (page.hasMore()) {
			listView.setLoadMoreEnabled(true);
		} else {
			listView.setLoadMoreEnabled(false);
		}

		((YnBocApp) getApplication()).setNotifyEnabled(false);
		// Page 1, or any result when no adapter exists yet, replaces the list with a new adapter.
		// A null or empty list instead shows the filter's empty message from OrderUtils.
		if (page.getPage() == 1
				|| integralAdapter == null) {
			List<Integral> integrals = page.getList();
			if (integrals != null && integrals.size() != 0) {
				tipText.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);

				integralAdapter = new IntegralOrderAdapter(this, integrals);
				listView.setAdapter(integralAdapter);
			} else {
				tipText.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				String msg = OrderUtils.getEmptyOrderMessage(typeCode);
				tipText.setText(msg);
			}
		} else {
			// Stops the load-more indicator, then appends the new rows to the existing adapter.
			listView.stopLoadMore();
			tipText.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			integralAdapter.addIntegrals(page.getList());
		}
	}

	@Override
	public final void onLoadMore() {
		// A load-more during a running request only stops the indicator. Otherwise the page after
		// the last one is requested, for example page 3 after page 2.
		if (requesting) {
			listView.stopLoadMore();
		} else {
			loadPage(page.getPage() + 1);
		}
	}

	private void loadPage(int pageNo) {
		Type type = new OrderIntegralPageToken(this).getType();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("page", pageNo);
		params.put("page_size", 20);
		params.put("jf_type", typeCode);
		tipText.setVisibility(View.GONE);
		// Pages after the first keep the current list on screen and skip the full-screen loading
		// view. Page 1 hides the list behind that view.
		if (pageNo > 1) {
			listView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
			initialized = true;
			requestSilently("APP017", params, type,
					"03", true);
		} else {
			listView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			requestSilently("APP017", params, type,
					"03", true);
		}
	}

	@Override
	public final void onViewText(View view, String viewText) {
		if (requesting) {
			return;
		}

		// Labels that OrderUtils cannot map to a code are ignored, which keeps the current filter
		// and button text.
		String code = OrderUtils.mapOrderStatusToCode(viewText);
		if (code == null) {
			return;
		}

		typeCode = code;
		((Button) view).setText(viewText);
		if ("A".equals(typeCode)) {
			// For "A", a cached response that is not blank is passed to handleResponse instead of
			// sending a request. It is parsed with the type from OrderIntegralPageType.
			String saveData = PageDataDao.getPageData(82);
			if (saveData != null && saveData.trim().length() > 0) {
				handleResponse(saveData, new OrderIntegralPageType(this).getType());
				return;
			}
		}
		loadPage(1);
	}

	@Override
	public boolean onClick(View view) {
		int id = view.getId();
		if (super.onClick(view)) {
			return true;
		}

		if (id == R.id.type) {
			// The menu is refused while a request is running, the same check onViewText makes.
			if (requesting) {
				return true;
			}

			// This activity is passed in as the ViewTextCallback for the menu.
			PopupFactory.showOrderStatusMenu(view, this);
			return true;
		}
		return false;
	}
}

/*
 * Lists the merchant's orders in pages of 20 from APP030, filtered by the optional "start" and
 * "end" Intent dates. onCreate loads page 1. onLoadMore asks for the page after the last one
 * received. shouldHandleResult stores that page in orderPage before onRequestSuccess reads it. A
 * page other than 1 is appended to the existing adapter, and page 1 replaces it.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.adapter.MerchantOrderListAdapter;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.model.MerchantOrder;
import com.draneza.yntour.model.MerchantOrderPageData;
import com.draneza.yntour.model.Page;
import com.draneza.yntour.model.RespResult;
import com.draneza.yntour.popup.AppUtils;
import com.draneza.yntour.widget.list.LoadMoreListener;
import com.draneza.yntour.widget.list.XListView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MerchantOrderActivity extends BaseActivity implements
		LoadMoreListener {

	private XListView orderListView;
	private TextView tipInfoView;
	private View loadingView;
	private String startDate;
	private String endDate;

	private MerchantOrderListAdapter orderAdapter;

	private boolean loadedAll = false;

	private Page<MerchantOrder> orderPage;
	private MerchantOrderPageData pageData;

	/**
	 * Dashes are stripped from the dates and written back to the fields, so yyyy-MM-dd becomes
	 * yyyyMMdd. Stripping twice changes nothing, so later pages send the same filter.
	 */
	private void loadOrders(int page) {
		Type type = new MerchantOrderPageToken(this).getType();

		Map<String, Object> param = new HashMap<String, Object>();
		param.put("rem", AppUtils.getDeviceInfo());

		param.put("page", page);
		param.put("page_size", 20);
		param.put("type", "AA");

		if (startDate != null && startDate.length() > 0) {
			startDate = startDate.replace("-", "");
			param.put("date_start", startDate);
		}
		if (endDate != null && endDate.length() > 0) {
			endDate = endDate.replace("-", "");
			param.put("date_end", endDate);
		}

		this.tipInfoView.setVisibility(View.GONE);

		// Later pages keep the current list visible. Page 1 hides the list behind the loading
		// view.
		if (page > 1) {
			this.initialized = true;

			this.requestSilently("APP030", param, type, "03", true);
		} else {
			this.initialized = false;
			orderListView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);

			this.requestSilently("APP030", param, type, "03", true);
		}
	}

	@Override
	protected final boolean shouldHandleResult(RespResult result,
			int what) {
		this.pageData = (MerchantOrderPageData) result;
		orderPage = pageData.getBody();
		return true;
	}

	@Override
	public final void onLoadMore() {
		if (this.loadedAll)
			orderListView.stopLoadMore();
		else
			loadOrders(orderPage.getPage() + 1);
	}

	@Override
	protected final void onRequestSuccess(String respData, int type) {
		this.clicked = false;
		loadingView.setVisibility(View.GONE);
		// A count of zero hides the list and shows the tip.
		if (orderPage.getCnt() > 0) {
			orderListView.setVisibility(View.VISIBLE);
			tipInfoView.setVisibility(View.GONE);
			if (orderPage.hasMore())
				orderListView.setLoadMoreEnabled(true);
			else
				orderListView.setLoadMoreEnabled(false);

			// If no adapter exists yet, even a later page builds a new one instead of appending.
			if (orderPage.getPage() != 1 && orderAdapter != null) {
				orderListView.stopLoadMore();
				orderAdapter.addOrders(orderPage.getList());
			} else {
				orderAdapter = new MerchantOrderListAdapter(this,
						orderPage.getList());
				orderListView.setAdapter(orderAdapter);
			}

		} else {
			orderListView.setVisibility(View.GONE);
			tipInfoView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merchant_order);

		Intent intent = this.getIntent();
		if (intent != null) {
			startDate = intent.getStringExtra("start");
			endDate = intent.getStringExtra("end");
		}

		orderListView = (XListView) this.findViewById(R.id.listView);
		orderListView.setLoadMoreListener(this);
		tipInfoView = (TextView) this.findViewById(R.id.tipInfo);
		loadingView = this.findViewById(R.id.loading);

		loadOrders(1);
	}

}

/*
 * Lists merchant transactions in pages of 20 from APP024. The date range defaults to the last 30
 * days up to today, and the "start" and "end" Intent extras override it. onCreate loads page 1 and
 * onLoadMore asks for the page after the last one received. shouldHandleResult stores each page in
 * transcationPage before onRequestSuccess reads it. onRequestSuccess either appends that page to
 * the adapter or replaces the adapter for page 1.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.adapter.MerchantTransactionListAdapter;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.model.MerchantTranscation;
import com.draneza.yntour.model.MerchantTranscationPageData;
import com.draneza.yntour.model.Page;
import com.draneza.yntour.model.RespResult;
import com.draneza.yntour.popup.AppUtils;
import com.draneza.yntour.widget.list.LoadMoreListener;
import com.draneza.yntour.widget.list.XListView;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MerchantTranscationActivity extends BaseActivity implements
		LoadMoreListener {

	private XListView transcationListView;
	private TextView tipInfoView;
	private View loadingView;
	private String startDate;
	private String endDate;

	private MerchantTransactionListAdapter transcationAdapter;

	private boolean loadedAll = false;

	private Page<MerchantTranscation> transcationPage;
	private MerchantTranscationPageData pageData;

	private void loadTranscations(int page) {
		Type type = new MerchantTranscationPageToken(this).getType();

		Map<String, Object> param = new HashMap<String, Object>();
		param.put("rem", AppUtils.getDeviceInfo());
		// Default range, formatted as yyyyMMdd: from 30 days before now up to today.
		param.put("date_start",
				org.apache.commons.lang3.time.DateFormatUtils.format(
						org.apache.commons.lang3.time.DateUtils.addDays(new Date(), -30),
						"yyyyMMdd"));
		param.put("date_end", org.apache.commons.lang3.time.DateFormatUtils.format(new Date(), "yyyyMMdd"));
		param.put("page", page);
		param.put("page_size", 20);

		// Dates given by the caller replace the defaults after their dashes are removed. The
		// cleaned value is kept in the field, and removing dashes again changes nothing.
		if (startDate != null && startDate.length() > 0) {
			startDate = startDate.replace("-", "");
			param.put("date_start", startDate);
		}
		if (endDate != null && endDate.length() > 0) {
			endDate = endDate.replace("-", "");
			param.put("date_end", endDate);
		}

		this.tipInfoView.setVisibility(View.GONE);

		// Later pages load with the list still visible. Page 1 hides the list and shows the
		// loading view until the response arrives.
		if (page > 1) {
			this.initialized = true;
			this.requestSilently("APP024", param, type, "03", false);
		} else {
			this.initialized = false;
			loadingView.setVisibility(View.VISIBLE);
			transcationListView.setVisibility(View.GONE);
			this.requestSilently("APP024", param, type, "03", false);
		}
	}

	@Override
	protected final boolean shouldHandleResult(RespResult result,
			int what) {
		this.pageData = (MerchantTranscationPageData) result;
		transcationPage = pageData.getBody();
		return true;
	}

	@Override
	public final void onLoadMore() {
		if (this.loadedAll)
			transcationListView.stopLoadMore();
		else
			loadTranscations(transcationPage.getPage() + 1);
	}

	@Override
	protected final void onRequestSuccess(String respData, int type) {
		this.clicked = false;
		loadingView.setVisibility(View.GONE);
		// No results hides the list and shows the tip.
		if (transcationPage.getCnt() > 0) {
			transcationListView.setVisibility(View.VISIBLE);
			tipInfoView.setVisibility(View.GONE);
			// Load-more stays enabled only while the server reports more pages.
			if (transcationPage.hasMore())
				transcationListView.setLoadMoreEnabled(true);
			else
				transcationListView.setLoadMoreEnabled(false);

			// Pages after the first are appended to the existing adapter. Page 1, or having no
			// adapter, builds a new one.
			if (transcationPage.getPage() != 1 && transcationAdapter != null) {
				transcationListView.stopLoadMore();
				transcationAdapter.addTransactions(transcationPage.getList());
			} else {
				transcationAdapter = new MerchantTransactionListAdapter(this,
						transcationPage.getList());
				transcationListView.setAdapter(transcationAdapter);
			}

		} else {
			transcationListView.setVisibility(View.GONE);
			tipInfoView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merchant_transcation);

		Intent intent = this.getIntent();
		if (intent != null) {
			startDate = intent.getStringExtra("start");
			endDate = intent.getStringExtra("end");
		}

		transcationListView = (XListView) this.findViewById(R.id.listView);
		transcationListView.setLoadMoreListener(this);
		tipInfoView = (TextView) this.findViewById(R.id.tipInfo);
		loadingView = this.findViewById(R.id.loading);

		loadTranscations(1);
	}

}

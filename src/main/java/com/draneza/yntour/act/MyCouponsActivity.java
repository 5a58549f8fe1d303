/*
 * Shows a paged list of coupons split across four tabs, and each tab sends its own type code, "A"
 * to "D", with the request. loadPage builds the page request and shows the loading view.
 * shouldHandleResult keeps the parsed page, and onRequestSuccess then shows either the list or a
 * tip for an empty tab, and either replaces or appends rows. Scrolling to the end asks for the
 * next page of the tab held in selectedType, so that field has to match the highlighted tab.
 */
package com.draneza.yntour.act;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.adapter.ActAdapter;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.model.Act;
import com.draneza.yntour.model.ActPageData;
import com.draneza.yntour.model.Page;
import com.draneza.yntour.model.RespResult;
import com.draneza.yntour.widget.list.LoadMoreListener;
import com.draneza.yntour.widget.list.XListView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MyCouponsActivity extends BaseActivity implements LoadMoreListener {
	private XListView listView;
	private ActAdapter adapter;
	private Page<Act> page;
	TextView tipView;
	View loadingView;

	/**
	 * Type code of the highlighted tab. It is sent as "type" with every page request and also
	 * picks the tip shown for an empty list.
	 */
	private String selectedType = "A";
	private TextView allTab;
	private TextView useTab;
	private TextView usedTab;
	private TextView goneTab;
	/**
	 * Last parsed response. Its body is copied into page, which drives paging.
	 */
	private ActPageData pageData;

	@Override
	public final boolean shouldHandleCode(int code) {
		// Every code the base class offers here is left unhandled: the method queues
		// CouponsLoadFailRunnable on the UI thread and returns false.
		runOnUiThread(new CouponsLoadFailRunnable(this));
		return false;
	}

	@Override
	public final void onLoadMore() {
		// page stays null until a first response has been parsed, so load-more does nothing before
		// then. Otherwise it asks for the following page, e.g. page 2 after page 1.
		if (page != null) {
			int pageNo = page.getPage() + 1;
			loadPage(pageNo, selectedType);
		}
	}

	@Override
	protected final boolean shouldHandleResult(RespResult result, int index) {
		pageData = (ActPageData) result;
		page = pageData.getBody();
		return true;
	}

	@Override
	public boolean onClick(View v) {
		boolean handled = true;
		// Tab taps are ignored while a request is in flight, so selectedType cannot change under a
		// pending response.
		if (!super.onClick(v) && !requesting) {
			switch (v.getId()) {
				// Each tab paints itself red and the other three black, stores its code and
				// reloads from page 1.
				case R.id.isAll:
					allTab.setTextColor(getResources().getColor(R.color.red));
					useTab.setTextColor(getResources().getColor(R.color.black));
					usedTab.setTextColor(getResources().getColor(R.color.black));
					goneTab.setTextColor(getResources().getColor(R.color.black));
					selectedType = "A";
					loadPage(1, selectedType);
					break;

				case R.id.isUse:
					allTab.setTextColor(getResources().getColor(R.color.black));
					useTab.setTextColor(getResources().getColor(R.color.red));
					usedTab.setTextColor(getResources().getColor(R.color.black));
					goneTab.setTextColor(getResources().getColor(R.color.black));
					selectedType = "B";
					loadPage(1, selectedType);
					break;

				case R.id.isUsed:
					allTab.setTextColor(getResources().getColor(R.color.black));
					useTab.setTextColor(getResources().getColor(R.color.black));
					usedTab.setTextColor(getResources().getColor(R.color.red));
					goneTab.setTextColor(getResources().getColor(R.color.black));
					selectedType = "C";
					loadPage(1, selectedType);
					break;

				case R.id.isGone:
					allTab.setTextColor(getResources().getColor(R.color.black));
					useTab.setTextColor(getResources().getColor(R.color.black));
					usedTab.setTextColor(getResources().getColor(R.color.black));
					goneTab.setTextColor(getResources().getColor(R.color.red));
					selectedType = "D";
					loadPage(1, selectedType);
					break;

				// Ids that match no tab return false, so the click counts as unhandled.
				default:
					handled = false;
					break;
			}
		}
		return handled;
	}

	@Override
	protected final void onRequestSuccess(String message, int index) {
		clicked = false;
		loadingView.setVisibility(View.GONE);
		// A count of zero means the selected tab has no coupons; the else branch covers that case.
		if (page.getCnt() > 0) {
			listView.setVisibility(View.VISIBLE);
			tipView.setVisibility(View.GONE);

			// 设置更多
			if (page.hasMore()) {
				listView.setLoadMoreEnabled(true);
			} else {
				listView.setLoadMoreEnabled(false);
			}

			// 加入数据
			if (adapter == null) {
				// The first non-empty response creates the adapter, and later responses reuse it.
				adapter = new ActAdapter(this, page.getList());
				listView.setAdapter(adapter);
			} else {
				// Page 1, from a tab switch or a reload, replaces all rows. Later pages stop the
				// footer spinner and then append.
				if (page.getPage() == 1) {
					// 重置
					adapter.setActs(page.getList());
				} else {
					listView.stopLoadMore();
					adapter.appendActs(page.getList());
				}
			}
		} else {
			listView.setVisibility(View.GONE);
			tipView.setVisibility(View.VISIBLE);
			// A null type is treated as the "A" tab.
			if (selectedType == null || "A".equals(selectedType)) {
				tipView.setText("暂时没有优惠券信息");
			} else {
				if ("B".equals(selectedType)) {
					tipView.setText("暂时没有有效优惠券信息");
				} else if ("C".equals(selectedType)) {
					tipView.setText("暂时没有已使用优惠券信息");
				} else if ("D".equals(selectedType)) {
					tipView.setText("暂时没有过期优惠券信息");
				} else {
					tipView.setText("暂时没有相关优惠券信息");
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_coupons);

		// 初始化界面
		listView = (XListView) findViewById(R.id.listView);
		listView.setLoadMoreListener(this);

		loadingView = findViewById(R.id.loading);

		tipView = (TextView) findViewById(R.id.tipInfo);

		allTab = (TextView) findViewById(R.id.isAll);
		useTab = (TextView) findViewById(R.id.isUse);
		usedTab = (TextView) findViewById(R.id.isUsed);
		goneTab = (TextView) findViewById(R.id.isGone);

		allTab.setTextColor(getResources().getColor(R.color.red));
		selectedType = "A";

		// 读取第一页
		loadPage(1, selectedType);
	}

	/**
	 * Requests pageNo with 20 items of the given type. Pages after the first keep the list visible
	 * and set initialized to true. Page 1 hides the list behind the loading view and sets
	 * initialized to false.
	 */
	private void loadPage(int pageNo, String type) {
		Type token = new ActPageToken(this).getType();
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("page", pageNo);
		data.put("page_size", 20);
		data.put("type", type);

		// 隐藏提示
		tipView.setVisibility(View.GONE);
		if (pageNo > 1) {
			initialized = true;
			requestSilently("APP028", data, token, "03", true);
		} else {
			listView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			initialized = false;
			requestSilently("APP028", data, token, "03", true);
		}
	}
}

/*
 * Lists activities in two tabs, and each tab keeps its own page, cached list, adapter and search
 * keyword, filtered by a region picked in a city dialog. loadPage builds an APP025 query from a
 * date window, the region fields, the tab flag and a keyword. shouldHandleResult stores the
 * returned page for the current tab, and onRequestSuccess then builds or extends that tab's
 * adapter and switches between the loading, list and tip views. The city list arrives by the same
 * route under tag 1001 and opens a picker, whose choice comes back through onThreeValues and
 * restarts the list at page 1. Every one of these methods reads isFirstTab, so a response is filed
 * under whichever tab is current when it arrives, and tab clicks are ignored while requesting is
 * true.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.adapter.ActListAdapter;
import com.draneza.yntour.adapter.ActListAdapter2;
import com.draneza.yntour.app.YnBocApp;
import com.draneza.yntour.callback.ThreeStringCallback;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.db.PageDataDao;
import com.draneza.yntour.model.Act;
import com.draneza.yntour.model.ActPageData;
import com.draneza.yntour.model.CityItem;
import com.draneza.yntour.model.CityPageData;
import com.draneza.yntour.model.Page;
import com.draneza.yntour.model.RespResult;
import com.draneza.yntour.popup.DialogHelper;
import com.draneza.yntour.widget.CityPickerDialog;
import com.draneza.yntour.widget.list.LoadMoreListener;
import com.draneza.yntour.widget.list.XListView;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActActivity extends BaseActivity implements ThreeStringCallback, LoadMoreListener {
	
	private Button typeOneButton;
	private Button typeTwoButton;
	private AutoCompleteTextView searchEdit;
	private XListView listView;
	private View loadingView;
	private TextView tipText;
	private Button cityButton;
	/**
	 * Selects which tab's page, list, adapter and keyword the load and result methods read and
	 * write.
	 */
	private boolean isFirstTab = true;
	private int selectedColor;
	private int unselectedColor;
	/**
	 * Holds the last page received for each tab. Its page number sets the next onLoadMore request
	 * and its hasMore flag turns load-more on or off.
	 */
	private Page<Act> firstPage;
	private Page<Act> secondPage;
	/**
	 * Per-tab lists taken from page 1. A null list means the tab has not loaded yet, so switching
	 * to it starts a fresh load.
	 */
	private List<Act> firstList;
	private List<Act> secondList;
	private ActListAdapter adapter;
	private ActListAdapter2 secondAdapter;
	/**
	 * Per-tab keywords, saved when searching and put back into the search box when switching tabs.
	 */
	private String firstKeyword;
	private String secondKeyword;
	private String keyword;
	/**
	 * Region filter fields. loadPage sends "A" for any of them that is null or empty.
	 */
	private String provinceCode;
	private String cityCode;
	private String cityName = "";
	/**
	 * City list parsed under tag 1001, which onRequestSuccess reads to fill the picker.
	 */
	private CityPageData cityData;
	
	/**
	 * Requests one page of 20 items for the current tab, covering a 30-day window that ends today,
	 * with both dates formatted as yyyyMMdd.
	 */
	private void loadPage(int page) {
		Type type = new ActPageTypeToken(this).getType();
		Map<String, Object> params = new HashMap<String, Object>();
		// query range: the last 30 days up to today
		String localStartDate = org.apache.commons.lang3.time.DateFormatUtils.format(org.apache.commons.lang3.time.DateUtils.addDays(new Date(), -30), "yyyyMMdd");
		String localEndDate = org.apache.commons.lang3.time.DateFormatUtils.format(new Date(), "yyyyMMdd");
		keyword = searchEdit.getText().toString();
		params.put("date_start", localStartDate);
		params.put("date_end", localEndDate);
		params.put("page", page);
		// Each missing region part falls back to "A". A province equal to the sentinel text is
		// treated the same as an empty one.
		if (cityCode == null || cityCode.length() == 0) {
			params.put("cx_city2", "A");
		} else {
			params.put("cx_city2", cityCode);
		}
		if (provinceCode == null || provinceCode.length() == 0 || "全部".equals(provinceCode)) {
			params.put("cx_province", "A");
		} else {
			params.put("cx_province", provinceCode);
		}
		if (cityName == null || cityName.length() == 0 || "全部".equals(cityName)) {
			params.put("cx_city", "A");
		} else {
			// When a concrete city is chosen but the province is blank or "A", the province is
			// taken from the application object and also stored in provinceCode, so later pages
			// keep it.
			if (!"A".equals(cityName)) {
				if (provinceCode == null || provinceCode.length() == 0 || provinceCode.equals("A")) {
					provinceCode = ((YnBocApp)getApplication()).getProvince();
					params.put("cx_province", provinceCode);
				}
			}
			params.put("cx_city", cityName);
		}
		// xs tells the server which tab is being queried: "0" for the first tab and "1" for the
		// second.
		if (isFirstTab) {
			params.put("xs", "0");
		} else {
			params.put("xs", "1");
		}
		params.put("page_size", 20);
		// gjz carries the search box text as it is at call time, not the stored per-tab keyword.
		params.put("gjz", keyword);
		// Later pages load beneath the visible list. Page 1 first shows the loading view and hides
		// the list and tip. Both branches send the same request and differ only in the views and
		// in the value given to initialized.
		if (page > 1) {
			initialized = true;
			requestSilently("APP025", params, type, "03", false);
		} else {
			loadingView.setVisibility(View.VISIBLE);
			tipText.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			initialized = false;
			requestSilently("APP025", params, type, "03", false); 
		}
	}
	
	/**
	 * Reads the city and province from the launching intent, labels the city button, then loads
	 * page 1; cityCode keeps its previous value.
	 */
	private void loadFromIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			cityName = intent.getStringExtra("city");
			provinceCode = intent.getStringExtra("province");
			// A missing city extra becomes "", so loadPage later sends "A" for the city.
			if (cityName == null) {
				cityName = "";
			}
		}
		
		if (cityButton != null) {
			cityButton.setOnTouchListener(touchListener);
			if (cityName != null && !"".equals(cityName)) {
				cityButton.setText(cityName);
			} else {
				cityButton.setText("地域筛选");
			}
		}
		
		loadPage(1);
	}
	
	@Override
	protected final void onDataLoaded(String response, int tag) {
		// Only the city list response (tag 1001) is cached, under key 91, which onClick reads back
		// before requesting the list again.
		if (tag == 1001) {
			PageDataDao.savePageData(91, response);
		}
	}
	
	@Override
	public final void onThreeValues(String value1, String value2, String value3) {
		// Choosing either all-regions entry clears all three values, so loadPage sends "A" for
		// each of them.
		if ("全部城市".equals(value1) || "全部".equals(value1)) {
			value1 = "";
			value2 =  "";
			value3 = "";
			cityButton.setText("地域筛选");
		} else if (value3 != null && value3.length() > 0){
			cityButton.setText(value3); 
		} else if (value2 != null && value2.length() > 0){
			cityButton.setText(value2);
		} else if (value1 != null && value1.length() > 0){
			cityButton.setText(value1);
		}
		DialogHelper.dismissAll();
		// If the same non-empty selection is picked again, the dialogs are dismissed and no reload
		// happens.
		if (provinceCode != null && provinceCode.equals(value1) && value1.length() > 0
				&& cityName != null && cityName.equals(value2) && value2.length() > 0
				&& cityCode != null && cityCode.equals(value3) && value3.length() > 0) {
			return;
		}
		// Clearing both lists makes each tab reload with the new region the next time it is shown.
		firstList = null;
		secondList = null;
		provinceCode = value1;
		cityName = value2;
		cityCode = value3;
		loadPage(1);
	}
	
	@Override
	protected final boolean shouldHandleResult(RespResult info, int tag) {
		if (info instanceof CityPageData) {
			cityData = (CityPageData) info;
		} else if (info instanceof ActPageData) {
			ActPageData data = (ActPageData) info;
			if (isFirstTab) {
				firstPage = data.getBody();
				// The tab's list is replaced only by page 1 or when it is still null. Later pages
				// reach the screen through the adapter's addActs in onRequestSuccess.
				if (firstPage.getPage() == 1 || firstList == null) {
					firstList = firstPage.getList();
				}
			} else {
				secondPage = data.getBody();
				if (secondPage.getPage() == 1 || secondList == null) {
					secondList = secondPage.getList();
				}
			} 
		}
		return true;
	}
	
	@Override
	public final void onLoadMore() {
		// While requesting is true, this only stops the load-more indicator and sends nothing.
		if (requesting) {
			listView.stopLoadMore();
			return;
		}
		if (isFirstTab) {
			// With no page yet the tab starts at page 1; otherwise it asks for the next page, so
			// after page 3 it requests page 4.
			if (firstPage == null) {
				loadPage(1);
			} else {
				loadPage(firstPage.getPage() + 1);
			}
		} else {
			if (secondPage == null) {
				loadPage(1);
			} else {
				loadPage(secondPage.getPage() + 1);
			}
		}
	}
	
	@Override
	protected final void onRequestSuccess(String message, int tag) {
		// Tag 1001 means the city list has been parsed, from the network or from the cache, so the
		// picker opens with its items.
		if (tag == 1001) {
			clicked = true;
			List<CityItem> items = cityData.getBody().getPc();
			new CityPickerDialog().show(this, "切换城市", items, this);
		} else {
			loadingView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			tipText.setVisibility(View.GONE);
			// Load-more is enabled only when the current tab's last page reports hasMore.
			if (isFirstTab) {
				if (firstPage != null && firstPage.hasMore()) {
					listView.setLoadMoreEnabled(true);
				} else {
					listView.setLoadMoreEnabled(false);
				}
				if (firstPage != null) {
					List<Act> acts = firstPage.getList();
					if (acts != null && acts.size() > 0) {
						tipText.setVisibility(View.GONE);
						// Page 1, or a missing adapter, creates a new adapter. Later pages are
						// appended to the existing adapter and the load-more footer is stopped.
						if (firstPage.getPage() != 1 && adapter != null) {
							listView.stopLoadMore();
							adapter.addActs(acts);
							adapter.notifyDataSetChanged();
						} else {
							adapter = new ActListAdapter(this, acts);
							listView.setAdapter(adapter);
						}
					} else {
						// An empty page hides the list and shows a tip, which names the city when
						// one is set.
						listView.setVisibility(View.GONE);
						tipText.setVisibility(View.VISIBLE);
						if (cityName == null || cityName.trim().length() == 0) {
							tipText.setText("暂无活动信息");
						} else {
							tipText.setText("暂无 " + cityName + " 地区的活动信息");
						}
					}
				}
			} else {
				if (secondPage != null && secondPage.hasMore()) {
					listView.setLoadMoreEnabled(true);
				} else {
					listView.setLoadMoreEnabled(false);
				}
				if (secondPage != null) {
					List<Act> acts = secondPage.getList();
					if (acts != null && acts.size() > 0) {
						tipText.setVisibility(View.GONE);
						if (secondPage.getPage() != 1 && secondAdapter != null) {
							listView.stopLoadMore();
							secondAdapter.addActs(acts);
							secondAdapter.notifyDataSetChanged();
						} else {
							secondAdapter = new ActListAdapter2(this, acts);
							listView.setAdapter(secondAdapter);
						}
					} else {
						listView.setVisibility(View.GONE);
						tipText.setVisibility(View.VISIBLE);
						if (cityName == null || cityName.trim().length() == 0) {
							tipText.setText("暂无活动信息");
						} else {
							tipText.setText("暂无 " + cityName + " 地区的活动信息");
						}
					}
				}
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
	}
	
	@Override
	public boolean onClick(View v) {
		// The back button is handled before super.onClick, and any click the base class reports as
		// handled stops here.
		int id = v.getId();
		if (id == R.id.backBtn) {
			onBackPressed();
			return true;
		} else { 
			if (super.onClick(v)) {
				return true;
			}
		}
		if (id == R.id.city) {
			if (requesting) {
				return true;
			}
			// use the cached city list if present, otherwise fetch it
			String value = PageDataDao.getPageData(91);
			// Passes the cached text to handleResponse under tag 1001, the same tag the network
			// request uses.
			if (value != null && value.trim().length() > 0) {
				handleResponse(value, new ActCityDataType(this).getType(), 1001);
			} else {
				request("APP001", null, 
						new ActCityPageType(this).getType(), "03", false, 1001);
			}
			return true;
		} else if (id == R.id.type1btn) {
			if (requesting) {
				return true;
			}
			// Switching tabs restores that tab's keyword and colours. A cached list rebuilds the
			// adapter without any request; a null list clears the page and fetches page 1.
			isFirstTab = true;
			if (firstKeyword != null && firstKeyword.length() > 0) {
				searchEdit.setText(firstKeyword);
			} else {
				searchEdit.setText("");
			}
			typeOneButton.setTextColor(selectedColor);
			typeTwoButton.setTextColor(unselectedColor);
			if (firstList == null) {
				loadingView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				tipText.setVisibility(View.GONE);
				firstPage = null;
				loadPage(1);
			} else {
				if (firstList.size() > 0) {
					loadingView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					tipText.setVisibility(View.GONE);
				} else {
					loadingView.setVisibility(View.GONE);
					listView.setVisibility(View.GONE);
					tipText.setVisibility(View.VISIBLE);
				}
				adapter = new ActListAdapter(this, firstList);
				listView.setAdapter(adapter);
			}
			if (firstPage != null && firstPage.hasMore()) {
				listView.setLoadMoreEnabled(true);
			} else {
				listView.setLoadMoreEnabled(false);
			}
			return true;
		} else if (id == R.id.type2btn) {
			if (requesting) {
				return true;
			}
			isFirstTab = false;
			if (secondKeyword != null && secondKeyword.length() > 0) {
				searchEdit.setText(secondKeyword);
			} else {
				searchEdit.setText("");
			}
			typeOneButton.setTextColor(unselectedColor);
			typeTwoButton.setTextColor(selectedColor);
			if (secondList == null) {
				secondPage = null;
				loadingView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				tipText.setVisibility(View.GONE);
				loadPage(1);
			} else {
				if (secondList != null && secondList.size() > 0) {
					loadingView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					tipText.setVisibility(View.GONE);
				} else {
					loadingView.setVisibility(View.GONE);
					listView.setVisibility(View.GONE);
					tipText.setVisibility(View.VISIBLE);
				}
				secondAdapter = new ActListAdapter2(this, secondList);
				listView.setAdapter(secondAdapter);
			}
			if (secondPage != null && secondPage.hasMore()) {
				listView.setLoadMoreEnabled(true);
			} else {
				listView.setLoadMoreEnabled(false);
			}
			return true;
		} else if (id == R.id.searchBtn) {
			// Search saves the box text as the current tab's keyword and restarts the list from
			// page 1.
			if (isFirstTab) {
				firstKeyword = searchEdit.getText().toString();
			} else {
				secondKeyword = searchEdit.getText().toString();
			}
			loadPage(1);
			return true;
		}
		return false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act);
		// The tab colours are read once here, and onClick swaps them between the two tab buttons.
		selectedColor = getResources().getColor(R.color.black);
		unselectedColor = getResources().getColor(R.color.tab_unsel_font);
		listView = (XListView) findViewById(R.id.listView);
		listView.setLoadMoreListener(this);
		tipText = (TextView) findViewById(R.id.tipInfo);
		cityButton = (Button) findViewById(R.id.city);
		loadingView = findViewById(R.id.loading);
		typeOneButton = (Button) findViewById(R.id.type1btn);
		typeTwoButton = (Button) findViewById(R.id.type2btn);
		cityButton = (Button) findViewById(R.id.city);
		searchEdit = (AutoCompleteTextView) findViewById(R.id.searchEditText);
		// Runs last because loadFromIntent labels cityButton, and the loadPage call it makes reads
		// searchEdit and changes the views looked up above.
		loadFromIntent();
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A reused instance re-reads the region from the new intent and reloads page 1.
		loadFromIntent();
	}
}

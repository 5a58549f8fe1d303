/*
 * Shows a paged list of merchants fetched from a server API, filtered by category type, region and
 * a search keyword. onCreate reads the filters from intent extras and calls loadPage(1). The base
 * class passes each reply to shouldHandleResult, which keeps the page or city data, and then to
 * onRequestSuccess, which fills or extends the list. The city button gets city data from a local
 * cache or from request APP001 under tag 1001 and opens a picker. The picked region comes back
 * through onThreeValues, which reloads page 1, and the list's load-more asks for the following
 * pages.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.adapter.MerchantListAdapter;
import com.draneza.yntour.app.YnBocApp;
import com.draneza.yntour.callback.ThreeStringCallback;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.db.PageDataDao;
import com.draneza.yntour.db.SearchLogDao;
import com.draneza.yntour.model.CityItem;
import com.draneza.yntour.model.CityPageData;
import com.draneza.yntour.model.Merchant;
import com.draneza.yntour.model.MerchantPageData;
import com.draneza.yntour.model.Page;
import com.draneza.yntour.model.RespResult;
import com.draneza.yntour.popup.AppUtils;
import com.draneza.yntour.popup.DialogHelper;
import com.draneza.yntour.widget.CityPickerDialog;
import com.draneza.yntour.widget.list.LoadMoreListener;
import com.draneza.yntour.widget.list.XListView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MerchantActivity extends BaseActivity implements
		ThreeStringCallback, LoadMoreListener {
	MerchantListAdapter adapter;
	View searchLayout;
	AutoCompleteTextView searchEditText;

	private Page<Merchant> pageData;

	/**
	 * When true, the APP029 API is used instead of APP003, a back button replaces the city button,
	 * and loadPage leaves out the region and keyword parameters.
	 */
	Boolean isBusinessCenter = false;

	private TextView titleText;
	private TextView tipText;
	private XListView listView;
	private View backButton;
	private Button cityButton;
	private View loadingView;
	private View listLayout;
	private String apiCode;

	private String type = "AA";
	private String type2 = "AAA";
	/**
	 * Region filters. Empty and "A" both mean unset, and loadPage sends "A" for either.
	 */
	private String city;
	private String province;
	private String district;

	private List<String> suggestions;
	/**
	 * Set from the isFJ extra; when true, loadPage adds fj=Y to list requests.
	 */
	private boolean fjOnly = false;

	/**
	 * First labels the city button from the current city. Then, when an intent is given, it
	 * replaces city from the intent's extras and relabels. Example: an intent with cx_city "X" and
	 * no "city" extra leaves city as "X"; with neither extra, city becomes "" and the button shows
	 * the placeholder label.
	 */
	private void updateCityButton(Intent intent) {
		if (isBusinessCenter) {
			cityButton.setVisibility(View.GONE);
			backButton.setVisibility(View.VISIBLE);
		} else {
			backButton.setVisibility(View.GONE);
			cityButton.setVisibility(View.VISIBLE);
		}
		if (cityButton != null) {
			cityButton.setOnTouchListener(touchListener);
			// Here "A", onCreate's default, also counts as no city.
			if (city == null || "".equals(city) || "A".equals(city)) {
				cityButton.setText("地域筛选");
			} else {
				cityButton.setText(city);
			}
		}

		if (intent != null) {
			city = intent.getStringExtra("city");
			// Without a "city" extra, the cx_city extra onCreate reads names the city.
			if (city == null)
				city = intent.getStringExtra("cx_city");
			if (city == null)
				city = "";
		}

		if (cityButton != null) {
			cityButton.setOnTouchListener(touchListener);
			if (city == null || "".equals(city)) {
				cityButton.setText("地域筛选");
			} else {
				cityButton.setText(city);
			}
		}

	}

	private CityPageData cityPageData;

	/**
	 * Null-safe concatenation used only to compare regions; for example (null, "B", "C") gives
	 * "BC".
	 */
	private static String joinRegion(String p, String c, String dist) {
		p = p == null ? "" : p;
		c = c == null ? "" : c;
		dist = dist == null ? "" : dist;
		return p + c + dist;
	}

	/**
	 * Builds request parameters for one page of 20 rows. Every region parameter starts as "A" and
	 * stays that way for the business-center API.
	 */
	void loadPage(int page) {
		Type token = new MerchantPageToken(this).getType();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("rem", AppUtils.getDeviceInfo());
		params.put("page", page);
		params.put("page_size", 20);
		params.put("type1", type);
		params.put("type2", type2);
		params.put("cx_city2", "A");
		params.put("cx_city", "A");
		params.put("cx_province", "A");

		if (isBusinessCenter == false) {
			if (province == null || province.length() <= 0) {
				params.put("cx_province", "A");
			} else {
				params.put("cx_province", province);
			}

			if (district == null || district.length() <= 0) {
				params.put("cx_city2", "A");
			} else {
				params.put("cx_city2", district);
			}

			if (city == null || city.length() <= 0) {
				params.put("cx_city", "A");
			} else {
				// A concrete city with no province borrows the application's province and stores
				// it in the field, so later requests keep it.
				if (!"A".equals(city) && //
						(province == null || province.length() == 0 || province
								.equals("A"))) {
					province = ((YnBocApp) getApplication()).getProvince();
					params.put("cx_province", province);
				}
				params.put("cx_city", city);
			}

			if (fjOnly) {
				params.put("fj", "Y");
			}

			// The trimmed keyword is written to the search log before it is sent as gjz.
			String key = searchEditText.getText().toString().trim();
			SearchLogDao.addSearchKey(key);
			params.put("gjz", key);
		}

		// Catches a null put by the application-province branch above, so cx_province is not sent
		// as null.
		if (params.get("cx_province") == null) {
			params.put("cx_province", "A");
		}

		tipText.setVisibility(View.GONE);
		// Later pages load quietly below the list, while page 1 swaps the list for the loading
		// view until onRequestSuccess brings it back.
		if (page > 1) {
			initialized = true;
			requestSilently(apiCode, params, token, "03", false);
		} else {
			loadingView.setVisibility(View.VISIBLE);
			listLayout.setVisibility(View.GONE);
			initialized = false;
			requestSilently(apiCode, params, token, "03", false);
		}
	}

	@Override
	protected final void onDataLoaded(String jsonData, int tag) {
		switch (tag) {
		case 1001:// 缓存城市数据
			PageDataDao.savePageData(91, jsonData);
			break;
		default:
			break;
		}
	}

	/**
	 * Called back by the city picker. Picking all clears every level and resets the label;
	 * otherwise the label shows the most specific non-empty level.
	 */
	public final void onThreeValues(String _province, String _city,
			String _district) {
		boolean quanbu = ("全部城市".equals(_province)) || ("全部".equals(_province));
		if (quanbu) {
			_province = _city = _district = "";
			cityButton.setText("地域筛选");
		} else {
			if (_district != null && _district.length() > 0) {
				cityButton.setText(_district);
			} else if (_city != null && _city.length() > 0) {
				cityButton.setText(_city);
			} else if (_province != null && _province.length() > 0) {
				cityButton.setText(_province);
			}
		}

		DialogHelper.dismissAll();

		String oldRegion = joinRegion(province, city, district);
		String newRegion = joinRegion(_province, _city, _district);
		// The reload is skipped only when both regions are non-empty and equal. For example,
		// picking the same province, city and district again does nothing, while picking all gives
		// an empty region and always reloads.
		if (oldRegion.length() > 0 && newRegion.length() > 0) {
			if (oldRegion.equals(newRegion)) {
				return;
			}
		}

		province = _province;
		city = _city;
		district = _district;
		loadPage(1);
	}

	@Override
	protected final boolean shouldHandleResult(RespResult result, int tag) {

		if (result instanceof CityPageData) {
			cityPageData = (CityPageData) result;
		} else if (result instanceof MerchantPageData) {
			MerchantPageData requestResult = (MerchantPageData) result;
			pageData = requestResult.getBody();
		}

		return true;
	}

	@Override
	public final void onLoadMore() {
		// While a request is in flight, the load-more spinner is stopped instead of a second
		// request being sent.
		if (requesting) {
			listView.stopLoadMore();
			return;
		}
		loadPage(pageData.getPage() + 1);
	}

	@Override
	public final void onRequestSuccess(String message, int tag) {
		// Tag 1001 carries the city list; it opens the picker with this activity as the callback.
		if (tag == 1001) {
			clicked = true;
			List<CityItem> cities = cityPageData.getBody().getPc();

			CityPickerDialog d = new CityPickerDialog();
			d.show(this, "切换城市", cities, this);
		} else {
			searchLayout.setVisibility(View.GONE);
			clicked = false;
			loadingView.setVisibility(View.GONE);
			listLayout.setVisibility(View.VISIBLE);

			// For an empty result, the list is hidden and a tip names the region, leaving out a
			// district of "A".
			if (pageData.getCnt() <= 0) {
				listView.setVisibility(View.GONE);
				tipText.setVisibility(View.VISIBLE);

				if (//
				(district == null && //
				this.city == null) //
				) {
					tipText.setText("暂时没有 " + province + " 商户信息");
				} else if (//
				(district == null && //
				this.city != null) //
				) {
					tipText.setText("暂时没有 " + province + this.city + " 商户信息");
				} else {
					if ("A".equals(district)) {
						tipText.setText("暂时没有 " + province + this.city + " 商户信息");
					} else {
						tipText.setText("暂时没有 " + province + this.city + district
								+ " 商户信息");
					}
				}
				return;
			}

			listView.setVisibility(View.VISIBLE);
			tipText.setVisibility(View.GONE);

			if (pageData.hasMore()) {
				listView.setLoadMoreEnabled(true);
			} else {
				listView.setLoadMoreEnabled(false);
			}

			// The adapter is built on the first reply. After that, page 1 replaces the rows (a new
			// filter or search) and later pages are appended.
			if (adapter == null) {
				adapter = new MerchantListAdapter(this, pageData.getList());
				listView.setAdapter(adapter);
			} else {
				if (pageData.getPage() == 1) {
					adapter.setMerchants(pageData.getList());
				} else {
					listView.stopLoadMore();
					adapter.addMerchants(pageData.getList());
				}
			}

		}
	}

	@SuppressWarnings("deprecation")
	public boolean onClick(View v) {
		// Handling by the base class comes first, and ids not handled here return false.
		if (super.onClick(v)) {
			return true;
		}

		int viewId = v.getId();

		// Tapping the top bar hides the search bar and, when the list is shown, scrolls to the
		// first row.
		if (viewId == R.id.topLayout) {
			searchLayout.setVisibility(View.GONE);

			if (listLayout.getVisibility() == View.GONE) {
				return true;
			}

			listView.setSelection(0);
			searchLayout.setVisibility(View.GONE);
			return true;
		}

		// Ignored while the first page is loading.
		if (viewId == R.id.searchImage) {
			if (loadingView.getVisibility() == View.VISIBLE) {
				return true;
			}

			if (searchLayout.getVisibility() == View.GONE) {
				searchLayout.setVisibility(View.VISIBLE);
			} else {
				searchLayout.setVisibility(View.GONE);
			}
			return true;
		}

		if (viewId == R.id.searchBtn) {
			loadPage(1);
			searchLayout.setVisibility(View.GONE);
			return true;
		}

		// Ignored while the first page is loading. Cached city JSON is passed to handleResponse
		// with tag 1001; without a cache, APP001 is requested under the same tag.
		if (viewId == R.id.city) {
			if (loadingView.getVisibility() == View.VISIBLE) {
				return true;
			}

			String json = PageDataDao.getPageData(91);

			if (json != null && json.trim().length() > 0) {
				Type token = new MerchantCityPageToken(this).getType();
				handleResponse(json, token, 1001);
			} else {
				request("APP001", null, //
						new MerchantCityRequestPageToken(this).getType(), //
						"03", //
						false, 1001);
			}

			searchLayout.setVisibility(View.GONE);
			return true;
		}

		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merchant);

		Intent intent = getIntent();
		if (intent != null) {
			// Extras choose the API and the filters; missing or empty values fall back to "AA",
			// "AAA" and "A".
			isBusinessCenter = intent
					.getBooleanExtra("isBusinessCenter", false);
			if (isBusinessCenter)
				apiCode = "APP029";
			else
				apiCode = "APP003";

			type = intent.getStringExtra("type");
			if (type == null || "".equals(type)) {
				type = "AA";
			}

			type2 = intent.getStringExtra("type2");
			if (type2 == null || "".equals(type2)) {
				type2 = "AAA";
			}

			city = intent.getStringExtra("cx_city");
			if (city == null || "".equals(city)) {
				city = "A";
			}

			district = intent.getStringExtra("cx_city2");
			if (district == null || "".equals(district)) {
				district = "A";
			}

			province = intent.getStringExtra("cx_province");
			if (province == null || "".equals(province)) {
				province = "A";
			}
			fjOnly = intent.getBooleanExtra("isFJ", false);
		}

		titleText = (TextView) findViewById(R.id.headTitle);
		tipText = (TextView) findViewById(R.id.tipInfo);
		listLayout = findViewById(R.id.listLayout);
		searchLayout = listLayout.findViewById(R.id.searchLayout);
		searchEditText = (AutoCompleteTextView) searchLayout
				.findViewById(R.id.searchEditText);
		loadingView = findViewById(R.id.loading);

		// Maps the type code to a title prefix; an unknown code leaves the title as the suffix
		// alone.
		String _value = "";
		if (type == null || type.trim().length() == 0) {
			_value = null;
		} else if ("AA".equals(type)) {
			_value = "商户";
		} else if ("01".equals(type)) {
			_value = "景点";
		} else if ("02".equals(type)) {
			_value = "酒店";
		} else if ("03".equals(type)) {
			_value = "美食";
		} else if ("04".equals(type)) {
			_value = "购物";
		} else if ("05".equals(type)) {
			_value = "娱乐";
		} else if ("06".equals(type)) {
			_value = "交通";
		} else {
			_value = null;
		}

		titleText.setText((_value == null ? "" : _value) + "列表");

		listView = ((XListView) listLayout.findViewById(R.id.listView));
		listView.setLoadMoreEnabled(false);
		listView.setLoadMoreListener(this);
		listView.setOnItemClickListener(new MerchantItemClickListener(this));

		cityButton = ((Button) findViewById(R.id.city));
		backButton = findViewById(R.id.backBtn);
		// Runs after cityButton and backButton are found, because it sets their visibility.
		updateCityButton(getIntent());

		searchEditText.setText("");

		searchEditText.setOnEditorActionListener(new MerchantEditorActionListener(this));

		// 搜索记录提示
		suggestions = SearchLogDao.getSearchLogs();

		// Keys from the search log feed the autocomplete suggestions of the search box.
		ArrayAdapter<String> _adapter = new ArrayAdapter<String>(
				getBaseContext(), R.layout.auto_complete_list_item, suggestions);
		searchEditText.setAdapter(_adapter);

		loadPage(1);

	}

	@Override
	public void onNewIntent(Intent intent) {
		// A new intent only updates city and the button label; the list is not reloaded here.
		super.onNewIntent(intent);
		updateCityButton(intent);
	}

}

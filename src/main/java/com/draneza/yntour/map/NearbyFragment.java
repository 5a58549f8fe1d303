/*
 * Shows Merchant, Act or Integral records near the device as map markers, filtered by a category
 * picker, a region picker and an optional keyword. refresh binds the views once and starts
 * location updates. Each fix in onReceiveLocation centres the map and calls queryMerchants. The
 * response then passes through onResultReady, which stores it by request code, onDataLoaded, which
 * saves the city JSON, and onRequestEnd, which draws markers with showMarkers or opens the city
 * picker. The fields typeCode, province, city and district hold the current filter, shared by the
 * pickers, the query and the list button.
 */
package com.draneza.yntour.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.draneza.yntour.R;
import com.draneza.yntour.adapter.CityAdapter;
import com.draneza.yntour.act.ActInfoActivity;
import com.draneza.yntour.act.IntegralDetailsActivity;
import com.draneza.yntour.act.MerchantActivity;
import com.draneza.yntour.act.MerchantInfoActivity;
import com.draneza.yntour.act.RoutePlanSearchActivity;
import com.draneza.yntour.app.YnBocApp;
import com.draneza.yntour.db.PageDataDao;
import com.draneza.yntour.callback.TextCallback;
import com.draneza.yntour.callback.ThreeStringCallback;
import com.draneza.yntour.popup.AppUtils;
import com.draneza.yntour.popup.DialogHelper;
import com.draneza.yntour.popup.LogUtils;
import com.draneza.yntour.popup.OrderUtils;
import com.draneza.yntour.model.Act;
import com.draneza.yntour.model.ActPageData;
import com.draneza.yntour.model.CityItem;
import com.draneza.yntour.model.CityPageData;
import com.draneza.yntour.model.Integral;
import com.draneza.yntour.model.IntegralPageData;
import com.draneza.yntour.model.Merchant;
import com.draneza.yntour.model.MerchantPageData;
import com.draneza.yntour.model.Page;
import com.draneza.yntour.model.RespResult;
import com.draneza.yntour.widget.CityPickerDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click, radio, location, category-pick (TextCallback) and region-pick
 * (ThreeStringCallback) listener, so one instance receives every UI and location event for the map
 * screen.
 */
public class NearbyFragment extends BaseFragment implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, BDLocationListener, TextCallback,
        ThreeStringCallback {

    private View rootView;

    private MapView mapView;

    BaiduMap baiduMap;
    private TextView typeText;
    private LinearLayout cityLayout;
    private LinearLayout typeLayout;
    TextView cityText;
    LinearLayout summaryLayout;
    private TextView nameText;
    private TextView juliText;
    private TextView merAbsText;
    private TextView goThereText;
    private View searchLayout;
    private EditText searchEditText;
    private TextView detailsText;
    private Button searchButton;
    private LocationClient locationClient;

    /**
     * Latest fix, with its radius forced to 50; passed to route planning by the goThere click, and
     * still null until the first fix arrives.
     */
    private BDLocation myLocation;
    /**
     * Current region filter; onThreeValues sets it, onReceiveLocation overwrites province and
     * city, and queryMerchants may replace province from the app.
     */
    String province;
    private String district;
    String city;

    /**
     * Set from each fix and used as the centre when the map is moved to the device.
     */
    private LatLng currentLatLng;

    /**
     * Passed to the LocationClient options in refresh together with coordType.
     */
    private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;
    private String coordType = "gcj02";

    /**
     * Category code from OrderUtils.mapCategoryToCode; "1" selects Integral queries, "2" or "3"
     * Act queries, anything else Merchant queries, and the details click branches on the same
     * values.
     */
    String typeCode = "2";

    /**
     * The selected* fields are read by the goThere and details clicks to decide what to open;
     * showMarkers resets selectedMarker whenever markers are redrawn.
     */
    Marker selectedMarker = null;
    Merchant selectedMerchant = null;
    Act selectedAct = null;
    Integral selectedIntegral = null;

    /**
     * Lets the empty-merchant toast appear at most once per query; queryMerchants sets it to true,
     * and it is cleared once the toast shows or when the city filter is tapped.
     */
    private boolean shouldToastEmpty = true;
    /**
     * Set by onRequestEnd for merchant responses; when true, onReceiveLocation re-queries only if
     * the city has changed.
     */
    private boolean noMerchantsFound = false;
    private String lastCity;
    // 记录商户查询时的城市

    boolean pendingFirstQuery = true;

    /**
     * Log tag for LogUtils debug output.
     */
    String TAG = NearbyFragment.class.getSimpleName();
    private PopupWindow popupWindow;
    /**
     * Cached in onAttach; appContext is the context used to build every Intent in onClick.
     */
    private Activity hostActivity;
    private Context appContext;

    /**
     * The most recent city list response; showCityPicker reads its body's pc list, and onClick
     * fetches it again if it is missing or empty.
     */
    private CityPageData cityPageData;
    private Page<Merchant> merchantPage;

    private IntegralPageData integralPageData;

    private ActPageData actPageData;
    private View spacingView;
    private ImageView relocationButton, listButton;

    public NearbyFragment() {
        super();
    }

    /**
     * Builds the fragment with an "index" argument of 1 and mode 1; onAttach applies mode 1 again.
     */
    public static BaseFragment newInstance() {
        BaseFragment fragment = new NearbyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", 1);
        fragment.setArguments(bundle);
        fragment.setMode(1);

        return fragment;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        // Uses getActivity() rather than the parameter; both refer to the same host activity
        // during onAttach.
        this.hostActivity = this.getActivity();
        this.appContext = this.hostActivity.getApplicationContext();

        setMode(1);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        try {
            // Inflates without a parent, so nothing is attached here; every view is found and
            // wired later in refresh.
            this.rootView = inflater.inflate(R.layout.fragment_near, null);
        } catch (Exception | Error e) {
        }

        return this.rootView;
    }

    /**
     * Marker options from the latest showMarkers call, kept in list order, with skipped records
     * left out.
     */
    List<OverlayOptions> overlayOptions;

    private OverlayManager overlayManager;

    /**
     * Redraws the map from a list of Integral, Act or Merchant records. An empty or null list
     * still clears the map, so a result with no records removes the old markers. Any item that is
     * neither Integral nor Act is cast to Merchant.
     */
    private void showMarkers(List dataList) {
        if (baiduMap != null) {
            // Clearing first stops markers from a previous category or region mixing with the new
            // ones.
            baiduMap.clear();
        }
        selectedMarker = null;

        if (dataList == null || dataList.size() == 0) {
            return;
        }
        overlayOptions = new ArrayList<OverlayOptions>();

        for (int i = 0; i < dataList.size(); i++) {


            LatLng ll = null;
            Bundle extraInfo = new Bundle();
            Object o = dataList.get(i);

            if (o instanceof Integral) {
                Integral integral = (Integral) o;
                // Integral coordinates arrive as strings; a null or unparsable value leaves merLat
                // or merLon null and the record is skipped below.
                String merLatStr = integral.getMer_lat();
                String merLonStr = integral.getMer_lon();
                double lon = 0, lat = 0;
                Double merLat = null;
                Double merLon = null;
                if (merLatStr != null) {
                    try {
                        merLat = Double.parseDouble(merLatStr);
                    } catch (Exception e) {
                    }
                }
                if (merLonStr != null) {
                    try {
                        merLon = Double.parseDouble(merLonStr);
                    } catch (Exception e) {
                    }
                }

                if (merLat == null || merLon == null) {
                    continue;
                }

                lon = merLon;
                lat = merLat;

                ll = new LatLng(lat, lon);
                extraInfo.putSerializable("m", integral);
            } else if (o instanceof Act) {
                Act act = (Act) o;
                String merLatStr = act.getMer_lat();
                String merLonStr = act.getMer_lon();
                double lon = 0, lat = 0;
                Double merLat = null;
                Double merLon = null;
                if (merLatStr != null) {
                    try {
                        merLat = Double.parseDouble(merLatStr);
                    } catch (Exception e) {
                    }
                }
                if (merLonStr != null) {
                    try {
                        merLon = Double.parseDouble(merLonStr);
                    } catch (Exception e) {
                    }
                }

                if (merLat == null || merLon == null) {
                    continue;
                }

                lon = merLon;
                lat = merLat;

                ll = new LatLng(lat, lon);
                extraInfo.putSerializable("m", act);
            } else {
                // Merchant coordinates are already Doubles, so only a null check is needed.
                Merchant mchtData = (Merchant) o;
                Double merLat = mchtData.getMer_lat();
                Double merLon = mchtData.getMer_lon();
                if (merLat == null || merLon == null) {
                    continue;
                }

                ll = new LatLng(merLat, merLon);
                extraInfo.putSerializable("m", mchtData);
            }

            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_mark);

            LogUtils.logDebug(TAG, "经度:" + ll.longitude + ",纬度:" + ll.latitude);

            // The title is the 1-based position in the incoming list, not among drawn markers: if
            // item 0 has no coordinates, the first marker is titled "2". extraInfo carries the
            // source record under key "m".
            MarkerOptions options = new MarkerOptions().position(ll)
                    .icon(bitmap).title((i + 1) + "").extraInfo(extraInfo);

            overlayOptions.add(options);
            // Markers are added directly only while the map is shown; overlayOptions is filled
            // either way.
            if (baiduMap != null && mapView.isShown()) {

                baiduMap.addOverlay(options);
            }
        }

        // Replaces the previous overlay manager after the loop, then adds its overlays and zooms
        // the camera to fit their span.
        if (overlayManager != null) {
            overlayManager.removeFromMap();
        }
        overlayManager = new MarkerOverlayManager(NearbyFragment.this, baiduMap);
        overlayManager.addToMap();
        overlayManager.zoomToSpan();
    }

    /**
     * Concatenates the strings, treating null as empty, for region comparison: (null, "X", "") and
     * ("", "X", null) both give "X", so onThreeValues sees no change between them.
     */
    private static String joinNonNull(String... strings) {
        String str = "";
        for (String s : strings) {
            if (s == null) {
                s = "";
            }
            str += s;
        }
        return str;
    }

    /**
     * 显示城市列表
     */
    private void showCityPicker() {
        // pendingFirstQuery is reset here and cleared by every queryMerchants call.
        pendingFirstQuery = true;

        // Without a loaded city list nothing is shown; the cityLayout click fetches the list first
        // and this method runs again from onRequestEnd.
        if (cityPageData != null) {
            List<CityItem> cityList = cityPageData.getBody()
                    .getPc();
            CityPickerDialog cityPickerDialog = new CityPickerDialog();

            // Passes this fragment as the callback, so the chosen province, city and area come
            // back through onThreeValues.
            cityPickerDialog.show(getHostActivity(), "切换城市", cityList, this);
        }
    }

    /**
     * Called by CityAdapter when a category row is picked; hides the summary, updates the label,
     * and re-queries only when the mapped code differs from typeCode or typeCode is empty.
     */
    @Override
    public final void onTextSelected(final String text) {
        summaryLayout.setVisibility(View.GONE);
        if ("全部商户".equals(text)) {
            typeText.setText("全部商户");
        } else {
            typeText.setText(text);
        }

        DialogHelper.dismissAll();

        String code = OrderUtils.mapCategoryToCode(text);
        if (typeCode == null || typeCode.length() <= 0
                || !typeCode.equals(code)) {
            // The map is cleared before the new query so old-category markers vanish even if the
            // response is empty.
            baiduMap.clear();

            typeCode = code;
            // preferCache is true, so the request goes through requestWithParams.
            queryMerchants(true);
        }
    }

    /**
     * The summary fills a shared panel; the Act and Integral variants hide the goThere link and
     * spacing, so route planning is offered only for merchants.
     */
    public final void showActSummary(final String title,
                                     final Act act) {

        // The header is the marker title, "、", then the record name; for example, title "3" gives
        // "3、" followed by the name.
        this.nameText.setText(title + "、" + act.getHd_name());
        this.juliText.setText(act.getJuli());
        this.merAbsText.setText(act.getHd_name());
        this.summaryLayout.setVisibility(View.VISIBLE);
        this.spacingView.setVisibility(View.GONE);
        this.goThereText.setVisibility(View.GONE);
    }

    public final void showIntegralSummary(final String title,
                                          final Integral integral) {

        this.nameText.setText(title + "、" + integral.getJf_name());
        this.juliText.setText(integral.getJuli());
        this.merAbsText.setText(integral.getAddress());
        this.summaryLayout.setVisibility(View.VISIBLE);
        this.spacingView.setVisibility(View.GONE);
        this.goThereText.setVisibility(View.GONE);
    }

    public final void showMerchantSummary(final String title,
                                          final Merchant merchant) {

        this.nameText.setText(title + "、" + merchant.getMerchant_name());
        this.juliText.setText(merchant.getJuli());
        this.merAbsText.setText(merchant.getMer_abs());
        this.summaryLayout.setVisibility(View.VISIBLE);
        this.spacingView.setVisibility(View.VISIBLE);
        this.goThereText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onThreeValues(String prov, String city, String area) {

        if ("全部城市".equals(prov) || "全部".equals(prov)) {
            prov = city = area = "";
            cityText.setText("地域筛选");
        } else {
            if (area != null && area.length() > 0) {
                cityText.setText(area);
            } else if (city != null && city.length() > 0) {
                cityText.setText(city);
            } else if (prov != null && prov.length() > 0) {
                cityText.setText(prov);
            }
        }
        DialogHelper.dismissAll();

        // Comparing the joined strings makes re-picking the same region a no-op, with no map clear
        // or request.
        String currText = joinNonNull(this.province, this.city, this.district);
        if (currText.equals(joinNonNull(prov, city, area))) {
            return;
        }

        this.baiduMap.clear();

        this.province = prov;
        this.city = city;
        this.district = area;

        queryMerchants(true);
    }

    /**
     * Builds the request map from the current filter and sends it to one of three endpoints by
     * typeCode. preferCache true uses requestWithParams with the *PageListType tokens; false uses
     * startRequest with the *PageType tokens. The request code (10020, 10021 or 10022) tells
     * onResultReady and onRequestEnd how to handle the response.
     */
    public final void queryMerchants(final boolean preferCache) {
        // A new query may toast an empty result again.
        shouldToastEmpty = true;
        pendingFirstQuery = false;
        Map<String, Object> options = new HashMap<String, Object>();
        options.put("rem", AppUtils.getDeviceInfo());
        options.put("page", 1);
        options.put("page_size", 20);

        // Only codes of two or more characters go into type1; the single-character codes "1", "2"
        // and "3" send "AA" and are told apart by the endpoint chosen below.
        if (typeCode != null && typeCode.length() >= 2) {
            options.put("type1", typeCode);
        } else {
            options.put("type1", "AA");
        }

        options.put("type2", "AAA");
        // A null, empty or "全部" province is sent as "A"; the same "A" fallback is used for
        // district and city below.
        if (province != null) {
            if (province.length() == 0 || "全部".equals(province)) {
                options.put("cx_province", "A");
            } else {
                options.put("cx_province", province);
            }
        } else {
            options.put("cx_province", "A");
        }

        if (district != null && district.length() != 0) {
            options.put("cx_city2", district);
        } else {
            options.put("cx_city2", "A");
        }

        if (city != null && city.length() != 0) {
            // When a real city is set but the province is missing or "A", the app's stored
            // province is used and also written back to the province field. If the app returns
            // null, the check after this block turns cx_province back into "A".
            if (!"A".equals(city) && (province == null || province.length() == 0 || province.equals("A"))) {
                YnBocApp app = getApp();
                if (app != null) {
                    province = app.getProvince();
                    options.put("cx_province", province);
                }

            }
            options.put("cx_city", city);
        } else {
            options.put("cx_city", "A");
        }

        if (options.get("cx_province") == null) {
            options.put("cx_province", "A");
        }

        options.put("fj", "Y");
        // The keyword is sent only while the search bar is visible, so hiding the bar drops the
        // keyword from later queries.
        if (searchLayout != null && searchLayout.getVisibility() == View.VISIBLE) {
            // 关键字
            options.put("gjz", searchEditText.getText().toString().trim());
        }
        if (preferCache) {
            if (typeCode != null
                    && typeCode.equals("1")) {
                requestWithParams("APP012", options,
                        new IntegralPageListType(this).getType(),
                        "03", 10021);

            } else if (typeCode != null
                    && (typeCode.equals("2") || typeCode
                    .equals("3"))) {
                // Code "2" sends xs "0" and code "3" sends xs "1"; both use the same Act endpoint.
                if (typeCode.equals("2")) {
                    options.put("xs", "0");
                } else if (typeCode.equals("3")) {
                    options.put("xs", "1");
                }
                // Act queries cover a window from thirty days before now up to today, both
                // formatted as yyyyMMdd.
                String startDate = org.apache.commons.lang3.time.DateFormatUtils.format(org.apache.commons.lang3.time.DateUtils.addDays(new Date(), -30), "yyyyMMdd");
                String endDate = org.apache.commons.lang3.time.DateFormatUtils.format(new Date(), "yyyyMMdd");
                options.put("date_start", startDate);
                options.put("date_end", endDate);

                requestWithParams("APP025",
                        options, new ActPageListType(this).getType(),
                        "03",
                        10022);
            } else {

                requestWithParams("APP003",
                        options, new MerchantPageListType(this).getType(),
                        "03",
                        10020);
            }
        } else {
            if (typeCode != null
                    && typeCode.equals("1")) {
                startRequest("APP012", options,
                        new IntegralPageType(this).getType(),
                        "03", 10021);

            } else if (typeCode != null
                    && (typeCode.equals("2") || typeCode.equals("3"))) {
                String startDate = org.apache.commons.lang3.time.DateFormatUtils.format(org.apache.commons.lang3.time.DateUtils.addDays(new Date(), -30), "yyyyMMdd");
                String endDate = org.apache.commons.lang3.time.DateFormatUtils.format(new Date(), "yyyyMMdd");
                options.put("date_start", startDate);
                options.put("date_end", endDate);
                // Same xs rule as the preferCache branch, written as a ternary.
                options.put("xs", typeCode.equals("2") ? "0" : "1");
                startRequest("APP025",
                        options, new ActPageType(this).getType(),
                        "03",
                        10022);

            } else {
                startRequest("APP003",
                        options, new MerchantPageType(this).getType(),
                        "03",
                        10020);

            }
        }
    }

    @Override
    protected final boolean onResultReady(final RespResult baseResult, final int requestType) {
        if (requestType == 10020) {
            if (baseResult instanceof MerchantPageData) {
                this.merchantPage = ((MerchantPageData) baseResult).getBody();
            }

        } else if (requestType == 1001) {
            if (baseResult instanceof CityPageData) {
                this.cityPageData = (CityPageData) baseResult;
            }

        } else if (requestType == 10021) {
            if (baseResult instanceof IntegralPageData) {
                this.integralPageData = (IntegralPageData) baseResult;
            }
        } else if (requestType == 10022) {
            if (baseResult instanceof ActPageData) {
                this.actPageData = (ActPageData) baseResult;
            }
        }

        return true;
    }

    @Override
    protected final void onDataLoaded(final String jsonText, final int requestType) {
        // Only the raw city-list JSON is saved, under page key 91; other responses are not stored.
        if (requestType == 1001) {
            PageDataDao.savePageData(91, jsonText);
        }
    }

    @Override
    protected final void onRequestEnd(final int requestType) {

        if (requestType == 1001) {
            showCityPicker();
        } else if (requestType == 10020) {

            List<Merchant> merchants = this.merchantPage.getList();
            // An empty merchant list sets noMerchantsFound, which onReceiveLocation uses to limit
            // repeat queries, and shows the toast only if this query has not shown it yet.
            if (merchants.size() <= 0) {
                // This path returns before dismissLoading at the end of the method is reached.
                noMerchantsFound = true;
                if (shouldToastEmpty) {
                    shouldToastEmpty = false;

                    DialogHelper.showToast("该地区暂无对应类别的商户");
                }
                return;
            } else {
                noMerchantsFound = false;
                showMarkers(merchants);
            }

        } else if (requestType == 10021) {
            Page<Integral> integralPage = this.integralPageData.getBody();
            if (integralPage != null) {
                List<Integral> data = integralPage.getList();
                // For Integral and Act results, an empty or null list still goes through
                // showMarkers to clear the map, and the toast shows on every such response.
                if (data == null || data.size() <= 0) {
                    showMarkers(data);
                    DialogHelper.showToast("该地区暂无对应类别的商户");
                    return;
                } else {
                    showMarkers(data);
                }
            }
        } else if (requestType == 10022) {

            // If the body is null, neither markers nor toast change, and control falls through to
            // dismissLoading.
            Page<Act> actPage = this.actPageData.getBody();
            if (actPage != null) {
                List<Act> data = actPage.getList();

                if (data == null || data.size() <= 0) {
                    showMarkers(data);
                    DialogHelper.showToast("该地区暂无对应类别的商户");
                    return;
                } else {
                    showMarkers(data);
                }
            }
        }

        DialogHelper.dismissLoading();
    }

    /**
     * Binds views and starts location only while mapView is null, which is on the first call and
     * again after onDestroyView clears it; later calls do nothing.
     */
    @Override
    public final void refresh() {

        if (this.mapView == null) {
            View view = rootView.findViewById(R.id.searchImage);
            view.setOnClickListener(this);
            searchLayout = rootView.findViewById(R.id.searchLayout);
            searchEditText = (EditText) searchLayout
                    .findViewById(R.id.searchEditText);
            relocationButton = (ImageView) rootView.findViewById(R.id.relocation);
            relocationButton.setOnClickListener(this);
            listButton = (ImageView) rootView.findViewById(R.id.mList);
            listButton.setOnClickListener(this);
            View filterLayout = rootView.findViewById(R.id.filterLayout);
            cityLayout = (LinearLayout) filterLayout
                    .findViewById(R.id.cityLayout);
            cityLayout.setOnClickListener(this);
            cityText = (TextView) cityLayout.findViewById(R.id.city);
            typeLayout = (LinearLayout) filterLayout
                    .findViewById(R.id.typeLayout);
            typeLayout.setOnClickListener(this);
            typeText = (TextView) typeLayout.findViewById(R.id.mchtType);
            summaryLayout = (LinearLayout) rootView.findViewById(R.id.summary);
            nameText = (TextView) rootView.findViewById(R.id.name);
            juliText = (TextView) rootView.findViewById(R.id.juli);
            merAbsText = (TextView) rootView.findViewById(R.id.merAbs);
            goThereText = (TextView) rootView.findViewById(R.id.goThere);
            goThereText.setOnClickListener(this);
            detailsText = (TextView) rootView.findViewById(R.id.details);
            detailsText.setOnClickListener(this);
            searchButton = (Button) rootView.findViewById(R.id.searchBtn);
            searchButton.setOnClickListener(this);
            spacingView = rootView.findViewById(R.id.spacing_m);
            mapView = (MapView) rootView.findViewById(R.id.bmapView);
            mapView.showZoomControls(false);
            baiduMap = mapView.getMap();
            // 开启定位图层
            baiduMap.setMyLocationEnabled(true);

            // The marker click listener is installed only when the app object exists, together
            // with the app-level location start.
            baiduMap.setOnMapClickListener(new MapClickListener(this));
            YnBocApp app = getApp();
            if (app != null) {
                app.startLocation(new MapLocationCallback(this, app));
                this.baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
            }
            // 定位初始化
            this.locationClient = new LocationClient(this.getActivity()
                    .getApplicationContext());
            this.locationClient.registerLocationListener(this);
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(this.locationMode);
            option.setCoorType(this.coordType);
            // 是否需要地址信息
            option.setIsNeedAddress(true);
            option.setNeedDeviceDirect(true);
            // 打开gps
            option.setOpenGps(true);
            this.locationClient.setLocOption(option);

            // A client that is already running is asked for a new fix instead of being started
            // again.
            if (locationClient.isStarted()) {
                locationClient.requestLocation();
            } else {
                locationClient.start();
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Every click first closes the popup and hides the summary panel, including the goThere and
     * details clicks, which read the selected* fields instead of the panel.
     */
    @Override
    public void onClick(View v) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        if (summaryLayout != null) {
            summaryLayout.setVisibility(View.GONE);
        }

        switch (v.getId()) {
            case R.id.topLayout:
                searchLayout.setVisibility(View.GONE);
                break;
            case R.id.searchBtn:
                queryMerchants(true);

                break;
            case R.id.top_title:
                searchLayout.setVisibility(View.GONE);
                break;
            case R.id.searchImage:
                // Toggles the search bar; its visibility decides whether queryMerchants sends the
                // keyword.
                if (searchLayout.getVisibility() == View.GONE) {
                    searchLayout.setVisibility(View.VISIBLE);
                } else {
                    searchLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.typeLayout: {
                ListView mainView = (ListView) View.inflate(
                        NearbyFragment.this.getActivity(),
                        R.layout.card_list_layout, null);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mainView.setLayoutParams(lp);

                // CityItem is used only to carry each category label to CityAdapter; picking a row
                // calls onTextSelected with that label.
                List<CityItem> dataList = new ArrayList<>();
                CityItem mchtType = new CityItem();
                mchtType.setCity("最惠(惊爆)");
                dataList.add(mchtType);

                mchtType = new CityItem();
                mchtType.setCity("最惠(抢卷)");
                dataList.add(mchtType);

                mchtType = new CityItem();
                mchtType.setCity("积分");
                dataList.add(mchtType);

                mchtType = new CityItem();
                mchtType.setCity("景点");
                dataList.add(mchtType);

                mchtType = new CityItem();
                mchtType.setCity("美食");
                dataList.add(mchtType);

                mchtType = new CityItem();
                mchtType.setCity("酒店");
                dataList.add(mchtType);

                mchtType = new CityItem();
                mchtType.setCity("交通");
                dataList.add(mchtType);

                mchtType = new CityItem();
                mchtType.setCity("购物");
                dataList.add(mchtType);

                mchtType = new CityItem();
                mchtType.setCity("娱乐");
                dataList.add(mchtType);

                mchtType = new CityItem();
                mchtType.setCity("全部商户");
                dataList.add(mchtType);
                CityAdapter adapter = new CityAdapter(this.getActivity(), dataList);
                adapter.setListener(this);
                mainView.setAdapter(adapter);
                DialogHelper.showTitledViewDialog("选择商户类别", mainView);
                break;
            }
            case R.id.cityLayout:
                // Suppresses the empty-result toast while the region filter is being changed.
                shouldToastEmpty = false;

                // A missing or empty city list is fetched as request 1001; onRequestEnd then opens
                // the picker once the data is stored.
                if (cityPageData == null
                        || cityPageData.getBody() == null
                        || cityPageData.getBody().getPc() == null
                        || cityPageData.getBody().getPc().size() == 0) {
                    requestWithParams("APP001", null,
                            new CityPageType(this).getType(), "03",
                            1001);

                } else {
                    showCityPicker();

                }

                break;
            case R.id.relocation:
                LogUtils.logDebug(TAG, "点击了重定位按钮！");

                // Same start-or-request rule as in refresh; the resulting fix goes through
                // onReceiveLocation, which centres the map and queries again.
                if (locationClient.isStarted()) {
                    LogUtils.logDebug(TAG, "重新定位中......");
                    locationClient.requestLocation();
                } else {
                    LogUtils.logDebug(TAG, "定位中......");
                    locationClient.start();
                }
                break;
            case R.id.mList:
                // Opens the list screen with fixed type filters, district "A", the current city
                // and province, and the isFJ flag set.
                Intent intent = new Intent(
                        NearbyFragment.this.appContext,
                        MerchantActivity.class);

                intent.putExtra("type", "AA");
                intent.putExtra("type2", "AAA");
                intent.putExtra("city",
                        NearbyFragment.this.city);

                intent.putExtra("cx_city2", "A");
                intent.putExtra("cx_province",
                        NearbyFragment.this.province);
                intent.putExtra("isFJ", true);

                startActivity(intent);
                break;
            case R.id.goThere:
                Intent intent2 = new Intent(
                        NearbyFragment.this.appContext,
                        RoutePlanSearchActivity.class);

                // Sends the selected merchant and the last fix, which is still null if no location
                // has arrived yet.
                intent2.putExtra("merchant", selectedMerchant);
                intent2.putExtra("mBdLocation", myLocation);

                NearbyFragment.this.startActivity(intent2);
                break;
            case R.id.details:

                // Picks the detail screen from the current typeCode, using the same codes as
                // queryMerchants: "1" for Integral, "2" or "3" for Act, anything else for
                // Merchant.
                if (NearbyFragment.this.typeCode
                        .equals("1")) {
                    Intent intentDetails = new Intent(
                            NearbyFragment.this.appContext,
                            IntegralDetailsActivity.class);

                    intentDetails.putExtra("integral", selectedIntegral);

                    NearbyFragment.this.startActivity(intentDetails);
                } else if (typeCode.equals("2") || typeCode.equals("3")) {
                    Intent intentDetails = new Intent(
                            NearbyFragment.this.appContext,
                            ActInfoActivity.class);
                    intentDetails.putExtra("act", selectedAct);

                    NearbyFragment.this.startActivity(intentDetails);
                } else {
                    Intent intentDetails = new Intent(
                            NearbyFragment.this.appContext,
                            MerchantInfoActivity.class);

                    intentDetails.putExtra("mcht", selectedMerchant);

                    NearbyFragment.this.startActivity(intentDetails);
                }

                break;
            default:
                summaryLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // MapView needs its destroy call forwarded from the fragment's lifecycle. Clearing it lets
        // refresh bind a recreated view.
        if (this.mapView != null) {
            this.mapView.onDestroy();
            this.mapView = null;
        }
    }

    @Override
    public void onPause() {
        // Stops location work and pauses the map while the fragment is not visible; the mapView
        // null check skips this when refresh has not bound the views.
        super.onPause();

        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
        if (this.mapView != null) {
            this.baiduMap.setMyLocationEnabled(false);
            this.locationClient.unRegisterLocationListener(this);
            this.locationClient.stop();
            this.mapView.setVisibility(View.INVISIBLE);
            this.mapView.onPause();
        }
    }

    @Override
    public void onReceiveLocation(final BDLocation bdLocation) {

        if (!locationClient.isStarted()) {
            DialogHelper.dismissAll();
            return;
        }
        LogUtils.logDebug(TAG, "");

        if (bdLocation != null && this.mapView != null) {
            myLocation = bdLocation;
            // Overwrites the reported accuracy, so the location circle is always drawn with radius
            // 50.
            myLocation.setRadius(50);

            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(bdLocation.getDirection())
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            NearbyFragment.this.baiduMap.setMyLocationData(locData);

            currentLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            // Shares the coordinates with the app object, which queryMerchants also consults for
            // the province.
            getApp().setLatitudeLongitude(bdLocation.getLatitude(), bdLocation.getLongitude());

            String city = bdLocation.getCity();

            province = bdLocation.getProvince();
            // An empty city leaves the label unchanged but stores "", which queryMerchants then
            // sends as "A".
            if (city == null || city.length() == 0) {
                this.city = "";
            } else {
                this.city = city;
                cityText.setText(this.city);
            }

            if (baiduMap != null && mapView.isShown()) {
                MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(currentLatLng, 12);
                baiduMap.setMapStatus(status);

                LogUtils.logDebug(TAG, "成功将定位设置到地图");
            }

            // typeCode is derived again from the visible label, so the next query follows whatever
            // category is shown.
            typeCode = OrderUtils.mapCategoryToCode(typeText.getText().toString());
            // After an empty merchant result, a new query runs only when the city differs from
            // lastCity. For example, with city X and lastCity null, lastCity becomes X and a query
            // with preferCache false runs; a later fix still in X sends nothing. Otherwise every
            // fix queries with preferCache true.
            if (this.noMerchantsFound) {

                if (lastCity == null || !lastCity.equals(this.city)) {
                    lastCity = this.city;
                    this.queryMerchants(false);
                }

            } else {
                this.queryMerchants(true);
            }
        } else {
            DialogHelper.dismissAll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.mapView != null) {
            this.mapView.onResume();
            this.mapView.setVisibility(View.VISIBLE);
            // 开启定位图层
            this.baiduMap.setMyLocationEnabled(true);
            this.locationClient.registerLocationListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }
}

/*
 * Lets the user choose a start and an end point, swap them, and ask Baidu's route-plan search for
 * a transit, walking or driving route between them. onCreate takes the start point and city from a
 * BDLocation extra and the end point from a Merchant extra. Tapping either field opens
 * SelectPointActivity with request code 1 or 2, and onActivityResult writes the chosen point back.
 * Points, PlanNodes and field texts are kept as start/end pairs and swapped together. Search
 * results arrive through the RoutePlanResultListener registered in onCreate, and onDestroy
 * releases the search and the map.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.draneza.yntour.R;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.model.Merchant;
import com.draneza.yntour.popup.DialogHelper;

public class RoutePlanSearchActivity extends BaseActivity {

	BaiduMap baiduMap;
	TextView infoText;

	private String cityName;
	private LatLng startPoint;
	private LatLng endPoint;
	/**
	 * tempPoint, swapText and tempNode serve only as scratch slots while the swap branch exchanges
	 * the start and end values.
	 */
	private LatLng tempPoint;
	private String swapText;
	private PlanNode startNode;
	private PlanNode endNode;
	private PlanNode tempNode;
	private Merchant merchant;
	private MapView mapView;
	private RoutePlanSearch routeSearch;
	/**
	 * swapped flips on each successful swap. useCurrentLocation stays true while the device
	 * location from the launch extra is still one of the two points.
	 */
	private boolean swapped=false;
	private boolean useCurrentLocation = true;
	private ImageView busIcon;
	private ImageView drivingIcon;
	private ImageView walkingIcon;
	private EditText startInput;
	private EditText endInput;
	LinearLayout infoLayout;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// A cancelled pick leaves both fields and nodes as they were.
		if (resultCode != RESULT_OK) {
			return;
		}

		Bundle bundle = intent.getExtras();
		switch (requestCode) {
		// Code 1 always writes the start field, whether or not the points have been swapped.
		case 1://result from SelectPointActivity
			this.startPoint = new LatLng(bundle.getDouble("lat"), bundle.getDouble("lng"));
			startInput.setText(intent.getStringExtra("des"));
			this.startNode = PlanNode.withLocation(this.startPoint);
			// Before any swap the start field holds the device location, so a new start pick
			// replaces it and the field takes the plain-point icon.
			if (!swapped) {
				useCurrentLocation = false;
				startInput.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.route_bus_citycross_dash_air), null, null, null);
			}
			break;
		case 2://result from SelectPointActivity
			this.endPoint = new LatLng(bundle.getDouble("lat"), bundle.getDouble("lng"));
			endInput.setText(intent.getStringExtra("des"));
			this.endNode = PlanNode.withLocation(this.endPoint);
			// After a swap the device location sits in the end field, so only a swapped end pick
			// replaces it. The inner check limits the icon change to the first such pick.
			if (swapped) {
				if (useCurrentLocation) {
					useCurrentLocation = false;
					endInput.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.route_bus_citycross_dash_air), null, null, null);
				}
			}
			break;
		}
	}

	@Override
	public boolean onClick(View v) {
		// Clicks already handled by the base class end here with false.
		if (super.onClick(v)) {
			return false;
		}
		switch (v.getId()) {
		case R.id.swapButton:
			// Swapping needs both nodes. Without this check a null would move into the field that
			// the searches read.
			if (this.startNode == null || this.endNode == null) {
				DialogHelper.showToast("请先选择起点和终点");
				return false;
			}
			if (swapped) {
				swapped = false;
				startInput.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.route_bus_citycross_dash_bus), null, null, null);
				if (useCurrentLocation) {
					endInput.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_route_location), null, null, null);
				}
				else {
					endInput.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.route_bus_citycross_dash_air), null, null, null);
				}
			}
			else {
				startInput.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_route_location), null, null, null);
				endInput.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.route_bus_citycross_dash_bus), null, null, null);
				swapped = true;
			}

			// Points, nodes and field texts are exchanged together because the searches read only
			// the nodes, and these must match what the fields show.
			this.tempPoint = this.startPoint;
			this.startPoint = this.endPoint;
			this.endPoint = this.tempPoint;

			this.tempNode = this.startNode;
			this.startNode = this.endNode;
			this.endNode = this.tempNode;

			this.swapText = this.startInput.getText().toString();
			this.startInput.setText(this.endInput.getText().toString());
			this.endInput.setText(this.swapText);
			break;
		case R.id.startEditText:
			Intent startIntent = new Intent(this, SelectPointActivity.class);
			// Passing the current point lets SelectPointActivity centre on it. Without these
			// extras it falls back to its own default point.
			if (this.startPoint != null) {
				startIntent.putExtra("lat", this.startPoint.latitude);
				startIntent.putExtra("lng", this.startPoint.longitude);
			}
			// Request codes 1 and 2 must match the cases in onActivityResult.
			startActivityForResult(startIntent, 1);
			break;
		case R.id.endEditText:
			Intent endIntent = new Intent(this, SelectPointActivity.class);
			if (this.endPoint != null) {
				endIntent.putExtra("lat", this.endPoint.latitude);
				endIntent.putExtra("lng", this.endPoint.longitude);
			}
			startActivityForResult(endIntent, 2);
			break;
		case R.id.bus:
			if (this.startNode == null || this.endNode == null) {
				DialogHelper.showToast("请先选择起点和终点");
				return false;
			}
			// clear removes the previous route overlay before the next search draws one.
			baiduMap.clear();
			busIcon.setImageDrawable(getResources().getDrawable(R.drawable.common_topbar_route_bus_pressed));
			drivingIcon.setImageDrawable(getResources().getDrawable(R.drawable.common_topbar_route_car_normal));
			walkingIcon.setImageDrawable(getResources().getDrawable(R.drawable.common_topbar_route_foot_normal));

			// cityName is set only from the location extra in onCreate. Without that extra, every
			// bus search stops here, after the icons have already switched.
			if (this.cityName == null || this.cityName.length() == 0) {
				DialogHelper.showToast("路线导航失败,请重新选择起始点");
				break;
			}

			// A search call that throws shows a toast instead of crashing. Successful results
			// arrive later through RoutePlanResultListener.
			try {
				routeSearch.transitSearch((new TransitRoutePlanOption()).from(this.startNode).city(this.cityName).to(this.endNode));
			} catch (Exception e) {
				DialogHelper.showToast("路线导航失败");
			}
			break;
		case R.id.walking:
			if (this.startNode == null || this.endNode == null) {
				DialogHelper.showToast("请先选择起点和终点");
				return false;
			}
			baiduMap.clear();
			busIcon.setImageDrawable(getResources().getDrawable(R.drawable.common_topbar_route_bus_normal));
			drivingIcon.setImageDrawable(getResources().getDrawable(R.drawable.common_topbar_route_car_normal));
			walkingIcon.setImageDrawable(getResources().getDrawable(R.drawable.common_topbar_route_foot_pressed));

			try {
				routeSearch.walkingSearch((new WalkingRoutePlanOption()).from(this.startNode).to(this.endNode));
			} catch (Exception e) {
				DialogHelper.showToast("路线导航失败");
			}
			break;
		case R.id.driving:
			if (this.startNode == null || this.endNode == null) {
				DialogHelper.showToast("请先选择起点和终点");
				return false;
			}
			baiduMap.clear();
			busIcon.setImageDrawable(getResources().getDrawable(R.drawable.common_topbar_route_bus_normal));
			drivingIcon.setImageDrawable(getResources().getDrawable(R.drawable.common_topbar_route_car_pressed));
			walkingIcon.setImageDrawable(getResources().getDrawable(R.drawable.common_topbar_route_foot_normal));

			try {
				routeSearch.drivingSearch((new DrivingRoutePlanOption()).from(this.startNode).to(this.endNode));
			} catch (Exception e) {
				DialogHelper.showToast("路线导航失败");
			}
			break;
		// Unknown ids return false and handled ids return true. Failed checks also return false,
		// except the missing-city case, which breaks to true.
		default:
			return false;
		}

		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.route_plan_search);

		startInput = (EditText) findViewById(R.id.startEditText);
		endInput = (EditText) findViewById(R.id.endEditText);
		busIcon = (ImageView) findViewById(R.id.bus);
		drivingIcon = (ImageView) findViewById(R.id.driving);
		walkingIcon = (ImageView) findViewById(R.id.walking);
		infoText = (TextView) findViewById(R.id.info);
		infoLayout = (LinearLayout) findViewById(R.id.infoLayout);

		// The location extra sets the start node and the transit city. A blank address string
		// falls back to a fixed label, so the field is never empty.
		BDLocation bdLocation = getIntent().getParcelableExtra("mBdLocation");
		if (bdLocation != null) {
			useCurrentLocation = true;
			this.startPoint = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
			this.startNode = PlanNode.withLocation(this.startPoint);
			this.cityName = bdLocation.getCity();
			String locDesc = bdLocation.getAddrStr();
			if (locDesc == null || locDesc.trim().length() == 0) {
				locDesc = "我的位置";
			}
			this.startInput.setText(locDesc);
			this.startInput.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_route_location), null, null, null);
		}
		else {
			useCurrentLocation = false;
			this.startInput.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.route_bus_citycross_dash_air), null, null, null);
		}

		this.merchant = (Merchant)getIntent().getSerializableExtra("merchant");
		endInput.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.route_bus_citycross_dash_bus), null, null, null);

		// Without a merchant, endNode stays null, so swap and every search refuse until the user
		// picks an end point.
		if (this.merchant != null) {
			this.endPoint = new LatLng(this.merchant.getMer_lat(), this.merchant.getMer_lon());
			this.endNode = PlanNode.withLocation(this.endPoint);
			this.endInput.setText(this.merchant.getMerchant_name());
		}

		infoText.setText("");
		// The route info panel starts empty and hidden.
		infoLayout.setVisibility(View.GONE);

		this.mapView = (MapView)findViewById(R.id.bmapView);
		this.mapView.showZoomControls(false);
		this.baiduMap = this.mapView.getMap();
		this.baiduMap.setMyLocationEnabled(true);

		this.routeSearch = RoutePlanSearch.newInstance();
		this.routeSearch.setOnGetRoutePlanResultListener(new RoutePlanResultListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// MapView needs the activity's lifecycle forwarded to it, here and in onResume and
		// onDestroy.
		this.mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.mapView.onResume();
	}

	@Override
	protected void onDestroy() {
		// Both the search and the map are released before the activity itself is torn down.
		this.routeSearch.destroy();
		this.mapView.onDestroy();
		super.onDestroy();
	}

}

/*
 * Lets the user pick a point by panning a Baidu map and returns it to the calling activity.
 * onCreate centres the map on a point given as extras, or on a fixed default, and reverse-geocodes
 * it. It registers SelectPointMapStatusListener and SelectPointGeoCoderListener, each given this
 * activity. No code in this class assigns centerPoint or address; they are package-visible for
 * code outside it. Submit sends them back with RESULT_OK as lat, lng and des extras, the keys that
 * RoutePlanSearchActivity.onActivityResult reads.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.draneza.yntour.R;
import com.draneza.yntour.core.BaseActivity;

public class SelectPointActivity extends BaseActivity {
	private MapView mapView;
	private BaiduMap baiduMap;
	TextView infoText;
	TextView infoDetailsText;
	LatLng centerPoint;
	String address;
	GeoCoder geoCoder;

	private void centerMap(LatLng centerPoint) {
		// Every recentre uses a fixed zoom of 13.
		MapStatus mapStatus = (new MapStatus.Builder()).target(centerPoint).zoom(13).build();
		MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(mapStatus);
		this.baiduMap.setMapStatus(update);
	}

	private String logTag = SelectPointActivity.class.getSimpleName();

	@Override
	public boolean onClick(View v) {
		if (super.onClick(v)) {
			return false;
		}
		switch (v.getId()) {
		case R.id.submit:
			// No point until a lookup of the map centre has answered.
			if (this.centerPoint == null) {
				return true;
			}
			// The target class has no effect on where the result goes. setResult sends these
			// extras to the caller's onActivityResult.
			Intent intent = new Intent(this, RoutePlanSearchActivity.class);
			Bundle bundle = new Bundle();
			bundle.putDouble("lat", this.centerPoint.latitude);
			bundle.putDouble("lng", this.centerPoint.longitude);
			Log.d(logTag, "lat:" + this.centerPoint.latitude);
			Log.d(logTag, "lnt:" + this.centerPoint.longitude);
			bundle.putString("des", this.address);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
			break;
		default:
			return false;
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_select_point);
		infoText = (TextView) findViewById(R.id.info);
		infoDetailsText = (TextView) findViewById(R.id.infoDetails);
		mapView = (MapView)findViewById(R.id.bmapView);
		mapView.showZoomControls(false);
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);
		baiduMap.setOnMapStatusChangeListener(new SelectPointMapStatusListener(this));
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(new SelectPointGeoCoderListener(this));

		// -1.0 marks a missing extra. The given point is used only when both coordinates differ
		// from it.
		double des_lat = getIntent().getDoubleExtra("lat", -1.0);
		double des_lon = getIntent().getDoubleExtra("lng", -1.0);
		LatLng initPoint;
		if (des_lat != -1.0 && des_lon != -1.0) {
			initPoint = new LatLng(des_lat, des_lon);
			centerMap(initPoint);
		}
		else {
			initPoint = new LatLng(25.055852, 102.712584);
			centerMap(initPoint);
		}

		// Reverse-geocoding the first point gives the screen an address before the user moves the
		// map.
		ReverseGeoCodeOption codeOption = new ReverseGeoCodeOption();
		codeOption.location(initPoint);
		geoCoder.reverseGeoCode(codeOption);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onDestroy() {
		// The geocoder is released along with the map, because it was created with newInstance in
		// onCreate.
		geoCoder.destroy();
		mapView.onDestroy();
		super.onDestroy();
	}
}

/*
 * Location listener for NearbyFragment. It saves every fix in the app and, while the first query
 * is pending, centres the map on the fix at zoom 12. It then records the province and passes the
 * city display to LocationUpdateRunnable on the UI thread.
 */
package com.draneza.yntour.map;

import android.app.Activity;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.draneza.yntour.app.LocationCallback;
import com.draneza.yntour.app.YnBocApp;

final class MapLocationCallback implements LocationCallback {

    final NearbyFragment mapFragment;


    MapLocationCallback(NearbyFragment mapFragment, final YnBocApp app) {
        this.mapFragment = mapFragment;
        this.app = app;
    }

    @Override
    public final void onLocationResult(double latitude, double longitude, String province, String address) {

        // These app updates run on every fix, even when the fragment is detached.
        app.setLocation(latitude, longitude, address);
        app.setProvince(province);
        app.setLatitudeLongitude(latitude, longitude);


        // Once the first query is no longer pending, later fixes leave the map view unchanged.
        if (mapFragment.pendingFirstQuery) {
            LatLng point = new LatLng(latitude, longitude);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(point).zoom(12.0f).build());
            mapFragment.baiduMap.setMapStatus(mapStatusUpdate);
        }
        final Activity activity = mapFragment.getActivity();
        // A detached fragment gets neither the province nor the city update.
        if (activity != null) {
            mapFragment.province = province;
            activity.runOnUiThread(new LocationUpdateRunnable(this, app));

        }
    }


    private final YnBocApp app;

}

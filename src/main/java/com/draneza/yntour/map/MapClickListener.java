/*
 * Map click listener that, when a marker is selected, restores its normal icon, logs its position
 * and hides the summary panel.
 */
package com.draneza.yntour.map;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.draneza.yntour.R;
import com.draneza.yntour.popup.LogUtils;

final class MapClickListener implements BaiduMap.OnMapClickListener {

    final NearbyFragment mapFragment;


    MapClickListener(NearbyFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public final boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        // selectedMarker is kept after the reset, so the next marker click sets the normal icon on
        // it again before focusing the new marker.
        if (mapFragment.selectedMarker != null) {
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_mark);
            LogUtils.logDebug(mapFragment.TAG, mapFragment.selectedMarker.getPosition().latitude + ":" + mapFragment.selectedMarker.getPosition().longitude);
            mapFragment.selectedMarker.setIcon(bitmap);
            mapFragment.summaryLayout.setVisibility(View.GONE);
        }


    }
}

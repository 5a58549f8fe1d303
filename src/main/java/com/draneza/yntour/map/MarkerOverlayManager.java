/*
 * Overlay manager whose markers come straight from the fragment's overlayOptions list, which must
 * be filled before markers are added. Its own marker-click handler returns false for every marker.
 */
package com.draneza.yntour.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.overlayutil.OverlayManager;

import java.util.List;

final class MarkerOverlayManager extends OverlayManager {

    final NearbyFragment mapFragment;


    MarkerOverlayManager(NearbyFragment mapFragment, BaiduMap basemap) {
        super(basemap);
        this.mapFragment = mapFragment;
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        return mapFragment.overlayOptions;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        return false;
    }
}

// Stand-in for the Baidu map SDK's overlayutil DrivingRouteOverlay (demo code): shows a driving route's start and end on the map.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.List;

public class DrivingRouteOverlay extends OverlayManager {
    private DrivingRouteLine line;

    public DrivingRouteOverlay(BaiduMap map) {
        super(map);
    }

    public void setData(DrivingRouteLine line) {
        this.line = line;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        return routeMarkers(line);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}

// Stand-in for the Baidu map SDK's overlayutil WalkingRouteOverlay (demo code): shows a walking route's start and end on the map.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.List;

public class WalkingRouteOverlay extends OverlayManager {
    private WalkingRouteLine line;

    public WalkingRouteOverlay(BaiduMap map) {
        super(map);
    }

    public void setData(WalkingRouteLine line) {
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

// Stand-in for the Baidu map SDK's overlayutil TransitRouteOverlay (demo code): shows a transit route's start and end on the map.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.TransitRouteLine;

import java.util.List;

public class TransitRouteOverlay extends OverlayManager {
    private TransitRouteLine line;

    public TransitRouteOverlay(BaiduMap map) {
        super(map);
    }

    public void setData(TransitRouteLine line) {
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

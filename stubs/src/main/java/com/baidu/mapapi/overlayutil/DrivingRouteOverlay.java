// Stand-in for the Baidu map SDK's overlayutil DrivingRouteOverlay (demo code): shows a driving route's start and end on the map.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

public class DrivingRouteOverlay extends RouteOverlay<DrivingRouteLine> {
    public DrivingRouteOverlay(BaiduMap map) {
        super(map);
    }
}

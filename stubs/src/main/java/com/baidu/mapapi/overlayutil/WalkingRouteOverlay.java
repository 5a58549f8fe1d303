// Stand-in for the Baidu map SDK's overlayutil WalkingRouteOverlay (demo code): shows a walking route's start and end on the map.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

public class WalkingRouteOverlay extends RouteOverlay<WalkingRouteLine> {
    public WalkingRouteOverlay(BaiduMap map) {
        super(map);
    }
}

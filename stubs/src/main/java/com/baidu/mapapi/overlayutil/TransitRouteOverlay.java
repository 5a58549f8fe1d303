// Stand-in for the Baidu map SDK's overlayutil TransitRouteOverlay (demo code): shows a transit route's start and end on the map.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.TransitRouteLine;

public class TransitRouteOverlay extends RouteOverlay<TransitRouteLine> {
    public TransitRouteOverlay(BaiduMap map) {
        super(map);
    }
}

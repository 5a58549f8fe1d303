// Stand-in for the Baidu map SDK's overlayutil route overlays (demo code): shows a route's start and end on the map.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.core.RouteLine;

import java.util.ArrayList;
import java.util.List;

public class RouteOverlay<L extends RouteLine<?>> extends OverlayManager {
    private L line;

    public RouteOverlay(BaiduMap map) {
        super(map);
    }

    public void setData(L line) {
        this.line = line;
    }

    /**
     * Only untitled-icon start and end markers; the SDK's demo overlays also draw the route line
     * and step nodes.
     */
    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        if (line != null) {
            options.add(new MarkerOptions().position(line.getStartLocation()).title("起点"));
            options.add(new MarkerOptions().position(line.getEndLocation()).title("终点"));
        }
        return options;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}

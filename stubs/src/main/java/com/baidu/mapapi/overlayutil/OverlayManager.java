// Stand-in for the Baidu map SDK's overlayutil OverlayManager (demo code): adds a group of overlays to the map, removes them and fits the map to them.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
    private final BaiduMap map;
    private final List<Marker> added = new ArrayList<>();

    public OverlayManager(BaiduMap map) {
        this.map = map;
    }

    public abstract List<OverlayOptions> getOverlayOptions();

    /** Replaces what this manager added before with the current getOverlayOptions(). */
    public void addToMap() {
        if (map == null) {
            return;
        }
        removeFromMap();
        List<OverlayOptions> options = getOverlayOptions();
        if (options != null) {
            for (OverlayOptions o : options) {
                added.add(map.addOverlay(o));
            }
        }
    }

    public void removeFromMap() {
        for (Marker m : added) {
            m.remove();
        }
        added.clear();
    }

    /** Centres the map on the box around the added overlays and zooms so that it fits. */
    public void zoomToSpan() {
        if (map == null || added.isEmpty()) {
            return;
        }
        double s = 90, n = -90, w = 180, e = -180;
        for (Marker m : added) {
            LatLng p = m.getPosition();
            s = Math.min(s, p.latitude);
            n = Math.max(n, p.latitude);
            w = Math.min(w, p.longitude);
            e = Math.max(e, p.longitude);
        }
        double span = Math.max(n - s, e - w);
        float zoom = span > 0 ? (float) Math.max(3, Math.min(19, Math.log(360 / span) / Math.log(2))) : Float.NaN;
        map.setMapStatus(MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(new LatLng((s + n) / 2, (w + e) / 2)).zoom(zoom).build()));
    }
}

// Stand-in for the Baidu map SDK's Marker: a marker on the stand-in map keeping its position, icon, title and extra info.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class Marker {
    private final BaiduMap map;
    private final LatLng position;
    private BitmapDescriptor icon;
    private final String title;
    private final Bundle extraInfo;

    Marker(BaiduMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        icon = options.icon;
        title = options.title;
        extraInfo = options.extraInfo;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void remove() {
        map.markers.remove(this);
    }
}

// Stand-in for the Baidu search SDK's RouteLine: a planned route from a start point to an end point, as steps.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public abstract class RouteLine<T extends RouteStep> {
    private final LatLng start;
    private final LatLng end;
    protected final List<T> steps = new ArrayList<>();

    protected RouteLine(LatLng start, LatLng end) {
        this.start = start;
        this.end = end;
    }

    public List<T> getAllStep() {
        return steps;
    }

    public LatLng getStartLocation() {
        return start;
    }

    public LatLng getEndLocation() {
        return end;
    }
}

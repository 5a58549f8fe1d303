// Stand-in for the Baidu search SDK's DrivingRouteLine: a driving route made by the stand-in RoutePlanSearch.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

public final class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {
    DrivingRouteLine(LatLng start, LatLng end, String... instructions) {
        super(start, end);
        for (String s : instructions) {
            steps.add(new DrivingStep(s));
        }
    }

    public static final class DrivingStep extends RouteStep {
        DrivingStep(String instructions) {
            super(instructions);
        }
    }
}

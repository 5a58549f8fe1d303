// Stand-in for the Baidu search SDK's WalkingRouteLine: a walking route made by the stand-in RoutePlanSearch.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

public final class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {
    WalkingRouteLine(LatLng start, LatLng end, String... instructions) {
        super(start, end);
        for (String s : instructions) {
            steps.add(new WalkingStep(s));
        }
    }

    public static final class WalkingStep extends RouteStep {
        WalkingStep(String instructions) {
            super(instructions);
        }
    }
}

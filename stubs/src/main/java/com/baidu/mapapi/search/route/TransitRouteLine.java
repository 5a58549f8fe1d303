// Stand-in for the Baidu search SDK's TransitRouteLine: a transit route made by the stand-in RoutePlanSearch.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

public final class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {
    TransitRouteLine(LatLng start, LatLng end, String... instructions) {
        super(start, end);
        for (String s : instructions) {
            steps.add(new TransitStep(s));
        }
    }

    public static final class TransitStep extends RouteStep {
        TransitStep(String instructions) {
            super(instructions);
        }
    }
}

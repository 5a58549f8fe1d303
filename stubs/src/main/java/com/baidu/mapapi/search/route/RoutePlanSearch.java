// Stand-in for the Baidu search SDK's RoutePlanSearch (a map service): answers on the main thread with one straight route from start to end.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;

/**
 * Unlike the Baidu service, which plans real routes, every search here is answered locally and
 * returns true: missing nodes or locations give RESULT_NOT_FOUND with an empty route list,
 * otherwise one line of two text steps whose straight-line distance is the haversine on a 6371 km
 * sphere, e.g. points 0.001° of latitude apart give 111 m; the transit city only changes the
 * wording.
 */
public final class RoutePlanSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        final TransitRouteResult result = new TransitRouteResult();
        if (found(result, option.from, option.to)) {
            String mode = option.city == null ? "乘公交" : "在" + option.city + "乘公交";
            result.lines.add(new TransitRouteLine(option.from.location, option.to.location, steps(mode, option.from, option.to)));
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetTransitRouteResult(result);
            }
        });
        return true;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        final WalkingRouteResult result = new WalkingRouteResult();
        if (found(result, option.from, option.to)) {
            result.lines.add(new WalkingRouteLine(option.from.location, option.to.location, steps("步行", option.from, option.to)));
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetWalkingRouteResult(result);
            }
        });
        return true;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = new DrivingRouteResult();
        if (found(result, option.from, option.to)) {
            result.lines.add(new DrivingRouteLine(option.from.location, option.to.location, steps("驾车", option.from, option.to)));
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetDrivingRouteResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    /** A route needs both nodes with a location; otherwise the result says none was found. */
    private static boolean found(SearchResult result, PlanNode from, PlanNode to) {
        boolean ok = from != null && to != null && from.location != null && to.location != null;
        result.error = ok ? SearchResult.ERRORNO.NO_ERROR : SearchResult.ERRORNO.RESULT_NOT_FOUND;
        return ok;
    }

    private static String[] steps(String mode, PlanNode from, PlanNode to) {
        LatLng a = from.location;
        LatLng b = to.location;
        return new String[] {
                String.format(Locale.US, "从起点(%.6f,%.6f)%s前往终点，直线距离约%d米；", a.latitude, a.longitude, mode, Math.round(metres(a, b))),
                String.format(Locale.US, "到达终点(%.6f,%.6f)。", b.latitude, b.longitude)};
    }

    /** Great-circle (haversine) distance in metres. */
    private static double metres(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}

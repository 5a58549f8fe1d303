/*
 * Shows route search results on the Baidu map for driving, transit and walking searches. Each
 * callback first clears and hides the info panel. On a null result or any error it shows a
 * not-found toast and stops. Otherwise it takes the first route line and joins its step
 * instructions into the info text, then reveals the panel. It draws that line with the matching
 * overlay, which also becomes the map's marker click listener, and zooms the map to fit the route.
 */
package com.draneza.yntour.act;

import android.view.View;

import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteLine.DrivingStep;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteLine.WalkingStep;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.draneza.yntour.popup.DialogHelper;

final class RoutePlanResultListener implements OnGetRoutePlanResultListener {
    final RoutePlanSearchActivity activity;
    RoutePlanResultListener(RoutePlanSearchActivity activity){
        this.activity = activity;
    }
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
      
        // Clearing first means a failed search never leaves the previous route's instructions in
        // the panel.
        activity.infoText.setText("");
        activity.infoLayout.setVisibility(View.GONE);
        
        // Every error code other than NO_ERROR, including an ambiguous address, ends here with the
        // toast.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            DialogHelper.showToast("抱歉，未找到结果");
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            
                DrivingRouteOverlay overlay = new DrivingRouteOverlay(
                        activity.baiduMap);
                // Setting the overlay as marker click listener replaces whatever listener was set
                // on the map before.
                activity.baiduMap.setOnMarkerClickListener(overlay);
                // Only the first returned route line is used, and an empty route list would throw
                // here.
                DrivingRouteLine routeLine = result.getRouteLines().get(0);
                String instructions = "";
                for (DrivingStep step : routeLine.getAllStep()) {
                    // Instructions are joined with no separator, so the steps "Go north" and "Turn
                    // left" give "Go northTurn left".
                    instructions += step.getInstructions();
                }
                activity.infoLayout.setVisibility(View.VISIBLE);
                activity.infoText.setText(instructions);
                // setData must come before addToMap so the overlay has a route to draw, and
                // zoomToSpan then fits the map to it.
                overlay.setData(result.getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();
           
        }
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
        activity.infoText.setText("");
        activity.infoLayout.setVisibility(View.GONE);
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            DialogHelper.showToast("抱歉，未找到结果");
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            
                TransitRouteOverlay overlay = new TransitRouteOverlay(
                        activity.baiduMap);
                activity.baiduMap.setOnMarkerClickListener(overlay);
                // The steps match the driving case, using transit lines and steps.
                TransitRouteLine routeLine = result.getRouteLines().get(0);
                String instructions = "";
                for (TransitStep step : routeLine.getAllStep()) {
                    instructions += step.getInstructions();
                }
                activity.infoLayout.setVisibility(View.VISIBLE);
                activity.infoText.setText(instructions);
                overlay.setData(result.getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();
            
        }

    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        activity.infoText.setText("");
        activity.infoLayout.setVisibility(View.GONE);
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            DialogHelper.showToast("抱歉，未找到结果");
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {

                WalkingRouteOverlay overlay = new WalkingRouteOverlay(
                        activity.baiduMap);
                activity.baiduMap.setOnMarkerClickListener(overlay);
                // The steps match the driving case, using walking lines and steps.
                WalkingRouteLine routeLine = result.getRouteLines().get(0);
                String instructions = "";
                for (WalkingStep step : routeLine.getAllStep()) {
                    instructions += step.getInstructions();
                }
                activity.infoLayout.setVisibility(View.VISIBLE);
                activity.infoText.setText(instructions);
                overlay.setData(result.getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();
            
        }

    }

}

// Stand-in for the Baidu search SDK's GeoCoder (a map service): names a point on the main thread, using the location setting's address for the set fix.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;

public final class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * The point of the location setting's fix (within about a metre) gets its address and regions;
     * any other point is described as a picked point. The address text ends with the coordinates.
     * With the system property "yntour.geocoder" set to "off" (no network) every lookup fails, as
     * the SDK's does: an error, and no address, regions or location.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        LatLng p = option.location;
        if (p == null) {
            return false;
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        if ("off".equals(System.getProperty("yntour.geocoder"))) {
            result.detail = null;
            handler.post(() -> {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            });
            return true;
        }
        result.error = SearchResult.ERRORNO.NO_ERROR;
        result.location = p;
        BDLocation fix = LocationClient.currentFix();
        String name = "所选位置";
        if (Math.abs(p.latitude - fix.getLatitude()) < 1e-5 && Math.abs(p.longitude - fix.getLongitude()) < 1e-5) {
            name = fix.getAddrStr();
            result.detail.province = fix.getProvince();
            result.detail.city = fix.getCity();
            result.detail.district = fix.getDistrict();
        } else {
            result.detail.district = name;
        }
        result.address = String.format(Locale.US, "%s(%.6f,%.6f)", name, p.latitude, p.longitude);
        handler.post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}

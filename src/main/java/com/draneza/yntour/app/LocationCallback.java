/*
 * Receives one location result; both shown callers pass zeros and nulls on failure.
 */
package com.draneza.yntour.app;

public interface LocationCallback {
    public void onLocationResult(double lat,double lng,String province,String cityName);
}

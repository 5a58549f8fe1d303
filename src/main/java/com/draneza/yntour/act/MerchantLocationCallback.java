/*
 * Location callback that replaces the merchant info activity's location with a new BDLocation
 * built from the reported latitude, longitude and address; the geo argument is not stored.
 */
package com.draneza.yntour.act;

import com.baidu.location.BDLocation;
import com.draneza.yntour.app.LocationCallback;

final class MerchantLocationCallback implements LocationCallback {
	final MerchantInfoActivity activity;
	MerchantLocationCallback(MerchantInfoActivity a) {
		activity = a;
	}
	@Override
	public final void onLocationResult(double lat, double lng, String geo,
		String address) {
		activity.location = new BDLocation();
		activity.location.setAddrStr(address);
		activity.location.setLatitude(lat);
		activity.location.setLongitude(lng);
	}
}

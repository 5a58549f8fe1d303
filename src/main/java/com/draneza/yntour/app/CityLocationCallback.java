/*
 * Location callback used at app start: it stores the province directly on the app and passes the
 * coordinates and name to setLocation, which derives the city.
 */
package com.draneza.yntour.app;

final class CityLocationCallback implements LocationCallback {
final YnBocApp app;
CityLocationCallback(YnBocApp app) {
    this.app = app;
}
@Override
public final void onLocationResult(double lat, double lng, String province,
		String cityName) {
	app.province = province;
	app.setLocation(lat, lng, cityName);
}
}

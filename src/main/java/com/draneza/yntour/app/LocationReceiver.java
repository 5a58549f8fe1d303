/*
 * Forwards each fix from the location client to the callback set by setCallback. The setters must
 * all run first, as YnBocApp.onCreate does. Failure codes stop the client and report zero
 * coordinates with null names. Otherwise it updates the app's stored location and reports
 * latitude, longitude, province and the full address.
 */
package com.draneza.yntour.app;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

public final class LocationReceiver implements BDLocationListener {

	private LocationCallback callback;
	private LocationClient locationClient;
	private YnBocApp app;

	public final void setLocationClient(LocationClient client) {
		locationClient = client;
	}

	public final void setApp(YnBocApp app) {
		this.app = app;
	}

	public final void setCallback(LocationCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		try {
			// Throws if setApp was never called; the outer catch then swallows it and no callback
			// fires.
			app.getBaseContext();

			if (callback == null)
				return;

			int locType = location.getLocType();
			// The ranges cover 162–167 and 67–68, plus 62 and 63.
			if ((locType >= 162 && locType <= 167)
					|| (locType > 66 && locType < 69) || locType == 62 || locType == 63) {
				// 定位失败的错误码
				try {
					locationClient.stop();
				} catch (Exception e) {
				}
				callback.onLocationResult(0, 0, null, null);
			} else {
				double lat = location.getLatitude();
				double lng = location.getLongitude();
				String province = location.getProvince();
				String cty = location.getCity();
				if (cty != null && !cty.endsWith("市")) {
					cty += "市";
				}

				// The full address, not the city, goes to setLocation, which cuts the city out of
				// it. The same address then fills the callback's cityName argument.
				app.setLocation(lat, lng, location.getAddrStr());
				String addrStr = location.getAddrStr();
				callback.onLocationResult(lat, lng, province,
						addrStr);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

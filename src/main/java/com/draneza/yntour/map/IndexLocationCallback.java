/*
 * Receives a location result from YnBocApp.startLocation and stores the coordinates, city and
 * province on the app. It then posts a CityNameUpdater to the UI thread to refresh IndexFragment's
 * city fields and button.
 */
package com.draneza.yntour.map;

import android.app.Activity;

import com.draneza.yntour.app.LocationCallback;
import com.draneza.yntour.app.YnBocApp;

final class IndexLocationCallback implements LocationCallback
{
	final IndexFragment	fragment;
	private final YnBocApp app;

	IndexLocationCallback(IndexFragment indexFragment, YnBocApp app)
	{
		this.fragment = indexFragment;
		this.app = app;
	}

	@Override
	public void onLocationResult(double latitude, double longitude,
			String province, String city)
	{
		app.setLocation(latitude, longitude, city);
		app.setProvince(province);
		app.setLatitudeLongitude(latitude, longitude);
		Activity act = fragment.getActivity();
		// A detached fragment has no activity, so the UI update is skipped, but the app still
		// keeps the new values.
		if (act != null)
		{
			act.runOnUiThread(new CityNameUpdater(this, app, province));
		}
	}
}

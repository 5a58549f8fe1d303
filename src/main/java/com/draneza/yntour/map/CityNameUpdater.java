/*
 * Runnable that IndexLocationCallback posts to the UI thread. It copies the app's city and the
 * located province into IndexFragment and shows that city on the fragment's button.
 */
package com.draneza.yntour.map;

import com.draneza.yntour.app.YnBocApp;

final class CityNameUpdater implements Runnable
{
	final IndexLocationCallback callback;
	private final YnBocApp app;
	private final String province;

	CityNameUpdater(IndexLocationCallback locationCallback, YnBocApp app,
			String province)
	{
		this.callback = locationCallback;
		this.app = app;
		this.province = province;
	}

	@Override
	public void run()
	{
		String cityName = app.getCity();
		// A null or empty city leaves the fragment's previous selection and its label as they
		// were.
		if (cityName != null && cityName.length() > 0)
		{
			callback.fragment.provinceName = province;
			callback.fragment.cityName = cityName;
			// Some layouts have no city button.
			if (callback.fragment.cityButton != null)
			{
				callback.fragment.cityButton
						.setText(callback.fragment.cityName);
			}
		}
	}
}

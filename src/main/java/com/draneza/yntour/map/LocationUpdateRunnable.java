/*
 * Runs after a location fix to show the app's stored city. While the fragment's first query is
 * pending, it also stores that city and schedules MapRefreshRunnable to query merchants.
 */
package com.draneza.yntour.map;

import com.draneza.yntour.app.YnBocApp;

final class LocationUpdateRunnable implements Runnable {

    private final YnBocApp app;
    final MapLocationCallback callback;


    LocationUpdateRunnable(MapLocationCallback callback, YnBocApp app) {
        this.callback = callback;
        this.app = app;
    }

    @Override
    public final void run() {
        String cityName = app.getCity();
        // A null or empty city leaves both the label and the query untouched; pendingFirstQuery is
        // not cleared here.
        if (cityName != null && cityName.length() > 0) {
            callback.mapFragment.cityText.setText(cityName);
            if (callback.mapFragment.pendingFirstQuery) {
                callback.mapFragment.city = cityName;
                // Merchants are queried 100 ms after the city is stored, on the fragment's handler.
                callback.mapFragment.getHandler().postDelayed(new MapRefreshRunnable(this), 100L);

            }
        }
    }

}

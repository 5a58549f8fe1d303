/*
 * Runnable that reaches NearbyFragment through its parent chain and calls queryMerchants(false).
 */
package com.draneza.yntour.map;

final class MapRefreshRunnable implements Runnable {

    final LocationUpdateRunnable parent;


    MapRefreshRunnable(LocationUpdateRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.callback.mapFragment.queryMerchants(false);
    }
}

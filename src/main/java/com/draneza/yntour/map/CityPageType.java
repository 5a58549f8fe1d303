/*
 * Captures CityPageData as a Gson TypeToken and keeps the NearbyFragment passed to its
 * constructor.
 */
package com.draneza.yntour.map;

import com.draneza.yntour.model.CityPageData;
import com.google.gson.reflect.TypeToken;

final class CityPageType extends TypeToken<CityPageData> {

    final NearbyFragment mapFragment;


    CityPageType(NearbyFragment mapFragment) {
        this.mapFragment = mapFragment;
    }
}

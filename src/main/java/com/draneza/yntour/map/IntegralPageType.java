/*
 * Captures IntegralPageData as a Gson TypeToken and keeps the NearbyFragment passed to its
 * constructor.
 */
package com.draneza.yntour.map;

import com.draneza.yntour.model.IntegralPageData;
import com.google.gson.reflect.TypeToken;

final class IntegralPageType extends TypeToken<IntegralPageData> {

    final NearbyFragment mapFragment;


    IntegralPageType(NearbyFragment mapFragment) {
        this.mapFragment = mapFragment;
    }
}

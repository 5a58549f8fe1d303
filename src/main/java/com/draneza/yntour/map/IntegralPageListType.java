/*
 * Captures IntegralPageData as a Gson TypeToken and keeps the NearbyFragment passed to its
 * constructor.
 */
package com.draneza.yntour.map;

import com.draneza.yntour.model.IntegralPageData;
import com.google.gson.reflect.TypeToken;

final class IntegralPageListType extends TypeToken<IntegralPageData> {

    final NearbyFragment mapFragment;


    IntegralPageListType(NearbyFragment mapFragment) {
        this.mapFragment = mapFragment;
    }
}

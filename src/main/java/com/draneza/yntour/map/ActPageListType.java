/*
 * Captures ActPageData as a Gson TypeToken and keeps the NearbyFragment passed to its constructor.
 */
package com.draneza.yntour.map;

import com.draneza.yntour.model.ActPageData;
import com.google.gson.reflect.TypeToken;

final class ActPageListType extends TypeToken<ActPageData> {

    final NearbyFragment mapFragment;


    ActPageListType(NearbyFragment mapFragment) {
        this.mapFragment = mapFragment;
    }
}

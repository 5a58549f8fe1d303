/*
 * Captures MerchantPageData as a Gson TypeToken and keeps the NearbyFragment passed to its
 * constructor.
 */
package com.draneza.yntour.map;

import com.draneza.yntour.model.MerchantPageData;
import com.google.gson.reflect.TypeToken;

final class MerchantPageType extends TypeToken<MerchantPageData> {

    final NearbyFragment mapFragment;


    MerchantPageType(NearbyFragment mapFragment) {
        this.mapFragment = mapFragment;
    }
}

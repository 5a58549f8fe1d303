/*
 * Gson TypeToken subclass whose getType() yields CityPageData; it holds a MerchantActivity.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.CityPageData;
import com.google.gson.reflect.TypeToken;

final class MerchantCityPageToken extends TypeToken<CityPageData> {
	final MerchantActivity activity;
	MerchantCityPageToken(MerchantActivity a) {
		activity = a;
	}
}

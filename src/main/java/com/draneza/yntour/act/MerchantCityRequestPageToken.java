/*
 * Gson TypeToken whose getType() also returns CityPageData, the same as MerchantCityPageToken; it
 * holds a MerchantActivity.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.CityPageData;
import com.google.gson.reflect.TypeToken;

final class MerchantCityRequestPageToken extends TypeToken<CityPageData> {
	final MerchantActivity activity;
	MerchantCityRequestPageToken(MerchantActivity a) {
		activity = a;
	}
}

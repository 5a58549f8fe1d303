package com.draneza.yntour.act;

import com.draneza.yntour.model.CityPageData;
import com.google.gson.reflect.TypeToken;

/**
 * Same CityPageData target as MerchantCityPageToken, so getType() gives the same type.
 */
final class MerchantCityRetryPageToken extends TypeToken<CityPageData> {
	final MerchantActivity activity;
	MerchantCityRetryPageToken(MerchantActivity a) {
		activity = a;
	}
}

/*
 * Gson TypeToken subclass whose getType() yields MerchantOrderPageData; it holds a
 * MerchantOrderActivity.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.MerchantOrderPageData;
import com.google.gson.reflect.TypeToken;

final class MerchantOrderPageToken extends TypeToken<MerchantOrderPageData> {
	final MerchantOrderActivity activity;
	MerchantOrderPageToken(MerchantOrderActivity a) {
		activity = a;
	}
}

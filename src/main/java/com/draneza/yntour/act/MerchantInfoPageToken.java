/*
 * Gson TypeToken subclass whose getType() yields MerchantInfoPageData; it holds a
 * MerchantInfoActivity.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.MerchantInfoPageData;
import com.google.gson.reflect.TypeToken;

final class MerchantInfoPageToken extends TypeToken<MerchantInfoPageData> {
	final MerchantInfoActivity activity;
	MerchantInfoPageToken(MerchantInfoActivity a) {
		activity = a;
	}
}

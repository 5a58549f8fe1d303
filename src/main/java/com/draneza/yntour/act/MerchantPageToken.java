/*
 * Gson TypeToken subclass whose getType() yields MerchantPageData; it holds a MerchantActivity.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.MerchantPageData;
import com.google.gson.reflect.TypeToken;

final class MerchantPageToken extends TypeToken<MerchantPageData> {
	final MerchantActivity activity;
	MerchantPageToken(MerchantActivity a) {
		activity = a;
	}
}

/*
 * Gson TypeToken capturing MerchantTranscationPageData, so getType() returns that type; it also
 * holds a MerchantTranscationActivity.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.MerchantTranscationPageData;
import com.google.gson.reflect.TypeToken;

final class MerchantTranscationPageToken extends TypeToken<MerchantTranscationPageData> {
	final MerchantTranscationActivity activity;
	MerchantTranscationPageToken(MerchantTranscationActivity a) {
		activity = a;
	}
}

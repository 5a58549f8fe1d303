/*
 * Gson TypeToken subclass whose getType() yields IntegralPageData; it holds an IntegralActivity.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.IntegralPageData;
import com.google.gson.reflect.TypeToken;

final class IntegralPageToken extends TypeToken<IntegralPageData> {
	final IntegralActivity activity;
	IntegralPageToken(IntegralActivity a) {
		activity = a;
	}
}

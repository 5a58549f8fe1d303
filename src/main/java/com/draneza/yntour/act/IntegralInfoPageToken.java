/*
 * Gson TypeToken subclass whose getType() yields IntegralInfoPageData; it holds an
 * IntegralDetailsActivity.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.IntegralInfoPageData;
import com.google.gson.reflect.TypeToken;

final class IntegralInfoPageToken extends TypeToken<IntegralInfoPageData> {
	final IntegralDetailsActivity activity;
	IntegralInfoPageToken(IntegralDetailsActivity a) {
		activity = a;
	}
}

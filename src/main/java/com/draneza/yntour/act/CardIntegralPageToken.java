/*
 * Gson TypeToken whose getType() returns CardIntegralPageData; the instance also carries a
 * reference to a MyIntegralActivity.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.CardIntegralPageData;
import com.google.gson.reflect.TypeToken;

final class CardIntegralPageToken extends TypeToken<CardIntegralPageData> {
	final MyIntegralActivity activity;
	CardIntegralPageToken(MyIntegralActivity a) {
		activity = a;
	}
}

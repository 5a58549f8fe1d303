/*
 * Gson TypeToken capturing ActPageData, so getType() returns that type; it holds a
 * MyCouponsActivity.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.ActPageData;
import com.google.gson.reflect.TypeToken;

final class ActPageToken extends TypeToken<ActPageData> {
	final MyCouponsActivity activity;
	ActPageToken(MyCouponsActivity a) {
		activity = a;
	}
}

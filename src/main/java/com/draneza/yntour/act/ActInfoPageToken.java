/*
 * Gson TypeToken subclass whose getType() yields ActInfoPageData; it also keeps a reference to an
 * ActInfoActivity.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.ActInfoPageData;
import com.google.gson.reflect.TypeToken;

final class ActInfoPageToken extends TypeToken<ActInfoPageData> {
	final ActInfoActivity activity;
	ActInfoPageToken(ActInfoActivity a) {
		activity = a;
	}
}

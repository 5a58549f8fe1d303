/*
 * Gson TypeToken capturing GoodsPageData, so getType() returns that type; it holds a
 * GoodsActivity.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.GoodsPageData;
import com.google.gson.reflect.TypeToken;

final class GoodsPageToken extends TypeToken<GoodsPageData> {
	final GoodsActivity activity;
	GoodsPageToken(GoodsActivity a) {
		activity = a;
	}
}

/*
 * Gson TypeToken subclass whose getType() yields GoodsInfoPageData; it also holds a
 * GoodsInfoActivity.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.GoodsInfoPageData;
import com.google.gson.reflect.TypeToken;

final class GoodsInfoPageToken extends TypeToken<GoodsInfoPageData> {
	final GoodsInfoActivity activity;
	GoodsInfoPageToken(GoodsInfoActivity a) {
		activity = a;
	}
}

/*
 * Gson TypeToken whose getType() returns GoodsPageData, the same type as GoodsPageToken; it holds
 * a GoodsTicketActivity.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.GoodsPageData;
import com.google.gson.reflect.TypeToken;

final class GoodsTicketPageToken extends TypeToken<GoodsPageData> {
	final GoodsTicketActivity activity;
	GoodsTicketPageToken(GoodsTicketActivity act) {
		activity = act;
	}
}

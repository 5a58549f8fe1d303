/*
 * Gson TypeToken subclass whose getType() yields OrderPageData; it holds an OrderActivity.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.OrderPageData;
import com.google.gson.reflect.TypeToken;

final class OrderCachePageToken extends TypeToken<OrderPageData> {
	final OrderActivity activity;
	OrderCachePageToken(OrderActivity a) {
		activity = a;
	}
}

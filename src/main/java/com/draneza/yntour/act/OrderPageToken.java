/*
 * Gson TypeToken capturing OrderPageData, so getType() returns that type; it holds an
 * OrderActivity.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.OrderPageData;
import com.google.gson.reflect.TypeToken;

final class OrderPageToken extends TypeToken<OrderPageData> {
	final OrderActivity activity;
	OrderPageToken(OrderActivity a) {
		activity = a;
	}
}

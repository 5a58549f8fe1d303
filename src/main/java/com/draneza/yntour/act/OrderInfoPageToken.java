/*
 * Gson TypeToken subclass whose getType() yields OrderInfoPageData; it holds an OrderInfoActivity.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.OrderInfoPageData;
import com.google.gson.reflect.TypeToken;

final class OrderInfoPageToken extends TypeToken<OrderInfoPageData> {
	final OrderInfoActivity activity;
	OrderInfoPageToken(OrderInfoActivity a) {
		activity = a;
	}
}

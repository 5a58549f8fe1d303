/*
 * Gson TypeToken whose getType() returns OrderIntegralPageData; it also holds an
 * OrderIntegralActivity.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.OrderIntegralPageData;
import com.google.gson.reflect.TypeToken;

final class OrderIntegralPageToken extends TypeToken<OrderIntegralPageData> {
	final OrderIntegralActivity activity;
	OrderIntegralPageToken(OrderIntegralActivity a) {
		activity = a;
	}
}

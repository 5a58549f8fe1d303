package com.draneza.yntour.act;

import com.draneza.yntour.model.OrderPageData;
import com.google.gson.reflect.TypeToken;

/**
 * Same OrderPageData target as OrderPageToken, so getType() gives the same type.
 */
final class OrderRetryPageToken extends TypeToken<OrderPageData> {
	final OrderActivity activity;
	OrderRetryPageToken(OrderActivity a) {
		activity = a;
	}
}

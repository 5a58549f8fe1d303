/*
 * Gson TypeToken for OrderCancelPageData; OrderCancelRunnable passes its getType() to
 * activity.request as the expected reply type.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.OrderCancelPageData;
import com.google.gson.reflect.TypeToken;

final class OrderCancelPageToken extends TypeToken<OrderCancelPageData> {
	final OrderCancelRunnable cancel;
	OrderCancelPageToken(OrderCancelRunnable cancel) {
		this.cancel = cancel;
	}
}

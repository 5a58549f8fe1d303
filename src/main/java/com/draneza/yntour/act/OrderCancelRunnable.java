package com.draneza.yntour.act;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

final class OrderCancelRunnable implements Runnable {
	final OrderInfoActivity activity;
	OrderCancelRunnable(OrderInfoActivity a) {
		activity = a;
	}
	@Override
	public final void run() {
		// The screen switches to cancel mode before the cancel request is sent, so the reply is
		// read as a cancellation.
		activity.mode = OrderInfoActivity.CANCEL;
		Type type = new OrderCancelPageToken(this).getType();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("order_no", activity.orderNo);
		// Sends request APP009 with only order_no, under step code 03.
		activity.request("APP009", map, type, "03", true);
	}
}

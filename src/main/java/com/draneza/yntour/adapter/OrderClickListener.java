/*
 * Opens OrderInfoActivity for a tapped order row and passes the order's number as the order_no
 * extra. The adapter supplies the context used to build and start the intent.
 */
package com.draneza.yntour.adapter;

import android.content.Intent;
import android.view.View;

import com.draneza.yntour.act.OrderInfoActivity;
import com.draneza.yntour.model.Order;

final class OrderClickListener implements View.OnClickListener {

	final OrderListAdapter adapter;

	private final Order order;

	OrderClickListener(OrderListAdapter adapter, Order order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.adapter.context,
				 OrderInfoActivity.class);
		intent.putExtra("order_no",this.order.getOrder_no());
		this.adapter.context.startActivity(intent);

	}

}

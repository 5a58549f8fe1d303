/*
 * Binds Order records to rows that show name, quantity, number, coloured status, amount and time.
 * Each row is inflated once and then recycled through an OrderViewHolder in its tag, and each
 * bound row gets an OrderClickListener for its order. addOrders appends later pages to the held
 * list and triggers a redraw.
 */
package com.draneza.yntour.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.model.Order;

import java.util.List;

public final class OrderListAdapter extends ArrayAdapter {

	private List<Order> orders;

	/**
	 * Package-visible so OrderClickListener can build and start its intent from it.
	 */
	Context context;

	public OrderListAdapter(Context context, List<Order> list) {
		super(context, 0, list);

		this.orders = list;
		this.context = context;
	}

	/**
	 * Null or empty input is ignored; otherwise appends in place, or adopts the given list when
	 * none is held.
	 */
	public final void addOrders(List<Order> orders) {
		if (orders == null || orders.size() == 0) {
			return;
		}
		if (this.orders == null) {
			this.orders = orders;
		} else {
			this.orders.addAll(orders);
		}
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return this.orders == null ? 0 : this.orders.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.orders.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (position >= this.orders.size()) {
			return convertView;
		}
		Order order = this.orders.get(position);
		OrderViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(this.context, R.layout.order_list_item,
					null);
			holder = new OrderViewHolder();
			holder.orderName = (TextView) convertView
					.findViewById(R.id.order_name);
			holder.orderNo = (TextView) convertView.findViewById(R.id.order_no);
			holder.amount = (TextView) convertView.findViewById(R.id.amount);
			holder.status = (TextView) convertView.findViewById(R.id.status);
			holder.orderAmount = (TextView) convertView
					.findViewById(R.id.order_amt);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}

		holder.orderName.setText(order.getOrder_name());
		// A missing or empty count defaults to 1, so such an order shows 1 份.
		String count = order.getOrder_cnt();
		if (count == null || count.length() == 0) {
			count = "1";
		}
		holder.amount
				.setText(count + " 份");

		// The colour is chosen for every bound row, whatever its order number: exactly 未支付 gives
		// red, any status containing 删除 gives blue, and anything else, null included, gives green.
		String status = order.getOrder_status();
		if("未支付".equals(status)){
			holder.status.setTextColor(this.context.getResources().getColor(
					R.color.red));
		}else if(status!=null&&status.indexOf("删除")!=-1){
			holder.status.setTextColor(this.context.getResources().getColor(
					R.color.blue));
		}else{
			holder.status.setTextColor(this.context.getResources().getColor(
					R.color.green));
		}
		// Status, number and time are written only when an order number exists. The amount also
		// needs a non-null value, so 25.00 shows as 25.00元. Otherwise they are cleared, so a
		// recycled row shows nothing of an earlier order.
		if (order.getOrder_no() != null) {
			holder.status.setText(order.getOrder_status());
			String orderAmt = order.getOrder_amt();
			if (orderAmt != null) {
				holder.orderAmount
						.setText(orderAmt + "元");
			} else {
				holder.orderAmount.setText("");
			}
			holder.orderNo.setText(order.getOrder_no());
			holder.time.setText(order.getOrder_time());
		} else {
			holder.status.setText("");
			holder.orderAmount.setText("");
			holder.orderNo.setText("");
			holder.time.setText("");
		}

		// A new listener is attached on every bind, so a recycled row opens the order it shows now
		// and not the one it showed before.
		convertView.setOnClickListener(new OrderClickListener(this, order));

		return convertView;
	}
}

/*
 * Lists MerchantOrder records, one row per merchant with its name, its user count and its p_cnt
 * count. Rows are inflated once and reused through a MerchantOrderViewHolder in the view tag.
 * addOrders appends later results in place before asking the list view to redraw.
 */
package com.draneza.yntour.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.model.MerchantOrder;

import java.util.List;

public final class MerchantOrderListAdapter extends ArrayAdapter {

	private List<MerchantOrder> orders;

	private Context context;

	public MerchantOrderListAdapter(Context context,
			List<MerchantOrder> orders) {
		super(context, 0, orders);
		this.orders = orders;
		this.context = context;
	}

	
	/**
	 * Null or empty input is ignored; otherwise the orders join the held list, or become it when
	 * none is held.
	 */
	public final void addOrders(List<MerchantOrder> orders) {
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
		// A position past the end returns the recycled view unchanged.
		if (position >= this.orders.size()) {
			return convertView;
		}
		MerchantOrder order = this.orders.get(position);
		MerchantOrderViewHolder holder;

		if (convertView == null) {
			convertView = View.inflate(this.context,
					R.layout.merchant_order_list_item, null);
			holder = new MerchantOrderViewHolder();
			holder.merchantName = (TextView) convertView
					.findViewById(R.id.merchantName);
			holder.userCount = (TextView) convertView
					.findViewById(R.id.userCnt);
			holder.pCount = (TextView) convertView
					.findViewById(R.id.pCnt);
			convertView.setTag(holder);
		} else {
			holder = (MerchantOrderViewHolder) convertView
					.getTag();
		}

		// The three texts are set only when the order carries a merchant name, each exactly as its
		// getter returns it.
		if (order.getMerchant_name() != null) {
			holder.merchantName.setText(order.getMerchant_name());
			holder.userCount.setText(order.getUsercnt());
			holder.pCount.setText(order.getP_cnt());

		}
		return convertView;
	}

}

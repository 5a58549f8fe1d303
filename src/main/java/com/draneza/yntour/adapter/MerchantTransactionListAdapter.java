/*
 * Shows MerchantTranscation records as rows of product name, payment, time, use count and user id.
 * Each row view is inflated once and then recycled through a MerchantTransactionViewHolder kept in
 * its tag. addTransactions extends the held list in place and triggers a redraw.
 */
package com.draneza.yntour.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.model.MerchantTranscation;

import java.math.BigDecimal;
import java.util.List;

public final class MerchantTransactionListAdapter extends ArrayAdapter {

	private List<MerchantTranscation> transactions;

	private Context context;

	public MerchantTransactionListAdapter(Context context,
			List<MerchantTranscation> transactions) {
		super(context, 0, transactions);
		this.transactions = transactions;
		this.context = context;
	}

	/**
	 * Null or empty input is ignored; otherwise the items are appended, or the given list is
	 * adopted when none is held.
	 */
	public final void addTransactions(List<MerchantTranscation> transactions) {
		if (transactions == null || transactions.size() == 0) {
			return;
		}
		if (this.transactions == null) {
			this.transactions = transactions;
		} else {
			this.transactions.addAll(transactions);
		}

		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// A null list reads as zero rows.
		return this.transactions == null ? 0 : this.transactions.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.transactions.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// An out-of-range position returns the recycled view as it was given.
		if (position >= this.transactions.size()) {
			return convertView;
		}
		MerchantTranscation transcation = this.transactions.get(position);
		MerchantTransactionViewHolder holder;

		if (convertView == null) {
			convertView = View.inflate(this.context,
					R.layout.merchant_transcation_list_item, null);
			holder = new MerchantTransactionViewHolder();
			holder.productName = (TextView) convertView
					.findViewById(R.id.productName);
			holder.payment = (TextView) convertView.findViewById(R.id.payment);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.useCount = (TextView) convertView.findViewById(R.id.useCnt);
			holder.user = (TextView) convertView.findViewById(R.id.user);
			convertView.setTag(holder);
		} else {
			holder = (MerchantTransactionViewHolder) convertView.getTag();
		}

		// Fields are written only when the transaction has a product name.
		if (transcation.getProduct_name() != null) {
			holder.productName.setText(transcation.getProduct_name());
			holder.payment.setText(transcation.getPayment3());
			holder.time.setText(transcation.getTime());
			// The use count goes through BigDecimal and intValue, which drops any fraction toward
			// zero, so 3.00 shows as 3 and 2.7 as 2.
			holder.useCount.setText(new BigDecimal(transcation.getUsecnt()).intValue()+"");
			holder.user.setText(transcation.getUserid());

		}
		return convertView;
	}

}

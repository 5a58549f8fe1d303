/*
 * Caches the five text views of one transaction row for reuse.
 */
package com.draneza.yntour.adapter;

import android.widget.TextView;

final class MerchantTransactionViewHolder {

	public TextView productName;
	public TextView payment;
	public TextView time;
	public TextView useCount;
	public TextView user;

}

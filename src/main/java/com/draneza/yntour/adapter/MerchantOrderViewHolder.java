/*
 * Holds the merchant name and the two count views of one order row.
 */
package com.draneza.yntour.adapter;

import android.widget.TextView;

final class MerchantOrderViewHolder {

	public TextView merchantName;
	public TextView userCount;
	public TextView pCount;

}

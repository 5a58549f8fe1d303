/*
 * Keeps the order number, time, status, amount and shipping label views of a merchant order row.
 */
package com.draneza.yntour.adapter;

import android.widget.TextView;

final class BusinessIntegralHolder {

	public TextView orderNo;
	public TextView time;
	public TextView status;
	public TextView amount;
	public TextView shStatus;
}

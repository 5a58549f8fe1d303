/*
 * Caches the six text views of one order row so that recycling skips findViewById.
 */
package com.draneza.yntour.adapter;

import android.widget.TextView;

final class OrderViewHolder {

	public TextView orderName;
	
	public TextView amount;
	
	public TextView orderNo; 
	
	public TextView status;
	
	public TextView orderAmount;
	
	public TextView time;

}

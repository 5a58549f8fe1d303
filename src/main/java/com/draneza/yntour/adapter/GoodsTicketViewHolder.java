/*
 * Caches the title, discount, price, actual-price and buy-button views of one goods ticket row.
 */
package com.draneza.yntour.adapter;

import android.widget.Button;
import android.widget.TextView;

final class GoodsTicketViewHolder {

	public TextView titleView;
	
	public TextView discountView; 
	
	public TextView priceView; 
	
	public TextView actualPriceView;
	
	public Button buyButton;

}

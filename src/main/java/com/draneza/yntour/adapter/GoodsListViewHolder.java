/*
 * Holds the six views of one goods row; GoodsAdapter stores it as the row's tag so recycled rows
 * skip findViewById.
 */
package com.draneza.yntour.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class GoodsListViewHolder {

	public TextView nameView;
	public TextView priceView;
	public TextView discountView;
	public TextView actualPriceView;
	public ImageView iconView;
	public Button buyButton;
}

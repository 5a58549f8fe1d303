/*
 * Keeps the alias, card number and bank views of a card row.
 */
package com.draneza.yntour.adapter;

import android.widget.TextView;

final class CardHolder {

	public TextView name;
	public TextView cardNo;
	public TextView bank;
}

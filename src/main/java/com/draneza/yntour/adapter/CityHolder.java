/*
 * Keeps the single name view of a city row.
 */
package com.draneza.yntour.adapter;

import android.widget.TextView;

final class CityHolder {
	public TextView name;
}

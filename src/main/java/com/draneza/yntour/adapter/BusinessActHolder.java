/*
 * Keeps the image, name, state, count and date views of a merchant activity row.
 */
package com.draneza.yntour.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class BusinessActHolder {
	public ImageView image;
	public TextView name;
	public TextView state;
	public TextView count;
	public TextView date;
}

/*
 * Holds the image, name, distance and amount views of one points row so the row can be reused.
 */
package com.draneza.yntour.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class IntegralViewHolder {
	public ImageView image;
	
	public TextView name;

	public TextView distance;
	
	public TextView amount;

}

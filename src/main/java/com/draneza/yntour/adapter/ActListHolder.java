/*
 * Keeps the five child views of an activity row so that rebinding skips findViewById.
 */
package com.draneza.yntour.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ActListHolder {
	public ImageView image;
	public TextView name;
	public TextView state;
	public TextView count;
	public TextView date;
}

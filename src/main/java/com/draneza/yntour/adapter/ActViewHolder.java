/*
 * Caches the five text views of one activity row so getView skips repeated lookups.
 */
package com.draneza.yntour.adapter;

import android.widget.TextView;

final class ActViewHolder {

	public TextView nameView;
	public TextView cardView;
	public TextView stateView;
	public TextView timeView;
	public TextView endTimeView;
}

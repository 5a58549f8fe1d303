/*
 * Caches a merchant row's icon, name, distance, abstract and hot-badge views for recycling.
 */
package com.draneza.yntour.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class MerchantViewHolder {

	public ImageView icon;
	public TextView name;
	public TextView distance;
	public TextView abs;
	public View hotFlag;
}

/*
 * Groups an image view with name and state text views as one object.
 */
package com.draneza.yntour.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageTextHolder {
	public ImageView image;
	public TextView name;
	public TextView state;
}

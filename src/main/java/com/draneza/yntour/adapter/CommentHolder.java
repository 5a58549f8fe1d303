/*
 * Keeps the user, rating bar, time and message views of a comment row.
 */
package com.draneza.yntour.adapter;

import android.widget.RatingBar;
import android.widget.TextView;

final class CommentHolder {
	public TextView user;
	public RatingBar star;
	public TextView time;
	public TextView msg;
}

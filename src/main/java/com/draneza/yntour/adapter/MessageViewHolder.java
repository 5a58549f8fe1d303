/*
 * Holds the time and content text views of one message row.
 */
package com.draneza.yntour.adapter;

import android.widget.TextView;

final class MessageViewHolder {

	public TextView time;

	public TextView content;

}

/*
 * Leaves the order detail screen by starting OrderActivity and then finishing the current
 * activity.
 */
package com.draneza.yntour.act;

import android.content.Intent;

final class OrderInfoBackRunnable implements Runnable {
	final OrderInfoActivity activity;
	OrderInfoBackRunnable(OrderInfoActivity a) {
		activity = a;
	}
	@Override
	public final void run() {
		Intent intent = new Intent(activity.getBaseContext(), OrderActivity.class);
		activity.startActivity(intent);
		// finish comes after startActivity, so the order list opens in place of this screen.
		activity.finish();
	}
}

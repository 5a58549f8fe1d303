/*
 * Starts OrderActivity and finishes the order detail screen, doing the same steps as
 * OrderInfoBackRunnable.
 */
package com.draneza.yntour.act;

import android.content.Intent;

final class OrderInfoJumpRunnable implements Runnable {
	final OrderInfoActivity activity;
	OrderInfoJumpRunnable(OrderInfoActivity a) {
		activity = a;
	}
	@Override
	public final void run() {
		Intent intent = new Intent(activity.getBaseContext(), OrderActivity.class);
		activity.startActivity(intent);
		// Finishing after the start means the order list takes this screen's place.
		activity.finish();
	}
}

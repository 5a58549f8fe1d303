/*
 * Hands OrderInfoRepayInnerRunnable to the activity's UI thread, whichever thread runs this.
 */
package com.draneza.yntour.act;

final class OrderInfoRepayRunnable implements Runnable {
	final OrderInfoActivity activity;
	OrderInfoRepayRunnable(OrderInfoActivity a) {
		activity = a;
	}
	@Override
	public final void run() {
		activity.runOnUiThread(new OrderInfoRepayInnerRunnable(this));
	}
}

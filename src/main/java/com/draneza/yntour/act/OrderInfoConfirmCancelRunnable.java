/*
 * Posts OrderInfoConfirmCancelInnerRunnable to the UI thread, so the inner work runs there
 * whichever thread runs this.
 */
package com.draneza.yntour.act;

final class OrderInfoConfirmCancelRunnable implements Runnable {
	final OrderInfoActivity activity;
	OrderInfoConfirmCancelRunnable(OrderInfoActivity a) {
		activity = a;
	}
	@Override
	public final void run() {
		activity.runOnUiThread(new OrderInfoConfirmCancelInnerRunnable(this));
	}
}

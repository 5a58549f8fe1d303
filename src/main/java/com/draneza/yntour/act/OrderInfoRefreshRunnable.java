package com.draneza.yntour.act;

final class OrderInfoRefreshRunnable implements Runnable {
	final OrderInfoActivity activity;
	OrderInfoRefreshRunnable(OrderInfoActivity a) {
		activity = a;
	}
	@Override
	public final void run() {
		// Moves to the UI thread, so this can be run from any thread.
		activity.runOnUiThread(new OrderInfoRefreshInnerRunnable(this));
	}
}

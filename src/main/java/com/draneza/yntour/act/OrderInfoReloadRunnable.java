package com.draneza.yntour.act;

final class OrderInfoReloadRunnable implements Runnable {
	final OrderInfoActivity activity;
	OrderInfoReloadRunnable(OrderInfoActivity a) {
		activity = a;
	}
	@Override
	public final void run() {
		// Moves to the UI thread, so this can be run from any thread.
		activity.runOnUiThread(new OrderInfoReloadInnerRunnable(this));
	}
}

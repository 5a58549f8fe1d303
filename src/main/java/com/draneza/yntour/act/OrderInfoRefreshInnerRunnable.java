package com.draneza.yntour.act;

final class OrderInfoRefreshInnerRunnable implements Runnable {
	final OrderInfoRefreshRunnable refresh;
	OrderInfoRefreshInnerRunnable(OrderInfoRefreshRunnable refresh) {
		this.refresh = refresh;
	}
	@Override
	public final void run() {
		// Runs on the UI thread because OrderInfoRefreshRunnable posts it there.
		refresh.activity.openRepay();
	}
}

package com.draneza.yntour.act;

final class OrderInfoReloadInnerRunnable implements Runnable {
	final OrderInfoReloadRunnable reload;
	OrderInfoReloadInnerRunnable(OrderInfoReloadRunnable r) {
		reload = r;
	}
	@Override
	public final void run() {
		// Runs on the UI thread because OrderInfoReloadRunnable posts it there.
		reload.activity.confirmCancel();
	}
}

package com.draneza.yntour.act;

final class OrderInfoRepayInnerRunnable implements Runnable {
	final OrderInfoRepayRunnable repay;
	OrderInfoRepayInnerRunnable(OrderInfoRepayRunnable repay) {
		this.repay = repay;
	}
	@Override
	public final void run() {
		// Runs on the UI thread because OrderInfoRepayRunnable posts it there.
		repay.activity.openRepay();
	}
}

package com.draneza.yntour.act;

final class OrderInfoConfirmCancelInnerRunnable implements Runnable {
	final OrderInfoConfirmCancelRunnable confirm;
	OrderInfoConfirmCancelInnerRunnable(OrderInfoConfirmCancelRunnable confirm) {
		this.confirm = confirm;
	}
	@Override
	public final void run() {
		// Runs on the UI thread because OrderInfoConfirmCancelRunnable posts it there.
		confirm.activity.confirmCancel();
	}
}

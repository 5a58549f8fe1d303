package com.draneza.yntour.act;

/**
 * Wraps openBuy() so the integral details screen can rerun it later.
 */
final class IntegralDetailsBuyRunnable implements Runnable {
	final IntegralDetailsActivity activity;
	IntegralDetailsBuyRunnable(IntegralDetailsActivity act) {
		activity = act;
	}
	@Override
	public final void run() {
		activity.openBuy();
	}
}

package com.draneza.yntour.act;

/**
 * Wraps openBuy() so the goods info screen can rerun it later.
 */
final class GoodsInfoRefreshRunnable implements Runnable {
	final GoodsInfoActivity activity;
	GoodsInfoRefreshRunnable(GoodsInfoActivity act) {
		activity = act;
	}
	@Override
	public final void run() {
		activity.openBuy();
	}
}

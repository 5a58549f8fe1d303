package com.draneza.yntour.act;

/**
 * Wraps openBuy() so the goods info screen can rerun it later.
 */
final class GoodsInfoBuyRunnable implements Runnable {
	final GoodsInfoActivity activity;
	GoodsInfoBuyRunnable(GoodsInfoActivity act) {
		activity = act;
	}
	@Override
	public final void run() {
		activity.openBuy();
	}
}

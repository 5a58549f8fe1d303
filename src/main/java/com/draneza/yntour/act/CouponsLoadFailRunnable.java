/*
 * On the coupons screen, swaps the loading view for the tip view and fills that tip with a
 * load-failed, try-later message.
 */
package com.draneza.yntour.act;

import android.view.View;

final class CouponsLoadFailRunnable implements Runnable {
	final MyCouponsActivity activity;
	CouponsLoadFailRunnable(MyCouponsActivity a) {
		activity = a;
	}
	@Override
	public final void run() {
		activity.loadingView.setVisibility(View.GONE);
		activity.tipView.setVisibility(View.VISIBLE);
		activity.tipView.setText("加载失败，请稍候再试.");
	}
}

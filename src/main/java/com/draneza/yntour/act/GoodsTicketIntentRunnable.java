/*
 * Prepares, but does not start, a purchase Intent for BuyActivity carrying the given goods. It
 * leaves the Intent in the activity's pendingIntent, and GoodsTicketStartRunnable later starts it
 * and clears it.
 */
package com.draneza.yntour.act;

import android.content.Intent;

import com.draneza.yntour.model.GoodsInfo;

final class GoodsTicketIntentRunnable implements Runnable {
	private final GoodsInfo goodsInfo;
	final GoodsTicketActivity activity;
	GoodsTicketIntentRunnable(GoodsTicketActivity act, GoodsInfo goodsInfo) {
		activity = act;
		this.goodsInfo = goodsInfo;
	}
	@Override
	public final void run() {
		activity.pendingIntent = new Intent(activity.getBaseContext(), BuyActivity.class);
		// The merchant code is written into the goods object before putExtra, so the extra carries
		// the activity's current merchant code.
		goodsInfo.setMerchant_code(activity.merchantCode);
		activity.pendingIntent.putExtra("goods", goodsInfo);
	}
}

/*
 * Builds and starts a BuyActivity Intent for the given goods, at once rather than deferred through
 * a field as on the goods ticket screen.
 */
package com.draneza.yntour.act;

import android.content.Intent;

import com.draneza.yntour.model.GoodsInfo;

final class MerchantBuyRunnable implements Runnable {
	private final GoodsInfo goodsInfo;
	final MerchantInfoActivity activity;
	MerchantBuyRunnable(MerchantInfoActivity act, GoodsInfo goodsInfo) {
		activity = act;
		this.goodsInfo = goodsInfo;
	}
	@Override
	public final void run() {
		Intent intent = new Intent(activity.getApplicationContext(), BuyActivity.class);
		// The goods object is stamped with this merchant's code before it is put into the Intent,
		// so the extra carries it.
		goodsInfo.setMerchant_code(activity.merchant.getMerchant_code());
		intent.putExtra("goods", goodsInfo);
		activity.startActivity(intent);
	}
}

/*
 * Handles a tap on a whole goods row. It does what the buy button does: it sets the merchant code
 * on the Goods, converts it with toGoodsInfo, and starts BuyActivity with it under "goods".
 */
package com.draneza.yntour.adapter;

import android.content.Intent;
import android.view.View;

import com.draneza.yntour.act.BuyActivity;
import com.draneza.yntour.model.Goods;

final class GoodsDetailClickListener implements View.OnClickListener {

	final GoodsAdapter adapter;
	private final Goods goods;

	GoodsDetailClickListener(GoodsAdapter adapter, Goods goods) {
		this.adapter = adapter;
		this.goods = goods;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.context, BuyActivity.class);
		goods.setMerchant_code(adapter.merchantCode);
		intent.putExtra("goods", goods.toGoodsInfo());
		adapter.context.startActivity(intent);
	}
}

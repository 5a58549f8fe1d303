/*
 * Handles a buy-button tap. It writes the adapter's current merchant code into the tapped Goods
 * object itself, converts the item with toGoodsInfo, and starts BuyActivity with the result under
 * "goods".
 */
package com.draneza.yntour.adapter;

import android.content.Intent;
import android.view.View;

import com.draneza.yntour.act.BuyActivity;
import com.draneza.yntour.model.Goods;

final class GoodsBuyClickListener implements View.OnClickListener {
	final GoodsAdapter adapter;
	private final Goods goods;

	GoodsBuyClickListener(GoodsAdapter adapter, Goods goods) {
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

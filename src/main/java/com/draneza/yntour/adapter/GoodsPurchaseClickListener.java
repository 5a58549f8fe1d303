package com.draneza.yntour.adapter;

import android.view.View;

import com.draneza.yntour.model.Goods;

/**
 * Reports the goods through the same onGoodsSelected callback that GoodsClickListener uses.
 */
final class GoodsPurchaseClickListener implements View.OnClickListener {

	final GoodsTicketAdapter parent;
	private final Goods goods;

	GoodsPurchaseClickListener(GoodsTicketAdapter parent, Goods goods) {
		this.parent = parent;
		this.goods = goods;
	}

	@Override
	public final void onClick(View v) {
		parent.listener.onGoodsSelected(goods.toGoodsInfo());
	}

}

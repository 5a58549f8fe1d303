/*
 * Click listener for one goods row: on tap it converts its Goods with toGoodsInfo and passes the
 * result to the parent adapter's listener through onGoodsSelected.
 */
package com.draneza.yntour.adapter;

import android.view.View;

import com.draneza.yntour.model.Goods;

final class GoodsClickListener implements View.OnClickListener {

	private final Goods goods;
	final GoodsTicketAdapter parent;

	GoodsClickListener(GoodsTicketAdapter parent, Goods goods) {
		this.parent = parent;
		this.goods = goods;
	}

	@Override
	public final void onClick(View v) {
		parent.listener.onGoodsSelected(goods.toGoodsInfo());
	}
	
}

package com.draneza.yntour.adapter;

import android.view.View;

import com.draneza.yntour.model.Goods;
import com.draneza.yntour.model.GoodsInfo;

/**
 * Converts the goods to GoodsInfo and hands it to the owning GoodsTicketAdapter's listener.
 */
final class GoodsClickListener implements View.OnClickListener {

	private final Goods goods;
	final GoodsTicketAdapter parent;

	GoodsClickListener(GoodsTicketAdapter parent, Goods goods) {
		this.parent = parent;
		this.goods = goods;
	}

	@Override
	public final void onClick(View v) {
		GoodsInfo g = goods.toGoodsInfo();
		
		parent.listener.onGoodsSelected(g);
	}
	
}

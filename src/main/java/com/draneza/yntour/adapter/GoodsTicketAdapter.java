/*
 * Adapter for ticket-style goods rows showing title, struck-through price, actual price and
 * discount, plus a buy button and no image. Click handling depends on a GoodsInfoCallback set
 * through setListener. Only when one is set do the button and the row get GoodsClickListener and
 * GoodsPurchaseClickListener, each built with this adapter, whose package-visible listener field
 * holds that callback.
 */
package com.draneza.yntour.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.callback.GoodsInfoCallback;
import com.draneza.yntour.model.Goods;

import java.util.List;

public final class GoodsTicketAdapter extends ArrayAdapter {

	private Context context;
	private List<Goods> goods;
	GoodsInfoCallback listener;

	public GoodsTicketAdapter(Context context ,List<Goods> goods) {
        super(context, 0, goods);
		this.goods = goods;
		this.context = context;
	}
	
	/**
	 * Only rows bound after this call see the new callback.
	 */
	public final void setListener(GoodsInfoCallback listener) {
		this.listener = listener;
	}
	
	/**
	 * Ignores null or empty input; otherwise adds the items in place to the held list and
	 * refreshes.
	 */
	public final void appendGoods(List<Goods> goods) {
		if (goods == null || goods.size() == 0) {
			return;
		}
		
		if (this.goods == null) {
			this.goods = goods;
		} else {
			this.goods.addAll(goods);
		}
		
		this.notifyDataSetChanged();;
	}

	@Override
	public final int getCount() {
		return this.goods == null ? 0 : this.goods.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.goods.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A position past the end of the list returns convertView unchanged.
		if (position < goods.size()) {
			final Goods daogou = goods.get(position);
			GoodsTicketViewHolder holder = null;

			if (convertView == null) {
				convertView = View.inflate(context, R.layout.goods_ticket_list_item, null);
				holder =  new GoodsTicketViewHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.name);
				holder.priceView = (TextView) convertView.findViewById(R.id.price);
				holder.actualPriceView = (TextView) convertView.findViewById(R.id.actual_price);
				holder.discountView = (TextView) convertView.findViewById(R.id.discount);
				holder.buyButton = (Button) convertView.findViewById(R.id.buy);
				convertView.setTag(holder);
			} else {
				holder = (GoodsTicketViewHolder) convertView.getTag();
			}
			if (daogou != null) {
				holder.titleView.setText(daogou.getProduct_name());
				// strike through the price, leaving the currency suffix untouched
				SpannableString ss = new SpannableString(String.valueOf(daogou.getPrice()) + " 元");  
				// Stopping at length-2 leaves out the space and currency character, so "8 元" gets
				// its strikethrough over "8" only.
				ss.setSpan(new StrikethroughSpan(), 0, ss.length()-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
				holder.priceView.setText(ss);
				holder.actualPriceView.setText(daogou.getActual_price());
				holder.discountView.setText(daogou.getDiscount());
			}
			// Without a callback no click handlers are attached during this bind.
			if (listener != null) {
				holder.buyButton.setOnClickListener(new GoodsClickListener(this, daogou));
				convertView.setOnClickListener(new GoodsPurchaseClickListener(this, daogou));
			}
		}
		return convertView;
	}
}

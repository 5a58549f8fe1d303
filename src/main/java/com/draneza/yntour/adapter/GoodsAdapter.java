/*
 * Adapter for goods rows showing name, struck-through price, actual price, discount and an icon,
 * plus a buy button. getView binds a recycled GoodsListViewHolder and attaches two listeners to
 * each row. Tapping the whole row or the buy button copies the adapter's merchant code onto the
 * item and starts BuyActivity with it.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.model.Goods;
import com.draneza.yntour.popup.ImageLoader;

import java.util.List;

public final class GoodsAdapter extends ArrayAdapter {

	private List<Goods> goods;
	/**
	 * Package-visible so the click listeners can copy it onto the goods. If it is not set before a
	 * tap, null is copied instead.
	 */
	String merchantCode;
	Context context;
	
	public GoodsAdapter(Context context ,List<Goods> goods) {
		super(context, 0, goods);
		this.goods = goods;
		this.context = context;
	}
	
	public final void setMerchantCode(String merchantCode) {
		this.merchantCode = merchantCode;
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

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A position past the end of the list returns convertView unchanged.
		if (position < this.goods.size()) {
			final Goods daogou = this.goods.get(position);
			GoodsListViewHolder holder = null;

			if (convertView == null) {
				convertView = View.inflate(context, R.layout.goods_list_item, null);
				holder =  new GoodsListViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.name);
				holder.priceView = (TextView) convertView.findViewById(R.id.price);
				holder.actualPriceView = (TextView) convertView.findViewById(R.id.actual_price);
				holder.discountView = (TextView) convertView.findViewById(R.id.discount);
				holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
				holder.buyButton = (Button) convertView.findViewById(R.id.buy);
				convertView.setTag(holder);
			} else {
				holder = (GoodsListViewHolder) convertView.getTag();
			}
			if (daogou != null) {
				holder.nameView.setText(daogou.getProduct_name());
				// strike through the price, leaving the currency suffix untouched
				SpannableString ss = new SpannableString(String.valueOf(daogou.getPrice()) + " 元");  
				// Stopping at length-2 leaves out the trailing space and currency character: "12.5
				// 元" has length 6, so the span covers 0..4, which is "12.5".
				ss.setSpan(new StrikethroughSpan(), 0, ss.length()-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
				holder.priceView.setText(ss);
				holder.actualPriceView.setText(daogou.getActual_price());
				holder.discountView.setText(daogou.getDiscount());
				ImageLoader.displayImage(holder.iconView, daogou.getPicurl());
				
			}
			// Both listeners are attached even when the item is null, and each one passes the item
			// to BuyActivity.
			convertView.setOnClickListener(new GoodsDetailClickListener(this, daogou));
			holder.buyButton.setOnClickListener(new GoodsBuyClickListener(this, daogou));
		}
		return convertView;
	}
}

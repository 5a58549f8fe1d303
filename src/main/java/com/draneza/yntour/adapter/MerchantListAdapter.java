/*
 * Adapts a list of Merchant records into rows with an icon, a name, a distance, a shortened
 * abstract and a hot badge. The list can be swapped as a whole with setMerchants or extended with
 * addMerchants. Both end with notifyDataSetChanged, so the list view rereads the count and the
 * rows. Row views are recycled through a MerchantViewHolder held in each view's tag.
 */
package com.draneza.yntour.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.model.Merchant;
import com.draneza.yntour.popup.ImageLoader;

import java.util.List;

public final class MerchantListAdapter extends ArrayAdapter {

	private List<Merchant> merchants;

	private Context context;

	public MerchantListAdapter(Context context, List<Merchant> merchants) {
		super(context, 0, merchants);
		this.merchants = merchants;
		this.context = context;
	}
	
	public final Merchant getMerchant(int position) {
		return merchants.get(position);
	}
	
	/**
	 * Replaces the held list reference; a null list makes getCount report zero.
	 */
	public final void setMerchants(List<Merchant> merchants) {
		this.merchants = merchants;
		notifyDataSetChanged();
	}

	/**
	 * Null or empty input is ignored; otherwise appends in place, or adopts the given list when
	 * none is held.
	 */
	public final void addMerchants(List<Merchant> merchants) {
		if (merchants == null || merchants.size() == 0) {
			return;
		}
		if (this.merchants == null) {
			this.merchants = merchants;
		} else {
			this.merchants.addAll(merchants);
		}

		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return this.merchants == null ? 0 : this.merchants.size();
	}

	@Override
	public final Object getItem(int position) {
		return getMerchant(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (position >= this.merchants.size()) {
			return convertView;
		}
		Merchant merchant = this.merchants.get(position);
		MerchantViewHolder holder;

		if (convertView == null) {
			convertView = View.inflate(this.context,
					R.layout.merchant_list_item, null);
			holder = new MerchantViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.name = (TextView) convertView.findViewById(R.id.title);
			holder.distance = (TextView) convertView.findViewById(R.id.juli);
			holder.abs = (TextView) convertView.findViewById(R.id.mer_abs);
			holder.hotFlag = convertView.findViewById(R.id.hotFlag);
			convertView.setTag(holder);
		} else {
			holder = (MerchantViewHolder) convertView
					.getTag();
		}

		// Row fields are written only for a merchant that has a name.
		if (merchant.getMerchant_name() != null) {
			holder.name.setText(merchant.getMerchant_name());
			holder.distance.setText(merchant.getJuli());
			String mer_abs = merchant.getMer_abs();
			// An abstract longer than 60 characters is cut to its first 56 plus an ellipsis, so a
			// 75-character abstract shows as 59 characters; one of exactly 60 stays whole.
			if(mer_abs!=null&&mer_abs.length()>60){
				mer_abs = mer_abs.substring(0,56)+"...";
			}
			holder.abs.setText(mer_abs);

			ImageLoader.displayImage(holder.icon, merchant.getPicurl());
			
			// Only the exact value Y shows the badge; null or any other value hides it with GONE.
			if("Y".equals(merchant.getHot())){
				holder.hotFlag.setVisibility(View.VISIBLE);
			}else{
				holder.hotFlag.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

}

/*
 * Supplies rows for a list of IntegralCoupons. Each row is inflated from one coupon item layout,
 * reused when the list view recycles it, and given a new click listener that holds this adapter.
 */
package com.draneza.yntour.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.draneza.yntour.R;
import com.draneza.yntour.model.IntegralCoupons;

import java.util.List;

public final class IntegralCouponsListAdapter extends ArrayAdapter {

	private List<IntegralCoupons> coupons;

	private Context context;

	public IntegralCouponsListAdapter(Context context, List<IntegralCoupons> list) {
		super(context, 0, list);
		this.coupons = list;
		this.context = context;
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so the list view asks for no rows.
		return this.coupons == null ? 0 : this.coupons.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.coupons.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A position past the end returns the recycled view as it was given.
		if (position >= this.coupons.size()) {
			return convertView;
		}
		this.coupons.get(position);

		if (convertView == null) {
			convertView = View.inflate(this.context,
					R.layout.integralcoupons_list_item, null);
		} else {
			convertView.getTag();
		}

		convertView
				.setOnClickListener(new IntegralCouponsClickListener(this));

		return convertView;
	}

}

/*
 * Turns a growing list of Integral entries into rows that show an image, a name, a points amount
 * and an optional distance. Rows are inflated once and then recycled through an IntegralViewHolder
 * kept in the view's tag. addIntegrals appends later pages in place and asks the list view to
 * redraw.
 */
package com.draneza.yntour.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.model.Integral;
import com.draneza.yntour.popup.ImageLoader;

import java.util.List;

public final class IntegralListAdapter extends ArrayAdapter {

	private List<Integral> integrals;

	private Context context;

	public IntegralListAdapter(Context context, List<Integral> integrals) {
		super(context, 0, integrals);
		this.integrals = integrals;
		this.context = context;
	}

	/**
	 * Index-based lookup shared by getItem; an index outside the list makes List.get throw
	 * IndexOutOfBoundsException.
	 */
	public final Integral getIntegral(int i) {
		return this.integrals.get(i);
	}

	/**
	 * Null or empty input is ignored; otherwise the items are added to the held list in place, or
	 * the given list is adopted when none is held yet.
	 */
	public final void addIntegrals(List<Integral> integrals) {
		if (integrals == null || integrals.size() == 0) {
			return;
		}
		if (this.integrals == null) {
			this.integrals = integrals;
		} else {
			this.integrals.addAll(integrals);
		}

		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return this.integrals == null ? 0 : this.integrals.size();
	}

	@Override
	public final Object getItem(int position) {
		return getIntegral(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// An out-of-range position gets the recycled view back unchanged.
		if (position >= this.integrals.size()) {
			return convertView;
		}
		Integral integral = this.integrals.get(position);
		IntegralViewHolder holder;

		if (convertView == null) {
			convertView = View.inflate(this.context,
					R.layout.integral_list_item, null);
			holder = new IntegralViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.distance = (TextView) convertView.findViewById(R.id.juli);
			holder.amount = (TextView) convertView.findViewById(R.id.amt);
			convertView.setTag(holder);
		} else {
			holder = (IntegralViewHolder) convertView.getTag();
		}

		if (integral == null) {
			return null;
		}
		ImageLoader.displayImage(holder.image, integral.getPicurl());
		holder.name.setText(integral.getJf_name());
		// The amount follows a fixed label, so a jf_amt of 100 shows as 积分：100.
		holder.amount.setText("积分："+integral.getJf_amt());
		// Distance is written only when it is non-empty. Otherwise it is cleared, so a recycled row
		// shows no earlier item's distance.
		if (integral.getJuli() != null && !"".equals(integral.getJuli())) {
			holder.distance.setText("距离："+integral.getJuli());
		} else {
			holder.distance.setText("");
		}
		return convertView;
	}

}

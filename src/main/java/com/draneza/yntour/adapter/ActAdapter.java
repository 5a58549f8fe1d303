/*
 * Adapter that shows received activity entries as rows with name, bound card, state, receive time
 * and expiry, where tapping a row opens the detail screen through ActItemClickListener. It keeps
 * its own list reference next to the ArrayAdapter's, and getCount, getItem and getView read only
 * that field, so setActs and appendActs change what is shown.
 */
package com.draneza.yntour.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.model.Act;

import java.util.List;

public final class ActAdapter extends ArrayAdapter {

	private List<Act> acts;
	Context context;
	
	public ActAdapter(Context context ,List<Act> acts) {
		// Passes resource id 0 because getView inflates the row layout itself.
		super(context, 0 , acts);

		this.acts = acts;
		this.context = context;
	}
	
	public final void setActs(List<Act> acts) {
		this.acts = acts;
		this.notifyDataSetChanged();
	}
	
	/**
	 * Ignores null or empty input. Otherwise it adds the items in place to the held list, which is
	 * the same object that was given to the constructor or to setActs.
	 */
	public final void appendActs(List<Act> acts) {
		if (acts == null || acts.size() == 0) {
			return;
		}
		if (this.acts == null) {
			this.acts = acts;
		} else {
			this.acts.addAll(acts);
		}
		this.notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// A null list counts as zero rows.
		return this.acts == null ? 0 : this.acts.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.acts.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Reuses recycled rows through the holder stored as the view's tag, so findViewById runs
		// only when a row is first inflated.
		if (position < acts.size()) {
			final Act act = acts.get(position);
			ActViewHolder holder = null;

			if (convertView == null) {
				convertView = View.inflate(context, R.layout.coupons_list_item, null);
				holder =  new ActViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.name);
				holder.cardView = (TextView) convertView.findViewById(R.id.card);
				holder.stateView = (TextView) convertView.findViewById(R.id.state);
				holder.timeView = (TextView) convertView.findViewById(R.id.time);
				holder.endTimeView = (TextView) convertView.findViewById(R.id.endtime);
				convertView.setTag(holder);
			} else {
				holder = (ActViewHolder) convertView.getTag();
			}
			if (act == null) {
				return null;
			}
			holder.nameView.setText("活动名称：" + act.getHd_name());
			holder.cardView.setText("绑定银行卡：" + act.getHd_card());
			String state = act.getYhqstate();
			// A missing state, time or expiry shows only its label.
			if (state == null || state.length() == 0) {
				state = "";
			}
			holder.stateView.setText("状态：" + state);
			String time = act.getLqrq();
			if (time != null && time.length() != 0) {
				holder.timeView.setText("领取时间：" + time);
			} else {
				holder.timeView.setText("领取时间：");
			}
			String endtime = act.getDqr();
			if (endtime != null && endtime.length() != 0) {
				holder.endTimeView.setText("有效期：" + endtime);
			} else {
				holder.endTimeView.setText("有效期：");
			}
			// Attaches a new listener on every bind, so a recycled row opens the act it now shows.
			convertView.setOnClickListener(new ActItemClickListener(this, act));
		}
		return convertView;
	}
}

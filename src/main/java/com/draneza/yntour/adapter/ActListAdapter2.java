/*
 * Fills a list view with one row per Act. getView inflates act_list_item only for a new row and
 * keeps its five child views in an ActListHolder stored as the row's tag. It then fills the image
 * and name, and either a description alone or status, counts and dates. addActs grows the backing
 * list for paged loading and redraws. Each bound row gets an ActListClickListener that holds this
 * adapter and the row's Act, and uses the package-private context to open the detail screen.
 */
package com.draneza.yntour.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.model.Act;

import java.util.List;

/**
 * 活动列表的adapter
 * 
 */
public final class ActListAdapter2 extends ArrayAdapter {
	/**
	 * Package-private so that ActListClickListener can start activities with it.
	 */
	Context context;
	private List<Act> acts;

	public ActListAdapter2(Context context, List<Act> acts) {
		super(context, 0, acts);
		this.acts = acts;
		this.context = context;
	}

	/**
	 * 增加活动
	 * 
	 * @param acts
	 */
	public void addActs(List<Act> acts) {
		// A null or empty batch is ignored and causes no redraw. With no list yet, the batch
		// becomes the backing list; otherwise it is appended to the list given to the constructor,
		// so the caller's list grows as well.
		if (acts != null && acts.size() != 0) {
			if (this.acts == null) {
				this.acts = acts;
			} else {
				this.acts.addAll(acts);
			}
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		// A null list reports zero rows instead of failing.
		return acts == null ? 0 : acts.size();
	}

	@Override
	public Object getItem(int position) {
		return acts.get(position);

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Positions past the end get back the recycled view unchanged.
		if (position < acts.size()) {
			Act act = acts.get(position);
			View view = convertView;
			ActListHolder holder;
			// Inflation and findViewById run only for new rows; recycled rows reuse the holder
			// from their tag.
			if (view == null) {
				view = View.inflate(context, R.layout.act_list_item, null);
				holder = new ActListHolder();
				holder.image = (ImageView) view.findViewById(R.id.image);
				holder.name = (TextView) view.findViewById(R.id.name);
				holder.state = (TextView) view.findViewById(R.id.state);
				holder.count = (TextView) view.findViewById(R.id.count);
				holder.date = (TextView) view.findViewById(R.id.date);
				view.setTag(holder);
			} else {
				holder = (ActListHolder) view.getTag();
			}
			if (act != null) {
				com.draneza.yntour.popup.ImageLoader.displayImage(holder.image, act.getUrl());
				holder.name.setText(act.getHd_name());
				
				Integer xs = act.getXs();
				// The null check comes first because unboxing a null xs would throw. An xs of 0
				// shows only the description. Any other value, or null, shows status, counts and
				// dates; for example hd_cnt 10 and sy_cnt 3 give "数量：共10，剩余3".
				if (xs != null && xs == 0) {
					String shuoming = act.getShuoming();
					if (shuoming == null) {
						shuoming = "";
					}
					holder.state.setText(shuoming);
					holder.count.setVisibility(View.GONE);
					holder.date.setVisibility(View.GONE);
				} else {
					// Visibility is set again here because a recycled row may have been hidden by
					// the xs == 0 branch.
					holder.count.setVisibility(View.VISIBLE);
					holder.date.setVisibility(View.VISIBLE);
					holder.state.setText("状态：" + act.getState());
					holder.count.setText("数量：共" + act.getHd_cnt() + "，剩余" + act.getSy_cnt());
					// The newline puts the end date on a second line.
					holder.date.setText(act.getStart_date() + " 至 \n" + act.getEnd_date());
				}
				// A new listener on each bind replaces the one left on a recycled row, so a click
				// opens the Act shown now.
				view.setOnClickListener(new ActListClickListener(this, act));
			} else {
				// A null Act gives a null row view.
				view = null;
			}
			return view;

		} else {
			return convertView;
		}
	}
}

/*
 * Backs a list view of Act items by keeping its own reference to the caller's list, reporting its
 * size and building each row from one item layout with an image, a name and an optional subtitle.
 * Rows are recycled through an ImageTextHolder stored in the view's tag. Each row bound for an Act
 * gets a new click listener built from this adapter and that Act. More items arrive through
 * addActs, which appends them and triggers a redraw.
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
import com.draneza.yntour.popup.ImageLoader;

import java.util.List;

/**
 * 活动信息列表
 */
public final class ActListAdapter extends ArrayAdapter {
	/**
	 * Same list object that the constructor hands to the superclass; getCount treats a null list
	 * as zero rows.
	 */
	private List<Act> acts;

	Context context;
	
	public ActListAdapter(Context context, List<Act> list) {
		super(context, 0, list);
		
		this.acts = list;
		this.context = context;
	}
	
	
	/**
	 * Ignores null or empty input; otherwise appends into the held list in place, or adopts the
	 * given list when none is held yet.
	 */
	public final void addActs(List<Act> list) {
		if (list == null || list.size() == 0) {
			return;
		}
		if (this.acts == null) {
			this.acts = list;
		} else {
			this.acts.addAll(list);
		}
		
		notifyDataSetChanged();
	}

	@Override 
	public final int getCount() {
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
	
	//填充显示的列表
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A position past the end gets the recycled view back untouched.
		if (position >= this.acts.size()) {
			return convertView;
		}
		final Act act = this.acts.get(position);		
		ImageTextHolder holder;
		if (convertView == null) {
			convertView = View.inflate(this.context, R.layout.act_list_item0, null);
			holder = new ImageTextHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.state = (TextView) convertView.findViewById(R.id.subtitle);
			convertView.setTag(holder);
		} else {
			holder = (ImageTextHolder) convertView.getTag();
		}
		if (act == null) {
			return null;
		} 

		ImageLoader.displayImage(holder.image, act.getUrl());
		holder.name.setText(act.getHd_name());
		// A missing description counts as empty, and an empty one collapses the subtitle with
		// GONE; a non-empty one sets VISIBLE again because a recycled row may arrive collapsed.
		String shuoming = act.getShuoming();
		if (shuoming == null) {
			shuoming = "";
		}
		if (shuoming.length() == 0) {
			holder.state.setVisibility(View.GONE);
		} else {
			holder.state.setVisibility(View.VISIBLE);
			holder.state.setText(shuoming);
		}
		convertView.setOnClickListener(new ActivityLaunchListener(this, act));

		return convertView;
	}
}

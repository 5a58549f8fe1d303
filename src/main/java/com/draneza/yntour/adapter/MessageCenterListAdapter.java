/*
 * Renders GoPushInfo messages as rows with a time and a content line that starts with a bracketed
 * type label. Rows are recycled through a MessageViewHolder in the view tag. addPushes appends
 * further messages in place before requesting a redraw.
 */
package com.draneza.yntour.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.model.GoPushInfo;

import java.util.List;

public final class MessageCenterListAdapter extends ArrayAdapter {

	private List<GoPushInfo> pushes;

	private Context context;

	public MessageCenterListAdapter(Context context, List<GoPushInfo> pushes) {
		super(context, 0, pushes);
		this.pushes = pushes;
		this.context = context;
	}

	/**
	 * Null or empty input is ignored; otherwise appends, or adopts the given list when none is
	 * held.
	 */
	public final void addPushes(List<GoPushInfo> pushes) {
		if (pushes == null || pushes.size() == 0) {
			return;
		}
		if (this.pushes == null) {
			this.pushes = pushes;
		} else {
			this.pushes.addAll(pushes);
		}

		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return this.pushes == null ? 0 : this.pushes.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.pushes.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A position past the end gets the recycled view back unchanged.
		if (position >= this.pushes.size()) {
			return convertView;
		}
		final GoPushInfo push = this.pushes.get(position);
		MessageViewHolder holder;
		if (convertView == null) {
			convertView = View
					.inflate(this.context, R.layout.message_center_item, null);
			holder = new MessageViewHolder();
			holder.time = (TextView) convertView.findViewById(R.id.createDate);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}
		if (push == null) {
			return null;
		}

		// Time is written only when it is non-null; otherwise it is cleared, so a recycled row
		// keeps no earlier time.
		if (push.getTime() != null) {
			holder.time.setText(push.getTime());
		} else {
			holder.time.setText("");
		}
		// Types 0, 1 and 2 map to 私信, 群发 and 组发; a null type or any other value keeps the default
		// 其它.
		String ty = "其它";
		if (push.getType() != null) {
			if (push.getType() == 0) {
				ty = "私信";
			} else if (push.getType() == 1) {
				ty = "群发";
			} else if (push.getType() == 2) {
				ty = "组发";
			}
		}

		// The label is wrapped in 【】 ahead of the content, so type 1 with content hi shows as
		// 【群发】hi.
		holder.content.setText("【"+ty+"】" + push.getContent());

		return convertView;
	}

}

/*
 * Binds Comments into comment_list_item rows showing user, star rating, time and message,
 * recycling views through CommentHolder tags. addComments appends pages of comments and redraws
 * the list.
 */
package com.draneza.yntour.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.model.Comment;

import java.util.List;

/**
 * 评论列表的adapter
 * 
 */
public final class CommentAdapter extends ArrayAdapter {
	private Context context;
	private List<Comment> comments;
	
	public CommentAdapter(Context context, List<Comment> comments) {
		super(context, 0, comments);
		this.comments = comments;
		this.context = context;
	}
	
	/**
	 * 增加评论
	 * 
	 * @param comments
	 */
	public void addComments(List<Comment> comments) {
		// A null or empty batch is ignored. Otherwise the batch becomes the list if none exists,
		// or is appended to it.
		if (comments != null && comments.size() != 0) {
			if (this.comments == null) {
				this.comments = comments;
			} else {
				this.comments.addAll(comments);
			}
			this.notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return comments == null ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
		
	}

	@Override
	public long getItemId(int position) {
	
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Out-of-range positions return convertView unchanged.
		if (position < this.comments.size()) {
			Comment comment = comments.get(position);
			CommentHolder holder;
			// Lookups run only for new rows; recycled rows reuse the holder from their tag.
			if (view == null) {
				view = View.inflate(this.context, R.layout.comment_list_item, null);
				holder = new CommentHolder();
				holder.user = (TextView) view.findViewById(R.id.user);
				holder.star = (RatingBar) view.findViewById(R.id.star);
				holder.time = (TextView) view.findViewById(R.id.time);
				holder.msg = (TextView) view.findViewById(R.id.msg);
				view.setTag(holder);
			} else {
				holder = (CommentHolder) view.getTag();
			}
		
			// A null Comment leaves the row showing whatever was last bound to it.
			if (comment != null) {
				holder.user.setText(comment.getPl_user());
				// Float.valueOf turns the star value into the float that setRating takes.
				holder.star.setRating(Float.valueOf(comment.getPl_star()));
				holder.time.setText(comment.getPl_time());
				holder.msg.setText(comment.getPl_msg());
			}
		}
		return view;
	}
}

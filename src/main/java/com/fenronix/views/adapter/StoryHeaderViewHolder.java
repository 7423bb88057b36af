/*
 * Holds the views of a story header: author icon, name, content, time, a "more" text view, a
 * nested RecyclerView and a comment layout. All are looked up once by id when the holder is built
 * and are package-private, so adapters in this package bind them directly.
 */
package com.fenronix.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenronix.R;
import com.fenronix.views.widget.CircleImageView;

public class StoryHeaderViewHolder extends RecyclerView.ViewHolder {
	
	CircleImageView userIcon;
	TextView nameText, contentText, timeText, moreText;
	RecyclerView recycler;
	RelativeLayout commentLayout;

	public StoryHeaderViewHolder(View itemView) {
		super(itemView);
		userIcon = (CircleImageView) itemView.findViewById(R.id.img_user_icon);
		nameText = (TextView) itemView.findViewById(R.id.tv_name);
		contentText = (TextView) itemView.findViewById(R.id.tv_content);
		timeText = (TextView) itemView.findViewById(R.id.tv_time_comment);
		commentLayout = (RelativeLayout) itemView.findViewById(R.id.layout_comment);
		moreText = (TextView) itemView.findViewById(R.id.img_more);
		recycler = (RecyclerView) itemView.findViewById(R.id.recycler);
	}

}

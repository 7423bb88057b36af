/*
 * Holds the views of one item_story_comment row: author icon, name, content, time and the comment
 * layout. The fields are package-private so adapters in this package, such as StoryCommentAdapter,
 * set them directly.
 */
package com.fenronix.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenronix.R;
import com.fenronix.views.widget.CircleImageView;

public class StoryCommentViewHolder extends RecyclerView.ViewHolder {

	CircleImageView userIcon;
	TextView nameText, contentText, timeText;
	RelativeLayout commentLayout;

	public StoryCommentViewHolder(View itemView) {
		super(itemView);
		userIcon = (CircleImageView) itemView.findViewById(R.id.img_user_icon);
		nameText = (TextView) itemView.findViewById(R.id.tv_name);
		contentText = (TextView) itemView.findViewById(R.id.tv_content);
		timeText = (TextView) itemView.findViewById(R.id.tv_time_comment);
		commentLayout = (RelativeLayout) itemView.findViewById(R.id.layout_comment);
	}

}

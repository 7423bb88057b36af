/*
 * Shows a story's comments, each with its author's avatar, nickname, content and formatted time.
 * Avatar URLs get the "!small" suffix and load through the Volley image loader. Tapping an avatar
 * opens PersonActivity for the comment's author. The comment list is held by reference, not
 * copied.
 */
package com.fenronix.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenronix.R;
import com.fenronix.network.VolleyManager;
import com.fenronix.util.AppInfoUtil;
import com.fenronix.model.StoryComment;
import com.fenronix.views.activity.PersonActivity;

import java.util.List;

public class StoryCommentAdapter extends RecyclerView.Adapter {

	Context context;
	List<StoryComment> comments;
	public StoryCommentAdapter(Context context, List<StoryComment> comments){
		this.context = context;
		this.comments = comments;
	}
	@Override
	public int getItemCount() {
		return comments.size();
	}
	
	public StoryCommentViewHolder createCommentViewHolder(ViewGroup parent, int viewType){
		return new StoryCommentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_story_comment, parent, false));
	}
	
	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		bindCommentViewHolder((StoryCommentViewHolder)holder, position);
	}
	
	/**
	 * All fields come straight from the comment at position and its author, so a comment without
	 * an author cannot be bound.
	 */
	public void bindCommentViewHolder(final StoryCommentViewHolder holder, final int position){
		holder.timeText.setText(AppInfoUtil.formatTime(comments.get(position).getAddTime()));
		holder.contentText.setText(comments.get(position).getContent());
		holder.nameText.setText(comments.get(position).getAuthor().getNickname());
		// The "!small" suffix is appended to every author avatar URL.
		String url = comments.get(position).getAuthor().getAvatarURL()+"!small";
		holder.userIcon.setImageUrl(url, VolleyManager.getInstance(context).getImageLoader());
		holder.userIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, PersonActivity.class);
				// Reads the list when the tap happens, so it uses whatever comment sits at this
				// position at that moment.
				intent.putExtra("user", comments.get(position).getAuthor().getUserId());
				context.startActivity(intent);
			}
		});
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createCommentViewHolder(parent, viewType);
	}

}

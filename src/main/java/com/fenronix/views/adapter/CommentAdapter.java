/*
 * Lists evaluations (EvalList) in item_my_comment rows held by StoryHeaderViewHolder. bindComment
 * fills each row with the formatted add time, the text, and the buyer's nickname and avatar taken
 * from the evaluation's order. Tapping the avatar opens PersonActivity for that buyer. When an
 * evaluation carries gallery images, they are shown in a nested RecyclerView driven by
 * PreviewImageAdapter.
 */
package com.fenronix.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenronix.R;
import com.fenronix.network.VolleyManager;
import com.fenronix.util.AppInfoUtil;
import com.fenronix.model.EvalList;
import com.fenronix.views.activity.PersonActivity;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter {
    Context context;
    List<EvalList> comments;

    public CommentAdapter(Context context, List<EvalList> comments) {
        super();
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public StoryHeaderViewHolder onCreateCommentViewHolder(ViewGroup parent, int viewType) {

        return (new StoryHeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_comment, parent, false)));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindComment((StoryHeaderViewHolder) holder, position);
    }

    public void bindComment(final StoryHeaderViewHolder holder, final int position) {
        holder.timeText.setText(AppInfoUtil.formatTime(comments.get(position).getAddTime()));
        holder.contentText.setText(comments.get(position).getContent());
        holder.nameText.setText(comments.get(position).getOrder().getBuyer().getNickname());
        String imgPath = comments.get(position).getOrder().getBuyer().getAvatarURL() + "!small";
        holder.userIcon.setImageUrl(imgPath, VolleyManager.getInstance(context).getImageLoader());
        holder.userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, PersonActivity.class);
                // The buyer's user id goes under the "user" extra; it is looked up at tap time
                // using the position captured at bind time.
                intent.putExtra("user", comments.get(position).getOrder().getBuyer().getUserId());
                context.startActivity(intent);
            }
        });

        // A null gallery and an empty one both count as no images and hide the nested list, so a
        // recycled holder does not keep an earlier row's images.
        if (comments.get(position).getGallery() != null && comments.get(position).getGallery().size() > 0) {
            //发布过图片
            PreviewImageAdapter imageAdapter = new PreviewImageAdapter(context, comments.get(position).getGallery());

            // One span in horizontal orientation lays the images out in a single row that scrolls
            // sideways.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false);

            // A new adapter and layout manager are set on every bind, replacing those of any
            // earlier row this holder showed.
            holder.recycler.setVisibility(View.VISIBLE);
            holder.recycler.setLayoutManager(gridLayoutManager);
            holder.recycler.setAdapter(imageAdapter);
        } else
            holder.recycler.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateCommentViewHolder(parent, viewType);
    }
}

/*
 * Holds the views of one chat row (item_msg_comment_chat): avatar, name, content, time, the
 * clickable row layout and the unread dot. The fields are package-private so ChattingAdapter can
 * set them directly; they are looked up once here and reused whenever the row is recycled.
 */
package com.fenronix.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenronix.R;
import com.fenronix.views.widget.CircleImageView;

public class ChattingViewHolder extends RecyclerView.ViewHolder {

    CircleImageView avatar;
    TextView nameText, contentText, timeText;
    RelativeLayout layout;
    ImageView unreadDot;

    public ChattingViewHolder(View itemView) {
        super(itemView);
        avatar = (CircleImageView) itemView.findViewById(R.id.img_user_icon);
        nameText = (TextView)itemView.findViewById(R.id.tv_name);
        contentText = (TextView)itemView.findViewById(R.id.tv_content);
        timeText = (TextView)itemView.findViewById(R.id.tv_time);
        layout = (RelativeLayout) itemView.findViewById(R.id.layout);
        unreadDot = (ImageView) itemView.findViewById(R.id.img_dot);
    }
}

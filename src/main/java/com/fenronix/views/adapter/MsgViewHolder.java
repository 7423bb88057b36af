/*
 * Looks up the time, content and round avatar views of one message row once, so MsgAdapter's
 * bindMessage can fill them. Both item_msg_left and item_msg_right must supply these ids.
 */
package com.fenronix.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenronix.R;
import com.fenronix.views.widget.CircleImageView;

public class MsgViewHolder extends RecyclerView.ViewHolder {
    CircleImageView avatarImage;
    TextView contentText, timeText;

    public MsgViewHolder(View itemView) {
        super(itemView);
        timeText = (TextView) itemView.findViewById(R.id.tv_time);
        contentText = (TextView) itemView.findViewById(R.id.tv_content);
        avatarImage = (CircleImageView) itemView.findViewById(R.id.img_user_icon);
    }
}

/*
 * Holds the views of one notification row, looked up once by id when the holder is created so
 * every bind can reuse them. Fields are package-private and set directly by NotificationAdapter.
 * Each cast assumes the layout uses the matching view type, so a mismatch throws a
 * ClassCastException here, while a missing id leaves the field null.
 */
package com.fenronix.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.fenronix.R;
import com.fenronix.views.widget.CircleImageView;
import com.fenronix.views.widget.SquareLayout;

public class NotificationViewHolder extends RecyclerView.ViewHolder {
    CircleImageView avatar;
    TextView contentText;
    TextView timeText;
    RelativeLayout itemLayout;
    ImageView unreadDot;
    NetworkImageView coverImage;
    SquareLayout coverLayout;

    public NotificationViewHolder(View itemView) {
        super(itemView);
        avatar = (CircleImageView) itemView.findViewById(R.id.img_user_icon);
        contentText =  (TextView) itemView.findViewById(R.id.tv_noti);
        timeText = (TextView) itemView.findViewById(R.id.tv_time);
        itemLayout = (RelativeLayout) itemView.findViewById(R.id.layout);
        unreadDot = (ImageView) itemView.findViewById(R.id.img_dot);
        coverImage = (NetworkImageView) itemView.findViewById(R.id.img_skill_cover);
        coverLayout = (SquareLayout) itemView.findViewById(R.id.layout_img);
    }
}

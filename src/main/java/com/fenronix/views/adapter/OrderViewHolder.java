/*
 * Finds the views of one item_order row once and exposes them as public fields for OrderAdapter's
 * bindOrder to fill.
 */
package com.fenronix.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenronix.R;
import com.fenronix.views.widget.CircleImageView;

public class OrderViewHolder extends RecyclerView.ViewHolder {
    public CircleImageView avatarImage;
    public TextView nicknameText, titleText;
    public Button statusButton;
    public RelativeLayout layout;
    public TextView timeText;
    public ImageView finishFlag;

    public OrderViewHolder(View itemView) {
        super(itemView);
        avatarImage = (CircleImageView) itemView.findViewById(R.id.img_user_icon);
        // The nickname goes in the tv_title view and the product title in tv_content, so the view
        // ids don't follow the field names.
        nicknameText = (TextView) itemView.findViewById(R.id.tv_title);
        titleText = (TextView) itemView.findViewById(R.id.tv_content);
        // tv_status is cast to Button, so the layout must declare a Button there or construction
        // throws ClassCastException.
        statusButton = (Button) itemView.findViewById(R.id.tv_status);
        layout = (RelativeLayout) itemView.findViewById(R.id.layout);
        finishFlag = (ImageView) itemView.findViewById(R.id.img_order_finish_flag);
        timeText = (TextView) itemView.findViewById(R.id.tv_time);
    }
}

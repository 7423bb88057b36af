/*
 * Finds the views of one item_hot skill card once, so HotAdapter's bindSkill can set the title,
 * info, sold count and image through package-private fields.
 */
package com.fenronix.views.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.fenronix.R;

public class SkillViewHolder extends RecyclerView.ViewHolder {
    TextView skillNameText;
    TextView payCountText;
    TextView infoText;
    TextView priceText;
    LinearLayout layout;
    CardView mainLayout;
    NetworkImageView skillImage;

    public SkillViewHolder(View itemView) {
        super(itemView);
        skillNameText = (TextView) itemView.findViewById(R.id.tv_skill_name);
        infoText = (TextView) itemView.findViewById(R.id.tv_info);
        // Each cast must match the type declared in item_hot (for example, layout must be a
        // LinearLayout), or the constructor throws ClassCastException.
        layout = (LinearLayout) itemView.findViewById(R.id.layout);
        skillImage = (NetworkImageView) itemView.findViewById(R.id.img_skill);
        priceText = (TextView) itemView.findViewById(R.id.tv_price);
        mainLayout = (CardView) itemView.findViewById(R.id.layout_main);
        payCountText = (TextView) itemView.findViewById(R.id.tv_pay_count);
    }
}

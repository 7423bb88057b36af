/*
 * Holds the views of one skill-list row so that binding code can set them without repeated
 * lookups; every lookup happens once, in the constructor.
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

/**
 * Views of one item_skill_list row, looked up once per holder. The view with id img_user_icon must
 * be a CircleImageView and layout a RelativeLayout, or the casts throw.
 */
public class SkillListViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    TextView username;
    CircleImageView avatar;
    RelativeLayout layout;
    NetworkImageView cover;
    ImageView editIcon;
    ImageView likeIcon;
    TextView price;
    TextView payCount;

    /**
     * An id missing from the layout leaves its field null, since findViewById returns null and
     * casting null does not throw. The failure only shows later, when binding code uses that
     * field.
     */
    public SkillListViewHolder(View itemView) {
        super(itemView);

        title = (TextView) itemView.findViewById(R.id.tv_skill_name);
        username = (TextView) itemView.findViewById(R.id.tv_username);
        avatar = (CircleImageView) itemView.findViewById(R.id.img_user_icon);
        layout = (RelativeLayout) itemView.findViewById(R.id.layout);
        cover = (NetworkImageView) itemView.findViewById(R.id.img_skill);
        editIcon = (ImageView) itemView.findViewById(R.id.img_edit);
        likeIcon = (ImageView) itemView.findViewById(R.id.img_like);
        price = (TextView) itemView.findViewById(R.id.tv_price);
        payCount = (TextView) itemView.findViewById(R.id.tv_pay_count);
    }
}

/*
 * Caches the views of one product row in the hot layout: title, seller and like-count info, cover,
 * price and sold count. ProductListAdapter.bindHotItem fills them and attaches clicks to the
 * layout and cover.
 */
package com.fenronix.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.fenronix.R;

public class HotViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    TextView info;
    LinearLayout layout;
    NetworkImageView cover;
    TextView price;
    /**
     * The binder hides this when fewer than three were sold.
     */
    TextView payCount;

    public HotViewHolder(View itemView) {
        super(itemView);

        title = (TextView) itemView.findViewById(R.id.tv_skill_name);
        info = (TextView) itemView.findViewById(R.id.tv_info);
        layout = (LinearLayout) itemView.findViewById(R.id.layout);
        cover = (NetworkImageView) itemView.findViewById(R.id.img_skill);
        price = (TextView) itemView.findViewById(R.id.tv_price);
        payCount = (TextView) itemView.findViewById(R.id.tv_pay_count);
    }
}

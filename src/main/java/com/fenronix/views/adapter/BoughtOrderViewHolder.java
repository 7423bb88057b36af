/*
 * Caches the views of one bought-order row, found once in the view that BoughtOrderAdapter
 * inflates, so bindOrder can fill the cover, texts and status and attach click handlers without
 * further lookups.
 */
package com.fenronix.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.fenronix.R;

public class BoughtOrderViewHolder extends RecyclerView.ViewHolder {

    public NetworkImageView cover;
    public TextView skillName;
    public TextView count;
    public TextView status;
    public TextView date;
    public TextView address;
    /**
     * BoughtOrderAdapter shows this only for status 10 orders whose buyer has not evaluated; its
     * tap is reported to the order listener.
     */
    public Button actionButton;
    public TextView totalPrice;
    /**
     * The whole-row container; its tap is reported as well, so the listener tells the two apart by
     * the view it receives.
     */
    public LinearLayout layout;
    public TextView time;

    public BoughtOrderViewHolder(View itemView) {
        super(itemView);

        cover = (NetworkImageView) itemView.findViewById(R.id.img_skill_cover);
        skillName = (TextView) itemView.findViewById(R.id.tv_skill_name);
        count = (TextView) itemView.findViewById(R.id.tv_count);
        status = (TextView) itemView.findViewById(R.id.tv_status);
        date = (TextView) itemView.findViewById(R.id.tv_date);
        address = (TextView) itemView.findViewById(R.id.tv_address);
        actionButton = (Button) itemView.findViewById(R.id.bt_action);
        totalPrice = (TextView) itemView.findViewById(R.id.tv_all_price);
        layout = (LinearLayout) itemView.findViewById(R.id.layout);
        time = (TextView) itemView.findViewById(R.id.tv_time);
    }
}

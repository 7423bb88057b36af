/*
 * Caches the cover image and caption views of one item_map_cover row, so HotAdapter's bindCover
 * can set them without repeated lookups.
 */
package com.fenronix.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.fenronix.R;

public class CoverViewHolder extends RecyclerView.ViewHolder {
    NetworkImageView coverImage;
    TextView coverText;

    public CoverViewHolder(View itemView) {
        super(itemView);
        coverImage = (NetworkImageView) itemView.findViewById(R.id.img_cover);
        coverText = (TextView) itemView.findViewById(R.id.tv_cover);

    }
}

/*
 * Caches one album row's title text, image and enclosing layout, found once in the inflated item
 * view; the fields are package-private, so code in this package reads them directly.
 */
package com.fenronix.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenronix.R;

public class AlbumViewHolder extends RecyclerView.ViewHolder {
    TextView albumTitle;
    ImageView albumImage;
    RelativeLayout layout;

    public AlbumViewHolder(View itemView) {
        super(itemView);

        albumTitle = (TextView) itemView.findViewById(R.id.tv_album);
        albumImage = (ImageView) itemView.findViewById(R.id.img_album);
        layout = (RelativeLayout) itemView.findViewById(R.id.layout);
    }
}

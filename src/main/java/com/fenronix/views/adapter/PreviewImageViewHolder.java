/*
 * Holds the thumbnail and delete icon views of an item_publish_img cell for PreviewImageAdapter,
 * looked up once per inflated view.
 */
package com.fenronix.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.fenronix.R;

public class PreviewImageViewHolder extends RecyclerView.ViewHolder {
	
	ImageView thumbnail, deleteIcon;

	public PreviewImageViewHolder(View itemView) {
		super(itemView);
        thumbnail = (ImageView)itemView.findViewById(R.id.img_skill_releative);
        deleteIcon = (ImageView)itemView.findViewById(R.id.img_delete);
	}

}

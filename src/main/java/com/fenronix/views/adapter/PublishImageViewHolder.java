/*
 * Holds the thumbnail and delete icon of an item_publish_img cell for PublishImageAdapter, which
 * toggles both per cell.
 */
package com.fenronix.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.fenronix.R;

public class PublishImageViewHolder extends RecyclerView.ViewHolder {
	
	ImageView thumbnail, deleteIcon;

	public PublishImageViewHolder(View itemView) {
		super(itemView);
        thumbnail = (ImageView)itemView.findViewById(R.id.img_skill_releative);
        deleteIcon = (ImageView)itemView.findViewById(R.id.img_delete);
	}

}

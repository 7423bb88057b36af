/*
 * Holds the thumbnail and checkbox of one item_image_selected cell, which SelectedImageAdapter
 * binds and wires to its click handlers.
 */
package com.fenronix.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.fenronix.R;

public class SelectedImageViewHolder extends RecyclerView.ViewHolder {
	
	ImageView thumbnail;
	CheckBox checkBox;

	public SelectedImageViewHolder(View itemView) {
		super(itemView);
        thumbnail = (ImageView)itemView.findViewById(R.id.img_skill_releative);
        checkBox = (CheckBox)itemView.findViewById(R.id.cb_img);
	}

}

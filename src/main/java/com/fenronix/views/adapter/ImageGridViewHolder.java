/*
 * Holds the nested horizontal RecyclerView that ImageTextEditAdapter fills with one row's images.
 */
package com.fenronix.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenronix.R;

public class ImageGridViewHolder extends RecyclerView.ViewHolder {

	RecyclerView imageRecycler;

	public ImageGridViewHolder(View itemView) {
		super(itemView);
		imageRecycler = (RecyclerView) itemView.findViewById(R.id.recycler);
	}

}

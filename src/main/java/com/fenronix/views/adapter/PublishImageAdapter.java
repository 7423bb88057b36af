/*
 * Shows a horizontal strip of chosen images followed by one extra add-photo cell. Paths containing
 * "http" are loaded as "!small" remote variants and other paths as local files. Taps go to a
 * single OnItemClickListener, with the tapped view telling the caller which action happened: the
 * add cell's thumbnail or a delete icon.
 */
package com.fenronix.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenronix.R;
import com.fenronix.util.ImageLoader;

import java.util.List;

public class PublishImageAdapter extends RecyclerView.Adapter {

	private Context context;
	/**
	 * Held by reference, so edits the caller makes to this list show up after the next notify.
	 */
	public List<String> imagePaths;
	OnItemClickListener itemListener;
	private int limit;

	public PublishImageAdapter(Context context, List<String> imagePaths, int limit) {
		this.context = context;
		this.imagePaths = imagePaths;
		this.limit = limit;
	}

	@Override
	public int getItemCount() {
		// One extra cell for the add-photo button; an empty path list still shows that one cell.
		return imagePaths.size() + 1;
	}

	public PublishImageViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
		return new PublishImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publish_img, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindImageViewHolder((PublishImageViewHolder) holder, position);
	}

	public void bindImageViewHolder(final PublishImageViewHolder holder, final int position) {
		// Index 4 is the fifth cell. With four images that cell is the add button (count 5, last
		// index 4), so it is hidden and the strip holds at most four pictures.
		if (position == 4) {
			holder.thumbnail.setVisibility(View.GONE);
		} else {
			holder.thumbnail.setVisibility(View.VISIBLE);
		}

		// The last cell is the add-photo button
		if (position == getItemCount() - 1) {
			holder.thumbnail.setImageResource(R.drawable.ic_add_photo);
			// Only the add cell is enabled. Image cells are disabled so that a click listener left
			// on a recycled thumbnail from an earlier add-cell bind does not fire.
			holder.thumbnail.setEnabled(true);
			holder.deleteIcon.setVisibility(View.GONE);
		} else {
			holder.deleteIcon.setVisibility(View.VISIBLE);
			holder.thumbnail.setEnabled(false);
			if (imagePaths.get(position).contains("http")) {
				ImageLoader.getInstance(context).displayImage(imagePaths.get(position) + "!small", holder.thumbnail);
			} else {
				ImageLoader.getInstance(context).displayImage("file://"+imagePaths.get(position), holder.thumbnail);
			}
		 
		}

		if (itemListener != null) {
			// Only the add cell's thumbnail reports taps; image thumbnails have no tap action
			// here.
			if (position == getItemCount() - 1) {
				holder.thumbnail.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						itemListener.onItemClick(holder.thumbnail, position);
					}
				});
			}
		}

		if (itemListener != null) {
			// Attached on every cell, but the icon is hidden on the add cell, so only image cells
			// can report a delete.
			holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					itemListener.onItemClick(holder.deleteIcon, position);
				}
			});
		}
	}

	public void setItemListener(OnItemClickListener listener) {
		this.itemListener = listener;
	}

	/**
	 * Replaces the list reference (no copy) and redraws.
	 */
	public void setImagePaths(List<String> items) {
		this.imagePaths = items;
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createImageViewHolder(parent, viewType);
	}

}

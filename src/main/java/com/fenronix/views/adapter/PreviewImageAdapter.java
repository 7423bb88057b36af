/*
 * Shows a read-only strip of image thumbnails from a list of paths. Each cell hides its delete
 * icon, loads the "!small" variant of its path and, when tapped, opens PhotoPerviewActivity at
 * that index with the whole path list. The list is held by reference, not copied.
 */
package com.fenronix.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenronix.R;
import com.fenronix.util.ImageLoader;
import com.fenronix.views.activity.PhotoPerviewActivity;

import java.util.ArrayList;
import java.util.List;

public class PreviewImageAdapter extends RecyclerView.Adapter {

	Context context;
	/**
	 * Passed to PhotoPerviewActivity as an ArrayList, so the list given here must be an ArrayList
	 * at runtime or the cast on click fails.
	 */
	public List<String> imagePaths;
	public PreviewImageAdapter(Context context, List<String> imagePaths){		
		this.context = context;
		this.imagePaths = imagePaths;
	}
	@Override
	public int getItemCount() {
		return imagePaths.size();
	}
	
	public PreviewImageViewHolder createImageViewHolder(ViewGroup parent, int viewType){
		// Shares the item_publish_img layout with PublishImageAdapter; only the delete icon's
		// visibility differs.
		return new PreviewImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publish_img, parent, false));
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		bindImageViewHolder((PreviewImageViewHolder)holder, position);
	}
	
	public void bindImageViewHolder(final PreviewImageViewHolder holder, final int position){
		// This adapter never deletes, so the icon inflated with the shared layout is hidden.
		holder.deleteIcon.setVisibility(View.GONE);
        ImageLoader.getInstance(context).displayImage(imagePaths.get(position)+"!small", holder.thumbnail);
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, PhotoPerviewActivity.class);
				// The tapped index and the full list let the preview screen start at this image
				// and page through the rest.
				intent.putExtra("image_index", position);
				intent.putStringArrayListExtra("image_paths", (ArrayList<String>)imagePaths );
				context.startActivity(intent);
			}
		});
 
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createImageViewHolder(parent, viewType);
	}

}

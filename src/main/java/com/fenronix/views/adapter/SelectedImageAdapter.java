/*
 * Shows the images of one album as a grid of thumbnails with checkboxes for picking photos. The
 * image list comes from the AlbumLoader's album at albumIndex, and the constructor ticks images
 * already listed in PhotoSelection.selectedImages. Thumbnails are loaded through a BitmapLoader
 * whose callback sets the bitmap, taps on a thumbnail open GalleryPerviewActivity, and ticking a
 * checkbox updates the image's chose flag, undoing it when AlbumLoader reports more than four
 * selected.
 */
package com.fenronix.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenronix.PhotoSelection;
import com.fenronix.R;
import com.fenronix.util.AlbumLoader;
import com.fenronix.util.BitmapLoader;
import com.fenronix.util.ImageLoadCallback;
import com.fenronix.util.StringUtils;
import com.fenronix.model.ThumbnailImageBean;
import com.fenronix.views.activity.GalleryPerviewActivity;

import java.util.List;

public class SelectedImageAdapter extends RecyclerView.Adapter {

	Context context;
	BitmapLoader imageLoader;
	/**
	 * Taken from the AlbumLoader album, not copied, so setChose changes the shared image objects.
	 */
	List<ThumbnailImageBean> images;
	int albumIndex;
	private AlbumLoader albumManager;

	public SelectedImageAdapter(int albumIndex, Context context, AlbumLoader manager) {
		this.albumIndex = albumIndex;
		this.context = context;
		albumManager = manager;
		imageLoader = new BitmapLoader();
		// An index of -1 loads no album and leaves images null, which also skips the restore loop
		// below until setAlbumIndex is called.
		if(albumIndex != -1){
			images = albumManager.albums.get(albumIndex).getList();
		}
		// Restores check state: each image whose absolute path equals an entry in
		// PhotoSelection.selectedImages is flagged, so earlier picks stay ticked. Cost is selected
		// count times album size.
		for(int i = 0 ; images != null && i < PhotoSelection.selectedImages.size() ; i++){
			for(int j = 0 ; j < images.size() ; j++){
				if(images.get(j).getAbsolutePath().equals(PhotoSelection.selectedImages.get(i))){
					images.get(j).setChose(true);
				}
	        }
		}
	}

	@Override
	public int getItemCount() {
		return images.size();
	}

	public SelectedImageViewHolder createSelectedViewHolder(ViewGroup parent, int viewType) {
		return new SelectedImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image_selected, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindSelectedViewHolder((SelectedImageViewHolder) holder, position);
	}

	public void bindSelectedViewHolder(final SelectedImageViewHolder holder, int position) {
		// Captured for the click handlers below, which run after this method returns.
		final int mPosition = position;
		String thumbnailPath = albumManager.getThumbnailPath(images.get(position).getImageId(), "");
		String sourcePath = images.get(position).getAbsolutePath();
		// Loads only when at least one of the thumbnail or source paths is non-empty; otherwise
		// the recycled holder keeps its previous bitmap.
		if (!StringUtils.isEmpty(thumbnailPath) || !StringUtils.isEmpty(sourcePath)) {
			imageLoader.loadImage(holder.thumbnail, thumbnailPath, sourcePath, imageCallback);
		}
		
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, GalleryPerviewActivity.class);
				intent.putExtra("album_index", albumIndex);
				// The album and image index let the preview screen open at this picture.
				intent.putExtra("image_index", mPosition);
				context.startActivity(intent);
			}
		});
 
		holder.checkBox.setChecked(images.get(position).isChose());
		// The tag carries the image object itself into the click handler, so the handler updates
		// the image that was bound to this checkbox.
		holder.checkBox.setTag(images.get(position));
		holder.checkBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CheckBox select = (CheckBox) v;
				ThumbnailImageBean item = (ThumbnailImageBean) select.getTag();
				item.setChose(select.isChecked());
				images.get(mPosition).setChose(select.isChecked());
				// After the tick is recorded, a selection count above four undoes it. Example:
				// four images ticked, a fifth tap makes the count 5, so the checkbox and its flag
				// are reset and the limit toast is shown.
				if (AlbumLoader.getSelectedImages().size() > 4) {
					select.setChecked(false);
					images.get(mPosition).setChose(false);
					Toast.makeText(context, context.getString(R.string.tip_picture_max), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createSelectedViewHolder(parent, viewType);
	}

	/**
	 * Does not notify or reapply the selectedImages marks; the caller must refresh the list.
	 */
	public void setAlbumIndex(int index) {
		this.albumIndex = index;
		images = albumManager.albums.get(albumIndex).getList();
	}

	/**
	 * Redraws the list. The ticks live on the images (AlbumLoader), where the grid and the preview set them;
	 * the selectedImages marks were applied once, when the picker opened, so an un-tick holds.
	 */
	public void refresh() {
		notifyDataSetChanged();
	}
	
	// Image Load callback
	ImageLoadCallback imageCallback = new ImageLoadCallback() {
		@Override
		public void onImageLoaded(ImageView image, Bitmap imageBitmap, Object... params) {
			// Sets the bitmap only when both the view and the bitmap arrived; otherwise it logs
			// and leaves the view as it was.
			if (image != null && imageBitmap != null) {
				String absolutePath = (String) params[0];
				image.setImageBitmap(imageBitmap);
			} else {
				Log.e("ImageCallback : ", "image is null || bitmap is null");
			}
		}
	};

}

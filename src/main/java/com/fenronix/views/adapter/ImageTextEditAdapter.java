/*
 * Drives an editor made of mixed rows: image rows, each showing a nested image strip, and text
 * rows, each holding an EditText. Each ImageTextInfo's getType() picks the row kind,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder dispatches on the holder's
 * class. Image rows hand their path list to a new PublishImageAdapter and handle its add and
 * delete taps. Text rows read their text from PhotoSelection.imageTextInfos and rely on a
 * per-holder TextChangeWatcher that knows the row position.
 */
package com.fenronix.views.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenronix.PhotoSelection;
import com.fenronix.R;
import com.fenronix.util.AlbumLoader;
import com.fenronix.util.StringUtils;
import com.fenronix.model.ImageTextInfo;
import com.fenronix.views.activity.PhotoSelectedActivity;

import java.util.List;

public class ImageTextEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Row models; their getType() values decide each row's view type.
	 */
	List<ImageTextInfo> items;
	Activity activity;

	public ImageTextEditAdapter(Activity activity, List<ImageTextInfo> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		// Dispatching on the holder class, not the view type, means a holder of any other kind is
		// left untouched.
		if (holder instanceof ImageGridViewHolder)
			bindImageGridHolder((ImageGridViewHolder) holder, position);
		else if (holder instanceof TextEditViewHolder)
			bindTextEditHolder((TextEditViewHolder) holder, position);
	}

	/**
	 * Builds a fresh PublishImageAdapter on every bind, so the inner strip always reflects the
	 * current path list of this row.
	 */
	private void bindImageGridHolder(ImageGridViewHolder holder, final int position) {
		// A single-span GridLayoutManager laid out horizontally shows the images as one scrolling
		// strip.
		holder.imageRecycler.setLayoutManager(new GridLayoutManager(activity, 1, LinearLayoutManager.HORIZONTAL, false));
		final PublishImageAdapter imageAdapter = new PublishImageAdapter(activity, items.get(position).getImagePath(), position);
		holder.imageRecycler.setAdapter(imageAdapter);
		imageAdapter.setItemListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int imagePosition) {
				switch (view.getId()) {
				// PublishImageAdapter gives a thumbnail a click handler only on its last,
				// add-photo cell, so this case means "add images to this row".
				case R.id.img_skill_releative:
		        	// Copies the row's current paths into the shared selection, so the picker
		        	// opens with them already ticked (see SelectedImageAdapter's constructor).
		        	PhotoSelection.selectedImages.addAll(items.get(position).getImagePath());
		        	Intent intent = new Intent(activity, PhotoSelectedActivity.class);
		        	// "pos" tells the picker which row to return images to; 105 is the request
		        	// code for the result that comes back to the activity.
		        	intent.putExtra("pos", position);
		        	activity.startActivityForResult(intent, 105);
					break;
				case R.id.img_delete:
					// imagePosition indexes the inner image list; position is the outer row.
					String path = items.get(position).getImagePath().get(imagePosition);
					// Only local images are released; remote ones are just dropped from the list
					if(!items.get(position).getImagePath().get(imagePosition).contains("http")){
						// The path is read into a local before removal because remove(Object)
						// deletes the first equal string from the list.
						AlbumLoader.removeImage(path);
					}
					PhotoSelection.imageTextInfos.get(position).getImagePath().remove(path);
					// Redraws only the inner strip; the outer row count is unchanged.
					imageAdapter.notifyDataSetChanged();
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * Text comes from PhotoSelection.imageTextInfos, not from items, so the two lists must line up
	 * by position.
	 */
	private void bindTextEditHolder(TextEditViewHolder holder, int position) {
		String text = PhotoSelection.imageTextInfos.get(position).getContents();
		// setText below fires the EditText's watcher, so the watcher's position is updated first.
		// It then sees this row's index, not the index the recycled holder had before.
		holder.textWatcher.setPosition(position);
		if (!StringUtils.isEmpty(text)) {
			holder.editText.setText(PhotoSelection.imageTextInfos.get(position).getContents());
		} else {
			// An explicit empty string clears text left over from whatever row last used this
			// holder.
			holder.editText.setText("");
		}
	}

	/**
	 * Replaces the list reference (no copy) and redraws all rows.
	 */
	public void setItems(List<ImageTextInfo> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).getType();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// View type 1 is an image row, 2 is a text row
		if (viewType == 2)
			return new TextEditViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_edit_text, parent, false), new TextChangeWatcher(this));
		// Each text holder gets its own TextChangeWatcher bound to this adapter.
		if (viewType == 1)
			return new ImageGridViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_edit_image, parent, false));
		return null;
	}

}

/*
 * Shows a list of AlbumsBean entries as rows inflated from item_albums. Each row gets the album
 * name and a bitmap that a BitmapLoader loads from the entry's display path. The adapter keeps the
 * list reference it is given and has no methods to change it, so the caller changes that list and
 * notifies. An optional OnItemClickListener, set through setOnItemClickListener, receives row
 * clicks.
 */
package com.fenronix.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenronix.R;
import com.fenronix.util.BitmapLoader;
import com.fenronix.model.AlbumsBean;

import java.io.IOException;
import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<AlbumsBean> albums;
    /**
     * Read at bind time only: rows bound before a listener is set get no click handler until they
     * are bound again.
     */
    OnItemClickListener itemClickListener;
    BitmapLoader imageLoader;

    public AlbumAdapter(Context context, List<AlbumsBean> albums) {
        this.context = context;
        this.albums = albums;
        imageLoader = new BitmapLoader();
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAlbumHolder(parent, viewType);
    }

    /**
     * viewType is ignored and every row uses the same layout and holder, which is what lets
     * onBindViewHolder cast without checking.
     */
    public AlbumViewHolder createAlbumHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_albums, parent, false);
        return new AlbumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindAlbum((AlbumViewHolder) holder, position);
    }

    public void bindAlbum(final AlbumViewHolder holder, final int position) {
        String albumName = albums.get(position).getAlbumName();
        holder.albumTitle.setText(albumName);
        String imageUrl = albums.get(position).getDisplayPath();
        try {
            // loadBitmap runs on the thread that binds the row. On IOException the trace is
            // printed and the image view is cleared, so a recycled row shows no other album's image.
            holder.albumImage.setImageBitmap(imageLoader.loadBitmap(imageUrl));
        } catch (IOException e) {
            e.printStackTrace();
            holder.albumImage.setImageBitmap(null);
        }

        if (itemClickListener != null) {
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured when the row was bound, and the title view,
                    // not the clicked layout, is passed as the view.
                    itemClickListener.onItemClick(holder.albumTitle, position);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}

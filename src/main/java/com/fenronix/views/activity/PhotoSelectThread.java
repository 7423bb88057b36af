/*
 * Loads photos and albums off the UI thread for the photo picker. It stores a new AlbumLoader on
 * the activity and then sends empty message 0 to the handler, whether or not loading ran.
 */
package com.fenronix.views.activity;

import com.fenronix.util.AlbumLoader;

class PhotoSelectThread extends Thread {
    final PhotoSelectedActivity activity;

    PhotoSelectThread(PhotoSelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        activity.albumManager = new AlbumLoader(activity);
        // Load only when nothing has been cached yet
        if (AlbumLoader.photos.size() <= 0 && AlbumLoader.albums.size() <= 0) {
            activity.albumManager.loadPhotos();
            activity.albumManager.loadAlbums();
        }
        activity.handler.sendEmptyMessage(0);
    }
}

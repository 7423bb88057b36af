package com.fenronix.views.activity;

import android.view.View;

class GalleryPerviewActivity$3 implements View.OnClickListener {
    final GalleryPerviewActivity activity;

    GalleryPerviewActivity$3(GalleryPerviewActivity activity) {
        this.activity = activity;
    }

    /**
     * Only closes the screen. Choices are already stored in AlbumLoader.albums.
     */
    @Override
    public void onClick(View paramView) {
        activity.finish();
    }
}

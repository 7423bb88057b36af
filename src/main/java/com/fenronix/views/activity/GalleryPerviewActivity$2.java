package com.fenronix.views.activity;

import android.widget.CompoundButton;

import com.fenronix.util.AlbumLoader;
import com.fenronix.model.ThumbnailImageBean;

class GalleryPerviewActivity$2 implements CompoundButton.OnCheckedChangeListener {
    final GalleryPerviewActivity activity;

    GalleryPerviewActivity$2(GalleryPerviewActivity activity) {
        this.activity = activity;
    }

    /**
     * Writes to whatever image imageIndex points at when fired. Programmatic setChecked calls
     * trigger this too.
     */
    @Override
    public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
        ((ThumbnailImageBean) AlbumLoader.albums.get(activity.albumIndex).getList().get(activity.imageIndex)).setChose(paramBoolean);
    }
}

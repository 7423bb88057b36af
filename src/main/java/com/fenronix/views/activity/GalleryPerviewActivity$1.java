package com.fenronix.views.activity;

import android.support.v4.view.ViewPager;

import com.fenronix.util.AlbumLoader;
import com.fenronix.model.ThumbnailImageBean;

class GalleryPerviewActivity$1 implements ViewPager.OnPageChangeListener {
    final GalleryPerviewActivity activity;

    GalleryPerviewActivity$1(GalleryPerviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int paramInt) {}

    @Override
    public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {}

    // page selected: show the chosen state of the new image
    @Override
    public void onPageSelected(int paramInt) {
        // Update imageIndex first. The checkbox listener reads it, so setChecked must write to the
        // new image, not the previous one.
        activity.imageIndex = paramInt;
        activity.cbImg.setChecked(((ThumbnailImageBean) AlbumLoader.albums.get(activity.albumIndex).getList().get(activity.imageIndex)).isChose());
    }
}

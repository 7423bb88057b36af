package com.fenronix.views.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.ab;
import android.support.v4.app.v;

import com.fenronix.utils.AlbumLoader;
import com.fenronix.views.fragment.GallerySlidePageFragment;

class GalleryPagerAdapter extends ab {
    final GalleryPerviewActivity activity;

    public GalleryPagerAdapter(GalleryPerviewActivity activity, v fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment a(int position) {
        return GallerySlidePageFragment.newInstance(activity.albumIndex, position);
    }

    @Override
    public int b() {
        return AlbumLoader.albums.get(activity.albumIndex).getList().size();
    }
}

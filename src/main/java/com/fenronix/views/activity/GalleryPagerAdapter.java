/*
 * Feeds a ViewPager with one fragment per image in the album chosen by the activity's albumIndex,
 * taking the count from the static AlbumLoader.albums list, which must be loaded before the pager
 * asks.
 */
package com.fenronix.views.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentManager;

import com.fenronix.util.AlbumLoader;
import com.fenronix.views.fragment.GallerySlidePageFragment;

class GalleryPagerAdapter extends FragmentStatePagerAdapter {
    final GalleryPerviewActivity activity;

    public GalleryPagerAdapter(GalleryPerviewActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return GallerySlidePageFragment.newInstance(activity.albumIndex, position);
    }

    @Override
    public int getCount() {
        // This is read again on each call, and albumIndex must be a valid index into that shared
        // list.
        return AlbumLoader.albums.get(activity.albumIndex).getList().size();
    }
}

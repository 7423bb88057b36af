/*
 * Builds one slide fragment per entry of the activity's imagePaths, passing each page its position
 * and the whole list, so page count and order follow that list.
 */
package com.fenronix.views.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentManager;

import com.fenronix.views.fragment.PhotoSlidePageFragment;

class PhotoPagerAdapter extends FragmentStatePagerAdapter {
    final PhotoPerviewActivity activity;

    public PhotoPagerAdapter(PhotoPerviewActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return PhotoSlidePageFragment.newInstance(position, activity.imagePaths);
    }

    @Override
    public int getCount() {
        return activity.imagePaths.size();
    }
}

package com.fenronix.views.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.ab;
import android.support.v4.app.v;

import com.fenronix.views.fragment.PhotoSlidePageFragment;

class PhotoPagerAdapter extends ab {
    final PhotoPerviewActivity activity;

    public PhotoPagerAdapter(PhotoPerviewActivity activity, v fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment a(int position) {
        return PhotoSlidePageFragment.newInstance(position, activity.imagePaths);
    }

    @Override
    public int b() {
        return activity.imagePaths.size();
    }
}

/*
 * Opens a pager over a list of image paths at a chosen start page. onCreate reads the
 * "image_index" and "image_paths" extras, sets a PhotoPagerAdapter built with this activity, and
 * jumps to that index. PageChangeListener then writes each newly selected page back into
 * currentIndex, so the field tracks the page the user last selected.
 */
package com.fenronix.views.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.fenronix.R;

import java.util.ArrayList;

/**
 * 图片浏览
 */
public class PhotoPerviewActivity extends BaseActivity {

    @Bind(R.id.viewpager)
    ViewPager viewpager;

    int currentIndex;
    ArrayList<String> imagePaths;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_perview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 is the default when the caller passes no index.
        currentIndex = getIntent().getIntExtra("image_index", -1);
        imagePaths = (ArrayList<String>) getIntent().getSerializableExtra("image_paths");

        PhotoPagerAdapter adapter = new PhotoPagerAdapter(this, getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(currentIndex);

        viewpager.addOnPageChangeListener(new PageChangeListener(this));
    }

    static class PageChangeListener implements ViewPager.OnPageChangeListener {
        final PhotoPerviewActivity activity;

        PageChangeListener(PhotoPerviewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Only selection updates the index; the scroll and state callbacks do nothing.
            this.activity.currentIndex = position;
        }
    }
}

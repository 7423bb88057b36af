/*
 * Pages through the images of one album and lets the user mark each one as chosen. The album and
 * the starting image come from the "album_index" and "image_index" extras. Choices are read from
 * and written directly into the shared AlbumLoader.albums list, so any code that reads that list
 * sees them.
 */
package com.fenronix.views.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;

import com.fenronix.R;
import com.fenronix.util.AlbumLoader;

public class GalleryPerviewActivity extends BaseActivity {


    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.cb_img)
    CheckBox cbImg;
    @Bind(R.id.finish)
    TextView finish;
    /**
     * Both indexes are -1 when their extra is absent, so callers must pass valid ones for the
     * album lookups below.
     */
    int imageIndex;
    int albumIndex;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gallery;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        albumIndex = getIntent().getIntExtra("album_index",-1);
        imageIndex = getIntent().getIntExtra("image_index",-1);
        GalleryPagerAdapter adapter = new GalleryPagerAdapter(this,getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        // The page listener is added only after setCurrentItem, so the jump to the start page does
        // not pass through onPageSelected. onCreate sets the check box itself instead.
        viewpager.setCurrentItem(imageIndex);
        viewpager.addOnPageChangeListener(new PageChangeListener(this));


        cbImg.setOnCheckedChangeListener(new ChoseChangeListener(this));
        cbImg.setChecked(AlbumLoader.albums.get(albumIndex).getList().get(imageIndex).isChose());
        finish.setOnClickListener(new FinishClickListener(this));
    }

    static class PageChangeListener implements ViewPager.OnPageChangeListener {
        final GalleryPerviewActivity activity;

        PageChangeListener(GalleryPerviewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageScrollStateChanged(int state) {}

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        // page selected: show the chosen state of the new image
        @Override
        public void onPageSelected(int position) {
            // imageIndex must change before setChecked. A state change fires ChoseChangeListener,
            // which writes to the image at imageIndex. In the other order, swiping from image 2 to
            // image 3 would copy image 3's state onto image 2.
            activity.imageIndex = position;
            activity.cbImg.setChecked(AlbumLoader.albums.get(activity.albumIndex).getList().get(activity.imageIndex).isChose());
        }
    }

    static class ChoseChangeListener implements CompoundButton.OnCheckedChangeListener {
        final GalleryPerviewActivity activity;

        ChoseChangeListener(GalleryPerviewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only the image currently shown is updated. For example, checking the box on page 4
            // of album 1 marks image 4 of album 1 as chosen.
            AlbumLoader.albums.get(activity.albumIndex).getList().get(activity.imageIndex).setChose(isChecked);
        }
    }

    static class FinishClickListener implements View.OnClickListener {
        final GalleryPerviewActivity activity;

        FinishClickListener(GalleryPerviewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }
}

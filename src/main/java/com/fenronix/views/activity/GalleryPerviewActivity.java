package com.fenronix.views.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;

import com.fenronix.R;
import com.fenronix.util.AlbumLoader;
import com.fenronix.model.ThumbnailImageBean;

/**
 * Pages through one album's images. Each image's chosen flag is toggled directly in
 * AlbumLoader.albums.
 */
public class GalleryPerviewActivity extends BaseActivity {


    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.cb_img)
    CheckBox cbImg;
    @Bind(R.id.finish)
    TextView finish;
    int imageIndex;
    int albumIndex;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gallery;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both indexes default to -1. A missing extra makes the album lookup below throw.
        albumIndex = getIntent().getIntExtra("album_index",-1);
        imageIndex = getIntent().getIntExtra("image_index",-1);
        GalleryPagerAdapter adapter = new GalleryPagerAdapter(this,getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(imageIndex);
        viewpager.addOnPageChangeListener(new GalleryPerviewActivity$1(this));


        // The listener is attached before setChecked, so the initial setChecked writes the same
        // value back to the current image.
        cbImg.setOnCheckedChangeListener(new GalleryPerviewActivity$2(this));
        cbImg.setChecked(((ThumbnailImageBean) AlbumLoader.albums.get(albumIndex).getList().get(imageIndex)).isChose());
        finish.setOnClickListener(new GalleryPerviewActivity$3(this));
    }
}

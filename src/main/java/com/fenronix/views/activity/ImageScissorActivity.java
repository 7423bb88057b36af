/*
 * Lets the user crop one image and saves the crop to a file. The source path, the output file name
 * and a layout type come from intent extras. The source is loaded as a bitmap into the crop view.
 * Tapping the cut button writes the cropped bitmap to fileName, sets result code 109 without data
 * and closes the screen.
 */
package com.fenronix.views.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Bind;

import com.lyft.android.scissors.CropView;
import com.fenronix.R;
import com.fenronix.util.BitmapUtil;
import com.fenronix.util.ImageLoader;

public class ImageScissorActivity extends BaseActivity {

    @Bind(R.id.crop_view)
    CropView cropView;
    @Bind(R.id.fab_cut)
    FloatingActionButton fabCut;
    @Bind(R.id.layout)
    CoordinatorLayout layout;

    String fileName;
    private String imagePath;
    @Override
    protected int getLayoutId() {
        // The "type" extra must be present. The value "SkillManagerAcitvity" selects the alternate
        // crop layout, and any other value selects the default one.
        String type = getIntent().getStringExtra("type");
        if(type.equals("SkillManagerAcitvity"))
            return R.layout.activity_image_scissor_1;
        else
            return R.layout.activity_image_scissor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         imagePath = getIntent().getStringExtra("path");
         fileName = getIntent().getStringExtra("fileName");
        Bitmap bitmap =  ImageLoader.getInstance(ImageScissorActivity.this).loadBitmap("file://"+imagePath);
        cropView.setImageBitmap(bitmap);

        fabCut.setOnClickListener(new CutClickListener(this));
    }

    static class CutClickListener implements View.OnClickListener {
        final ImageScissorActivity activity;

        CutClickListener(ImageScissorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The crop is taken from the crop view's current frame, so it reflects how the user
            // has positioned the image.
            Bitmap croppedBitmap = activity.cropView.crop();
            BitmapUtil.saveBitmap(activity.fileName, croppedBitmap);
            activity.setResult(109);
            activity.finish();
        }
    }
}

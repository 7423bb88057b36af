package com.fenronix.views.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.fenronix.util.BitmapUtil;

class ImageScissorActivity$1 implements View.OnClickListener {
    final ImageScissorActivity activity;

    ImageScissorActivity$1(ImageScissorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        // The cropped bitmap is saved under fileName. The result 109 carries no data, so the
        // caller reads the saved file.
        Bitmap localBitmap = activity.cropView.crop();
        BitmapUtil.saveBitmap(activity.fileName, localBitmap);
        activity.setResult(109);
        activity.finish();
    }
}

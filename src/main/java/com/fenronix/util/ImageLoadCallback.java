package com.fenronix.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Desc: BitmapLoader.loadImage 的回调 (主线程); params[0] 是原图路径
 */
public interface ImageLoadCallback {
    void onImageLoaded(ImageView image, Bitmap bitmap, Object... params);
}

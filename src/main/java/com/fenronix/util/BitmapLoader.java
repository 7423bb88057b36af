package com.fenronix.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.IOException;

/**
 * Desc: 相册图片的缩略图加载 (Universal Image Loader, 由 MyApplication 初始化)
 */
public class BitmapLoader {

    private static final int THUMBNAIL_SIZE = 200;

    /**
     * 同步读出本地图片, 缩到缩略图大小
     */
    public Bitmap loadBitmap(String path) throws IOException {
        // Blocks the calling thread. ImageSize is a decoding target, so the result is reduced
        // toward 200 by 200 while keeping its aspect ratio.
        return ImageLoader.getInstance().loadImageSync("file://" + path, new ImageSize(THUMBNAIL_SIZE, THUMBNAIL_SIZE));
    }

    /**
     * 把缩略图 (没有时用原图) 异步显示到 image, 完成后回调 callback, params[0] 为 sourcePath
     */
    public void loadImage(ImageView image, String thumbnailPath, final String sourcePath, final ImageLoadCallback callback) {
        // A null or empty thumbnail path falls back to the full image.
        String path = StringUtils.isEmpty(thumbnailPath) ? sourcePath : thumbnailPath;
        ImageLoader.getInstance().displayImage("file://" + path, image, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // sourcePath, not the path actually loaded, is passed on, so the callback always
                // learns the original file even when a thumbnail was shown.
                callback.onImageLoaded((ImageView) view, loadedImage, sourcePath);
            }
        });
    }
}

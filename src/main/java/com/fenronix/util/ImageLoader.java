/*
 * Thin singleton wrapper that forwards display, asynchronous load and synchronous load calls to
 * the Universal Image Loader singleton. Callers use this one app-level type for both network and
 * local addresses.
 */
package com.fenronix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Desc: 图片加载 (Universal Image Loader, 由 MyApplication 初始化); 地址可以是 http://... 或 file://...
 */
public class ImageLoader {

    private static ImageLoader instance;

    private final com.nostra13.universalimageloader.core.ImageLoader loader =
            com.nostra13.universalimageloader.core.ImageLoader.getInstance();

    /**
     * The context argument is not used. The first call creates the only instance.
     */
    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /** 异步加载并显示到 imageView */
    public void displayImage(String uri, ImageView imageView) {
        loader.displayImage(uri, imageView);
    }

    /** 异步加载, 结果交给 listener */
    public void loadImage(String uri, ImageLoadingListener listener) {
        loader.loadImage(uri, listener);
    }

    /** 同步加载 (缩到屏幕大小以内) */
    public Bitmap loadBitmap(String uri) {
        // Blocks the calling thread until decoding finishes.
        return loader.loadImageSync(uri);
    }
}

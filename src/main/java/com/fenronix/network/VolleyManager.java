/*
 * Lazily creates one process-wide Volley request queue, plus an image loader backed by an
 * in-memory LRU bitmap cache, and hands both out through getInstance. HttpClient and CosUploader
 * add their requests to this same queue.
 */
package com.fenronix.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Desc: Volley 请求队列和图片加载器 (单例, 内存缓存图片)
 */
public class VolleyManager {

    private static VolleyManager instance;

    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    private VolleyManager(Context context) {
        requestQueue = Volley.newRequestQueue(context);
        // maxMemory is in bytes and sizeOf also counts bytes, so the cache holds up to one eighth
        // of the heap limit. With a 256 MB limit that is 32 MB of bitmaps.
        final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Without this override each entry would count as 1, and the limit would act as an
                // entry count.
                return bitmap.getByteCount();
            }
        };
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * synchronized so that two threads cannot create two queues. The application context is kept
     * instead of the caller's, so an Activity passed in is not held by the singleton. The context
     * given on later calls is ignored.
     */
    public static synchronized VolleyManager getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyManager(context.getApplicationContext());
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}

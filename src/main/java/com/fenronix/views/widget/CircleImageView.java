/*
 * Round network image view whose layout pass is skipped until a non-null URL has been set, so an
 * image set directly is not replaced by the network image view's empty state.
 */
package com.fenronix.views.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.android.volley.toolbox.ImageLoader;

/**
 * 圆形的网络图片 (Volley NetworkImageView); 绘制和属性见 CircleImageViewNormal.
 * 没有设置过地址时, 布局不会清掉直接设置的图片 (android:src, Universal Image Loader 显示的图片).
 */
public class CircleImageView extends CircleImageViewNormal {

    private boolean hasUrl;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageUrl(String url, ImageLoader imageLoader) {
        // Setting null again turns layout-time loading back off.
        hasUrl = url != null;
        super.setImageUrl(url, imageLoader);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // NetworkImageView loads on layout, and with no url it sets a null image
        if (hasUrl) {
            super.onLayout(changed, left, top, right, bottom);
        }
    }
}

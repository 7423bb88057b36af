/*
 * Page transition for a ViewPager: a page leaving to the left slides normally, while the incoming
 * page stays in place behind it, fading in and growing.
 */
package com.fenronix.views.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页效果: 向左翻出的页照常移动, 下面的页从后方淡入并放大
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0);
        } else if (position <= 0) {
            page.setAlpha(1);
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
        } else {
            page.setAlpha(1 - position);
            // Cancel the default slide so the page stays in place behind the current one
            page.setTranslationX(page.getWidth() * -position);
            // Example: at position 0.5 the page has alpha 0.5, is shifted back by half its width
            // and is scaled to 0.75 + 0.25 × 0.5 = 0.875.
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}

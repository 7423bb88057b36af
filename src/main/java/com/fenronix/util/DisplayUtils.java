/*
 * Converts density-independent pixels to physical pixels, rounding to the nearest whole pixel: 3
 * dip at density 1.5 is 4.5, which becomes 5.
 */
package com.fenronix.util;

import android.content.Context;

/**
 * Desc: 尺寸换算
 */
public class DisplayUtils {

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

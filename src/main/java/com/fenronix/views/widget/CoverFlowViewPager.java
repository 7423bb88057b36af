/*
 * A ViewPager that adds nothing but the two standard constructors, so it can be created from code
 * or from XML layouts and behaves exactly as ViewPager.
 */
package com.fenronix.views.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CoverFlowViewPager extends ViewPager
{
    public CoverFlowViewPager(Context context)
    {
        super(context);
    }

    public CoverFlowViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}

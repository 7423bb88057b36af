/*
 * Feeds the pager of SoldOrderActivity from that activity's fragments list and titles each page
 * from a fixed array of three status labels. The page count follows the list, while titles are
 * looked up by position, so the list and the titles have to stay the same length and in the same
 * order.
 */
package com.fenronix.views.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenronix.R;

/**
 * Pager adapter supplying the order-status tabs of SoldOrderActivity.
 */
public class SoldOrderPagerAdapter extends FragmentPagerAdapter {

    private String[] titles;
    final SoldOrderActivity activity;
    public SoldOrderPagerAdapter(SoldOrderActivity activity, FragmentManager fm) {
        super(fm);
        this.activity=activity;

        // Three titles, matching positions 0, 1 and 2 of the activity's fragments; a fourth page
        // would overrun this array in getPageTitle.
        titles = new String[]{
                activity.getString(R.string.status_1),
                activity.getString(R.string.status_4),
                activity.getString(R.string.status_2)
               };
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}

/*
 * Feeds the order view pager from the fragments list owned by the given OrderActicity, so the page
 * count and page content follow that list while the titles stay fixed to the bought and sold
 * labels.
 */
package com.fenronix.views.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenronix.R;

/**
 * Pager adapter supplying the two tabs of OrderActicity: bought and sold orders.
 */
public class OrderPagerAdapter extends FragmentPagerAdapter {

    private String[] titles;
    final OrderActicity activity;

    public OrderPagerAdapter(OrderActicity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;

        // Position 0 is titled bought and 1 sold, so the activity's list must hold its pages in
        // that order; a third page would overrun this array in getPageTitle.
        titles = new String[]{
                activity.getString(R.string.tab_bought),
                activity.getString(R.string.tab_sold)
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

package com.fenronix.views.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.aa;
import android.support.v4.app.v;

/**
 * Pages come from homeFragment.fragments and their titles from homeFragment.titles.
 */
public class HomePagerAdapter extends aa {

    final HomeFragment homeFragment;

    public HomePagerAdapter(HomeFragment homeFragment, v fm) {
        super(fm);
        this.homeFragment = homeFragment;
    }

    @Override
    public Fragment a(int position) {
        return homeFragment.fragments.get(position);
    }

    @Override
    public int b() {
        return homeFragment.fragments.size();
    }

    @Override
    public CharSequence c(int position) {
        // Titles are indexed in parallel with fragments, so both lists need the same length.
        return homeFragment.titles.get(position);
    }

}

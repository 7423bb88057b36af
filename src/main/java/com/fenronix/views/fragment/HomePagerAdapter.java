/*
 * Exposes the host HomeFragment's prebuilt fragments as pager pages, titled from its titles list
 * at the same index; both lists are read live, so titles needs an entry for every index of
 * fragments.
 */
package com.fenronix.views.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

public class HomePagerAdapter extends FragmentPagerAdapter {

    final HomeFragment homeFragment;

    public HomePagerAdapter(HomeFragment homeFragment, FragmentManager fm) {
        super(fm);
        this.homeFragment = homeFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return homeFragment.fragments.get(position);
    }

    @Override
    public int getCount() {
        return homeFragment.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return homeFragment.titles.get(position);
    }

}

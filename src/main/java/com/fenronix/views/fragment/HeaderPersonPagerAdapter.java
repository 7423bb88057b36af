/*
 * Supplies a pager with one page per entry in the host HeaderPersonFragment's people list,
 * building each page through PlaceholderFragment.newInstance with the entry's position and data.
 */
package com.fenronix.views.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

import com.fenronix.model.PeopleInfo;

public class HeaderPersonPagerAdapter extends FragmentPagerAdapter {

    /**
     * Host whose people list is read on every getItem and getCount call, so the pager always sees
     * the list as it stands at that moment.
     */
    final HeaderPersonFragment headerFragment;

    public HeaderPersonPagerAdapter(HeaderPersonFragment headerFragment, FragmentManager fm) {
        super(fm);
        this.headerFragment = headerFragment;
    }

    @Override
    public Fragment getItem(int position) {
        PeopleInfo people = headerFragment.people.get(position);
        return HeaderPersonFragment.PlaceholderFragment.newInstance(position, people);
    }

    @Override
    public int getCount() {
        return headerFragment.people.size();
    }
}

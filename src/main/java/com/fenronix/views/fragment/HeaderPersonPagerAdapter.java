package com.fenronix.views.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.aa;
import android.support.v4.app.v;

import com.fenronix.model.PeopleInfo;

/**
 * Builds one page per entry in headerFragment.people, read live on each call.
 */
public class HeaderPersonPagerAdapter extends aa {

    final HeaderPersonFragment headerFragment;

    public HeaderPersonPagerAdapter(HeaderPersonFragment headerFragment, v fm) {
        super(fm);
        this.headerFragment = headerFragment;
    }

    @Override
    public Fragment a(int position) {
        // Position must be below people.size(), the count this adapter reports.
        PeopleInfo people = headerFragment.people.get(position);
        return HeaderPersonFragment.PlaceholderFragment.newInstance(position, people);
    }

    @Override
    public int b() {
        return headerFragment.people.size();
    }
}

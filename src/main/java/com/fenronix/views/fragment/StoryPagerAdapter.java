/*
 * Turns each Story in the host StoryFragment's stories list into a StroyItemFragment page; as a
 * FragmentStatePagerAdapter it lets pages scrolled away be destroyed and rebuilt from the list
 * later.
 */
package com.fenronix.views.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentManager;

import com.fenronix.model.Story;

class StoryPagerAdapter extends FragmentStatePagerAdapter {

    final StoryFragment storyFragment;

    public StoryPagerAdapter(StoryFragment storyFragment, FragmentManager fm) {
        super(fm);
        this.storyFragment = storyFragment;
    }

    @Override
    public Fragment getItem(int position) {
        Story story = storyFragment.stories.get(position);

        return StroyItemFragment.newInstance(story);
    }

    @Override
    public int getCount() {
        return storyFragment.stories.size();
    }
}

package com.fenronix.views.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.ab;
import android.support.v4.app.v;

import com.fenronix.model.Story;

/**
 * Gives one page per story in storyFragment.stories.
 */
class StoryPagerAdapter extends ab {

    final StoryFragment storyFragment;

    public StoryPagerAdapter(StoryFragment storyFragment, v fm) {
        super(fm);
        this.storyFragment = storyFragment;
    }

    @Override
    public Fragment a(int position) {
        Story story = storyFragment.stories.get(position);

        // Builds a fresh fragment for the story at this position on every call.
        return StroyItemFragment.newInstance(story);
    }

    @Override
    public int b() {
        return storyFragment.stories.size();
    }
}

/*
 * Connects the fragment's single ViewPager field to the required view with id viewpager on bind,
 * and sets it back to null on unbind.
 */
package com.fenronix.views.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenronix.R;

public class StoryFragment$$ViewBinder<T extends StoryFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.viewpager = null;
  }
}

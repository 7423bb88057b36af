/*
 * Connects the fragment's view fields to views in its inflated layout and clears them again. bind
 * looks up each required view by resource id in the given source and casts it into the matching
 * field of the target. unbind sets the same five fields to null, so the fragment keeps no views
 * after its own view is gone.
 */
package com.fenronix.views.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenronix.R;

public class SkillCategoryFragment$$ViewBinder<T extends SkillCategoryFragment> implements ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent, so every id here must exist in the layout the
   * fragment inflates. The string is the description used in that failure.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.tv_tip, "");
    target.tvTip = finder.castView(view, R.id.tv_tip, "");
    view = finder.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'");
    target.layoutEmpty = finder.castView(view, R.id.layout_empty, "field 'layoutEmpty'");
  }

  @Override public void unbind(T target) {
    target.recycler = null;
    target.swipeRefreshLayout = null;
    target.layout = null;
    target.tvTip = null;
    target.layoutEmpty = null;
  }
}

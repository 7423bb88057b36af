/*
 * Binds the transition screen's views for ButterKnife: bind finds each required view by id in the
 * source and casts it into the matching field of the target, and unbind sets those five fields
 * back to null.
 */
package com.fenronix.views.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenronix.R;

public class TransitionAcitivity$$ViewBinder<T extends TransitionAcitivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is missing from the layout, so
    // all five views must exist in it.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.layout_ll, "field 'layoutLl'");
    target.layoutLl = finder.castView(view, R.id.layout_ll, "field 'layoutLl'");
    view = finder.findRequiredView(source, R.id.video, "field 'video'");
    target.video = finder.castView(view, R.id.video, "field 'video'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.tv_join, "field 'tvJoin'");
    target.tvJoin = finder.castView(view, R.id.tv_join, "field 'tvJoin'");
  }

  @Override public void unbind(T target) {
    target.layout = null;
    target.layoutLl = null;
    target.video = null;
    target.img = null;
    target.tvJoin = null;
  }
}

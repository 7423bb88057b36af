/*
 * Wires the three view fields of AboutActivity to views found by id in the given source, and
 * clears them again on unbind. Each lookup is required, so a layout lacking any of these ids fails
 * at bind time rather than leaving a null field.
 */
package com.fenronix.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenronix.R;

public class AboutActivity$$ViewBinder<T extends com.fenronix.views.activity.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvVersion = null;
    target.layout = null;
  }
}

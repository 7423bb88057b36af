/*
 * Fills the lMap, toolbar and tvAdress fields of LocationActivity from the views with matching ids
 * in source. unbind sets the same three fields back to null.
 */
package com.fenronix.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenronix.R;

public class LocationActivity$$ViewBinder<T extends com.fenronix.views.activity.LocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.l_map, "field 'lMap'");
    target.lMap = finder.castView(view, R.id.l_map, "field 'lMap'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_adress, "field 'tvAdress'");
    target.tvAdress = finder.castView(view, R.id.tv_adress, "field 'tvAdress'");
  }

  @Override public void unbind(T target) {
    target.lMap = null;
    target.toolbar = null;
    target.tvAdress = null;
  }
}

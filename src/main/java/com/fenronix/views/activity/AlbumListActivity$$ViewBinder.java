/*
 * Finds the toolbar and recycler views of AlbumListActivity by id, casts them to the field types
 * and stores them, failing if either is missing. Unbind resets both fields to null.
 */
package com.fenronix.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenronix.R;

public class AlbumListActivity$$ViewBinder<T extends com.fenronix.views.activity.AlbumListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.recycler = null;
  }
}

/*
 * Connects SelecteAddressActivity's toolbar, finish label, search field and search button to their
 * layout views through the Butter Knife finder, and unbind clears them again. findRequiredView
 * fails when an id is missing, so each id must exist in the inflated layout.
 */
package com.fenronix.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenronix.R;

public class SelecteAddressActivity$$ViewBinder<T extends com.fenronix.views.activity.SelecteAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish'");
    target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.bt_search, "field 'btSearch'");
    target.btSearch = finder.castView(view, R.id.bt_search, "field 'btSearch'");
  }

  /**
   * Clears every field bind set; any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvFinish = null;
    target.etContent = null;
    target.btSearch = null;
  }
}

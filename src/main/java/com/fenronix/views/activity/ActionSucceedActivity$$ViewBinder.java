/*
 * Binds ActionSucceedActivity's toolbar, title text, content text and go button by resource id,
 * and nulls all four in unbind so the activity stops holding the views. Every lookup is required,
 * and castView converts each view to the field's declared type, so a missing id or a wrong view
 * type fails during bind.
 */
package com.fenronix.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenronix.R;

public class ActionSucceedActivity$$ViewBinder<T extends com.fenronix.views.activity.ActionSucceedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.bt_go, "field 'btGo'");
    target.btGo = finder.castView(view, R.id.bt_go, "field 'btGo'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvTitle = null;
    target.content = null;
    target.btGo = null;
  }
}

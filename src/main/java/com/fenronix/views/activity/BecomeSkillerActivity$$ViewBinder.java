/*
 * Binds the single WebView field of BecomeSkillerActivity to the view with id webView, throwing if
 * it is absent, and releases it by nulling the field on unbind.
 */
package com.fenronix.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenronix.R;

public class BecomeSkillerActivity$$ViewBinder<T extends com.fenronix.views.activity.BecomeSkillerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}

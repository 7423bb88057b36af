/*
 * Binds and unbinds the single WebView of the user agreement screen for ButterKnife; binding fails
 * with the field name if the webView id is absent, and unbind clears the field.
 */
package com.fenronix.views.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenronix.R;

public class UserAgreementActicity$$ViewBinder<T extends UserAgreementActicity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}

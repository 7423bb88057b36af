/*
 * Binds the province list and four shortcut text views of ProvinceFragment by id, each cast to its
 * field's type. findRequiredView raises an error naming the field when the layout lacks that view.
 * unbind nulls all five fields after the view is destroyed, so the fragment holds no references
 * into a discarded layout.
 */
package com.fenronix.views.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenronix.R;

public class ProvinceFragment$$ViewBinder<T extends com.fenronix.views.fragment.ProvinceFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.bt1, "field 'bt1'");
    target.bt1 = finder.castView(view, R.id.bt1, "field 'bt1'");
    view = finder.findRequiredView(source, R.id.bt2, "field 'bt2'");
    target.bt2 = finder.castView(view, R.id.bt2, "field 'bt2'");
    view = finder.findRequiredView(source, R.id.bt3, "field 'bt3'");
    target.bt3 = finder.castView(view, R.id.bt3, "field 'bt3'");
    view = finder.findRequiredView(source, R.id.bt4, "field 'bt4'");
    target.bt4 = finder.castView(view, R.id.bt4, "field 'bt4'");
  }

  @Override public void unbind(T target) {
    target.recycler = null;
    target.bt1 = null;
    target.bt2 = null;
    target.bt3 = null;
    target.bt4 = null;
  }
}

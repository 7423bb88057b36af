/*
 * Binds the order screen's toolbar, tab strip and pager from the layout into the activity's
 * fields, and sets them back to null on unbind.
 */
package com.fenronix.views.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.fenronix.R;

public class OrderActicity$$ViewBinder<T extends OrderActicity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required and cast to its field's type. A missing id or a wrong view
   * type throws here, naming the quoted field, so bind must run after the layout is set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.layout_tab, "field 'layoutTab'");
    target.layoutTab = finder.castView(view, R.id.layout_tab, "field 'layoutTab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.layoutTab = null;
    target.viewpager = null;
  }
}

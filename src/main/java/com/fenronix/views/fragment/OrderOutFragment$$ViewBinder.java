/*
 * Binds the six view fields of an OrderOutFragment to the views found by id in the given source,
 * and releases them on unbind. Both methods touch the same six fields, so a field added to the
 * fragment with @Bind needs a line in each.
 */
package com.fenronix.views.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenronix.R;

public class OrderOutFragment$$ViewBinder<T extends OrderOutFragment> implements ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent and castView fails when the view has another type,
   * so bind either sets every field or stops with an error.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.tv_tip, "");
    target.tvTip = finder.castView(view, R.id.tv_tip, "");
    view = finder.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'");
    target.layoutEmpty = finder.castView(view, R.id.layout_empty, "field 'layoutEmpty'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.img_empty, "field 'imgEmpty'");
    target.imgEmpty = finder.castView(view, R.id.img_empty, "field 'imgEmpty'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
  }

  /**
   * After this the fragment's view fields are all null.
   */
  @Override public void unbind(T target) {
    target.recycler = null;
    target.tvTip = null;
    target.layoutEmpty = null;
    target.swipeRefreshLayout = null;
    target.imgEmpty = null;
    target.layout = null;
  }
}

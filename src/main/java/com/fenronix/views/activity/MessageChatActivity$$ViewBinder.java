/*
 * Connects MessageChatActivity's annotated view fields to the views of a given source and later
 * clears them again. bind looks up each id and stores the view cast to the field's declared type.
 * unbind drops all seven references so the activity no longer holds its views.
 */
package com.fenronix.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenronix.R;

public class MessageChatActivity$$ViewBinder<T extends com.fenronix.views.activity.MessageChatActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when an id is absent, so all seven ids
   * must exist in the inflated layout. castView then converts the view to the type of the field
   * that receives it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.img_empty, "field 'imgEmpty'");
    target.imgEmpty = finder.castView(view, R.id.img_empty, "field 'imgEmpty'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'");
    target.layoutEmpty = finder.castView(view, R.id.layout_empty, "field 'layoutEmpty'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  /**
   * Nulls exactly the fields that bind filled; any later dereference of them throws a
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.recycler = null;
    target.imgEmpty = null;
    target.tvTip = null;
    target.layoutEmpty = null;
    target.layout = null;
    target.swipeRefreshLayout = null;
  }
}

/*
 * Connects PublishSkillActivity's view fields to the views of its layout: bind looks up each id in
 * source through the Butter Knife finder and stores the view in the matching field, and unbind
 * clears the same fields. findRequiredView fails when an id is missing, so every id listed here
 * must exist in the inflated layout.
 */
package com.fenronix.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenronix.R;

public class PublishSkillActivity$$ViewBinder<T extends com.fenronix.views.activity.PublishSkillActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field names are what Butter Knife reports when a lookup or cast fails, so they have
   * to stay in line with the target's fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish'");
    target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
    view = finder.findRequiredView(source, R.id.img_cover, "field 'imgCover'");
    target.imgCover = finder.castView(view, R.id.img_cover, "field 'imgCover'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.et_schedule, "field 'etSchedule'");
    target.etSchedule = finder.castView(view, R.id.et_schedule, "field 'etSchedule'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
  }

  /**
   * Clears every field that bind set, so the activity keeps no views after unbinding; any field
   * added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvFinish = null;
    target.imgCover = null;
    target.etTitle = null;
    target.tvPrice = null;
    target.etSchedule = null;
    target.tvAddress = null;
    target.recycler = null;
  }
}

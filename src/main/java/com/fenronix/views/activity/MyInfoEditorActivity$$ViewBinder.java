/*
 * Connects MyInfoEditorActivity's twelve annotated view fields to the views of a given source and
 * clears them again. bind resolves each id and stores the view cast to the field's declared type.
 * unbind nulls the same fields, so the activity stops holding references to its views once it is
 * done with them.
 */
package com.fenronix.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenronix.R;

public class MyInfoEditorActivity$$ViewBinder<T extends com.fenronix.views.activity.MyInfoEditorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is mandatory: a missing id makes findRequiredView fail with a message naming the
   * field, so the editor layout must contain all twelve ids. castView also fails when a view's
   * class does not match its field; for example, img_user_icon must be a CircleImageView.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.img_user_icon, "field 'imgUserIcon'");
    target.imgUserIcon = finder.castView(view, R.id.img_user_icon, "field 'imgUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_icon, "field 'tvIcon'");
    target.tvIcon = finder.castView(view, R.id.tv_icon, "field 'tvIcon'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.layout_icon, "field 'layoutIcon'");
    target.layoutIcon = finder.castView(view, R.id.layout_icon, "field 'layoutIcon'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_about, "field 'tvAbout'");
    target.tvAbout = finder.castView(view, R.id.tv_about, "field 'tvAbout'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.tv_honor, "field 'tvHonor'");
    target.tvHonor = finder.castView(view, R.id.tv_honor, "field 'tvHonor'");
  }

  /**
   * Clears exactly the fields that bind set; the activity must not use them after this call.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.imgUserIcon = null;
    target.tvIcon = null;
    target.img = null;
    target.layoutIcon = null;
    target.tvPhone = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvAbout = null;
    target.progress = null;
    target.layout = null;
    target.tvHonor = null;
  }
}

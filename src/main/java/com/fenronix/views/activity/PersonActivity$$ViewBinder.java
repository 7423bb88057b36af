/*
 * Fills PersonActivity's view fields from its layout and clears them again. bind pairs a required
 * lookup with a cast for each of ten fields, assigning each view from source by resource id, and
 * unbind nulls the same ten.
 */
package com.fenronix.views.activity;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenronix.R;
import com.fenronix.views.widget.CircleImageView;

public class PersonActivity$$ViewBinder<T extends PersonActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    // If any id is missing from source, findRequiredView fails with the quoted description and the
    // fields after it stay unassigned. castView casts each view to the field's declared type, such
    // as CoordinatorLayout here, and fails with the same description on a mismatch.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tv_about, "field 'tvAbout'");
    target.tvAbout = finder.castView(view, R.id.tv_about, "field 'tvAbout'");
    view = finder.findRequiredView(source, R.id.layout_no_skill, "field 'layoutNoSkill'");
    target.layoutNoSkill = finder.castView(view, R.id.layout_no_skill, "field 'layoutNoSkill'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.img_cover, "field 'imgCover'");
    target.imgCover = finder.castView(view, R.id.img_cover, "field 'imgCover'");
    // imgUserIcon is declared as the project's CircleImageView, so the view under img_user_icon
    // must be of that type for the cast to succeed.
    view = finder.findRequiredView(source, R.id.img_user_icon, "field 'imgUserIcon'");
    target.imgUserIcon = finder.castView(view, R.id.img_user_icon, "field 'imgUserIcon'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
  }

  @Override
  public void unbind(T target) {
    target.layout = null;
    target.tvName = null;
    target.tvCity = null;
    target.tvAbout = null;
    target.layoutNoSkill = null;
    target.recycler = null;
    target.scrollview = null;
    target.imgCover = null;
    target.imgUserIcon = null;
    target.imgBack = null;
  }
}

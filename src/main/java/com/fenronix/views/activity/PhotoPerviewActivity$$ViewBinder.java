/*
 * Binds the single viewpager field from the photo preview layout by resource id and nulls it on
 * unbind. A missing or wrongly typed view makes bind fail with the quoted description.
 */
package com.fenronix.views.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenronix.R;

public class PhotoPerviewActivity$$ViewBinder<T extends PhotoPerviewActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    target.viewpager = null;
  }
}

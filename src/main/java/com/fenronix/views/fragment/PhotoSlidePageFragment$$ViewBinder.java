/*
 * Binds the preview image view and progress bar of PhotoSlidePageFragment by id, casting each to
 * its field type. A missing view raises an error naming the field. unbind nulls both fields once
 * the fragment's view is gone.
 */
package com.fenronix.views.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenronix.R;

public class PhotoSlidePageFragment$$ViewBinder<T extends com.fenronix.views.fragment.PhotoSlidePageFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_gv_img_selected, "field 'itemGvImgSelected'");
    target.itemGvImgSelected = finder.castView(view, R.id.item_gv_img_selected, "field 'itemGvImgSelected'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
  }

  @Override public void unbind(T target) {
    target.itemGvImgSelected = null;
    target.progress = null;
  }
}

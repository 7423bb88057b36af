/*
 * Binds GallerySlidePageFragment's itemGvImgSelected field to the required view with id
 * item_gv_img_selected in the source; unbind sets the field back to null once the view is
 * destroyed.
 */
package com.fenronix.views.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenronix.R;

public class GallerySlidePageFragment$$ViewBinder<T extends GallerySlidePageFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_gv_img_selected, "field 'itemGvImgSelected'");
    target.itemGvImgSelected = finder.castView(view, R.id.item_gv_img_selected, "field 'itemGvImgSelected'");
  }

  @Override public void unbind(T target) {
    target.itemGvImgSelected = null;
  }
}

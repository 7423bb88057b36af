/*
 * Binds HeaderPersonFragment's seven annotated view fields. bind looks each id up in the source in
 * turn, fails on the first id the layout lacks, and casts each view to the field's type; unbind
 * sets all seven to null.
 */
package com.fenronix.views.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenronix.R;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class HeaderPersonFragment$$ViewBinder<T extends com.fenronix.views.fragment.HeaderPersonFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // castView checks the view against the field's declared type, so a layout element of another
    // class fails at binding, not at first use.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.img_find_next, "field 'imgFindNext'");
    target.imgFindNext = finder.castView(view, R.id.img_find_next, "field 'imgFindNext'");
    view = finder.findRequiredView(source, R.id.tv_tip, "");
    target.tvTip = finder.castView(view, R.id.tv_tip, "");
    view = finder.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'");
    target.layoutEmpty = finder.castView(view, R.id.layout_empty, "field 'layoutEmpty'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.img_empty, "field 'imgEmpty'");
    target.imgEmpty = finder.castView(view, R.id.img_empty, "field 'imgEmpty'");
  }

  /**
   * Runs through ButterKnife.unbind in the fragment's onDestroyView, after which every bound field
   * reads null.
   */
  @Override public void unbind(T target) {
    target.viewpager = null;
    target.container = null;
    target.imgFindNext = null;
    target.tvTip = null;
    target.layoutEmpty = null;
    target.swipeRefreshLayout = null;
    target.imgEmpty = null;
  }
}

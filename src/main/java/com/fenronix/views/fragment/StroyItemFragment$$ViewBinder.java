/*
 * Connects StroyItemFragment's seven @Bind fields to views in an inflated layout and releases them
 * again. bind looks up each id under the source object through the Finder with findRequiredView,
 * casts the view to the field's type and assigns it. unbind nulls every one of those fields. The
 * string passed with each lookup names the field in the error raised when the view is absent.
 */
package com.fenronix.views.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenronix.R;

public class StroyItemFragment$$ViewBinder<T extends StroyItemFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_store_cover, "field 'imgStoreCover'");
    target.imgStoreCover = finder.castView(view, R.id.img_store_cover, "field 'imgStoreCover'");
    view = finder.findRequiredView(source, R.id.tv_story_title, "field 'tvStoryTitle'");
    target.tvStoryTitle = finder.castView(view, R.id.tv_story_title, "field 'tvStoryTitle'");
    view = finder.findRequiredView(source, R.id.cardview, "field 'cardview'");
    target.cardview = finder.castView(view, R.id.cardview, "field 'cardview'");
    view = finder.findRequiredView(source, R.id.tv_journey, "field 'tvJourney'");
    target.tvJourney = finder.castView(view, R.id.tv_journey, "field 'tvJourney'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_like_count, "field 'tvLikeCount'");
    target.tvLikeCount = finder.castView(view, R.id.tv_like_count, "field 'tvLikeCount'");
    view = finder.findRequiredView(source, R.id.img_start, "field 'imgStart'");
    target.imgStart = finder.castView(view, R.id.img_start, "field 'imgStart'");
  }

  /**
   * Reached through ButterKnife.unbind in StroyItemFragment.onDestroyView; clearing the references
   * lets the old view tree be collected while the pager still holds the fragment.
   */
  @Override public void unbind(T target) {
    target.imgStoreCover = null;
    target.tvStoryTitle = null;
    target.cardview = null;
    target.tvJourney = null;
    target.tvContent = null;
    target.tvLikeCount = null;
    target.imgStart = null;
  }
}

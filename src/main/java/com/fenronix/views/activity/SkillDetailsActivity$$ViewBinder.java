/*
 * Copies views out of a layout into the matching fields of a SkillDetailsActivity, and clears them
 * again. bind looks up each of thirty view ids in the given source, casts each view to the
 * declared type of its target field and stores it. unbind sets the same thirty fields back to
 * null. bind must run before the activity reads any of these fields, and after unbind they are all
 * null, so field access belongs between the two calls.
 */
package com.fenronix.views.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenronix.R;

/**
 * The type parameter lets the same binder fill the activity or any subclass of it, because every
 * assignment goes through the field names declared in SkillDetailsActivity.
 */
public class SkillDetailsActivity$$ViewBinder<T extends com.fenronix.views.activity.SkillDetailsActivity> implements ViewBinder<T> {
  /**
   * Every view is required. ButterKnife's findRequiredView throws when the id is absent from the
   * source, and castView throws when the view cannot be assigned to the field type; both put the
   * quoted field description in the message. A layout without, say, R.id.layout_pay stops binding
   * at that pair, leaving earlier fields set and later ones unset.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is consumed by the cast on the very next
    // line, so no lookup depends on an earlier one.
    View view;
    view = finder.findRequiredView(source, R.id.img_skill_cover, "field 'imgSkillCover'");
    target.imgSkillCover = finder.castView(view, R.id.img_skill_cover, "field 'imgSkillCover'");
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    target.collapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.tv_skill_name, "field 'tvSkillName'");
    target.tvSkillName = finder.castView(view, R.id.tv_skill_name, "field 'tvSkillName'");
    view = finder.findRequiredView(source, R.id.img_user, "field 'imgUser'");
    target.imgUser = finder.castView(view, R.id.img_user, "field 'imgUser'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_connect, "field 'tvConnect'");
    target.tvConnect = finder.castView(view, R.id.tv_connect, "field 'tvConnect'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.img_recomment, "field 'imgRecomment'");
    target.imgRecomment = finder.castView(view, R.id.img_recomment, "field 'imgRecomment'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.img_video_cover, "field 'imgVideoCover'");
    target.imgVideoCover = finder.castView(view, R.id.img_video_cover, "field 'imgVideoCover'");
    view = finder.findRequiredView(source, R.id.img_start, "field 'imgStart'");
    target.imgStart = finder.castView(view, R.id.img_start, "field 'imgStart'");
    view = finder.findRequiredView(source, R.id.layout_video, "field 'layoutVideo'");
    target.layoutVideo = finder.castView(view, R.id.layout_video, "field 'layoutVideo'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.tv_read, "field 'tvRead'");
    target.tvRead = finder.castView(view, R.id.tv_read, "field 'tvRead'");
    view = finder.findRequiredView(source, R.id.tv_comment_text, "field 'tvCommentText'");
    target.tvCommentText = finder.castView(view, R.id.tv_comment_text, "field 'tvCommentText'");
    view = finder.findRequiredView(source, R.id.img_user_icon, "field 'imgUserIcon'");
    target.imgUserIcon = finder.castView(view, R.id.img_user_icon, "field 'imgUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_time_comment, "field 'tvTimeComment'");
    target.tvTimeComment = finder.castView(view, R.id.tv_time_comment, "field 'tvTimeComment'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    // recycler and the fields around it belong to the comment section, which the activity hides as
    // a whole when there are no evaluations. They are still required here, so the layout must
    // contain them even then.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.img_more, "field 'imgMore'");
    target.imgMore = finder.castView(view, R.id.img_more, "field 'imgMore'");
    view = finder.findRequiredView(source, R.id.layout_comment, "field 'layoutComment'");
    target.layoutComment = finder.castView(view, R.id.layout_comment, "field 'layoutComment'");
    view = finder.findRequiredView(source, R.id.bt_next, "field 'btNext'");
    target.btNext = finder.castView(view, R.id.bt_next, "field 'btNext'");
    view = finder.findRequiredView(source, R.id.img_like, "field 'imgLike'");
    target.imgLike = finder.castView(view, R.id.img_like, "field 'imgLike'");
    view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'tvPayPrice'");
    target.tvPayPrice = finder.castView(view, R.id.tv_pay_price, "field 'tvPayPrice'");
    view = finder.findRequiredView(source, R.id.layout_pay, "field 'layoutPay'");
    target.layoutPay = finder.castView(view, R.id.layout_pay, "field 'layoutPay'");
  }

  /**
   * Nulls every bound field in the same order bind filled them, so the activity stops holding its
   * views. Any field added to bind needs a matching line here, or it keeps its view after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.imgSkillCover = null;
    target.tvCategory = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.appbar = null;
    target.tvSkillName = null;
    target.imgUser = null;
    target.tvName = null;
    target.tvConnect = null;
    target.tvPrice = null;
    target.imgRecomment = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.imgVideoCover = null;
    target.imgStart = null;
    target.layoutVideo = null;
    target.webView = null;
    target.tvRead = null;
    target.tvCommentText = null;
    target.imgUserIcon = null;
    target.tvUserName = null;
    target.tvTimeComment = null;
    target.tvContent = null;
    target.recycler = null;
    target.imgMore = null;
    target.layoutComment = null;
    target.btNext = null;
    target.imgLike = null;
    target.tvPayPrice = null;
    target.layoutPay = null;
  }
}

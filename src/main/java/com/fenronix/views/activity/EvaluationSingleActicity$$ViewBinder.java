/*
 * Connects the seven widgets of the single-evaluation screen to the activity's fields: toolbar,
 * avatar, name, content, time, image strip and comment layout. bind resolves each id in source
 * through the finder, which fails with the quoted field name when a view is missing or has another
 * type. unbind nulls every field so the activity keeps no references to these views.
 */
package com.fenronix.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenronix.R;

public class EvaluationSingleActicity$$ViewBinder<T extends EvaluationSingleActicity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.img_user_icon, "field 'imgUserIcon'");
        target.imgUserIcon = finder.castView(view, R.id.img_user_icon, "field 'imgUserIcon'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tv_time_comment, "field 'tvTimeComment'");
        target.tvTimeComment = finder.castView(view, R.id.tv_time_comment, "field 'tvTimeComment'");
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.layout_comment, "field 'layoutComment'");
        target.layoutComment = finder.castView(view, R.id.layout_comment, "field 'layoutComment'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears the fields in the same order that bind set them, and none is left set when
        // it returns.
        target.toolbar = null;
        target.imgUserIcon = null;
        target.tvName = null;
        target.tvContent = null;
        target.tvTimeComment = null;
        target.recycler = null;
        target.layoutComment = null;
    }
}

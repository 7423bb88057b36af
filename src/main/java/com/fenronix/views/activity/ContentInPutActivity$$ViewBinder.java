/*
 * Binds the four widgets of the text input screen onto the activity's package-visible fields. bind
 * looks each view up by id in source through the finder, casts it to the field's type and assigns
 * it. The quoted field name only labels the error the finder raises when a view is missing or has
 * another type.
 */
package com.fenronix.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenronix.R;

public class ContentInPutActivity$$ViewBinder<T extends ContentInPutActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
        target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish'");
        target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
        view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
        target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    }

    @Override
    public void unbind(T target) {
        // unbind sets every bound field back to null so the activity no longer holds references to
        // these widgets.
        target.etContent = null;
        target.toolbar = null;
        target.tvFinish = null;
        target.layout = null;
    }
}

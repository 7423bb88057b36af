/*
 * Binds CitySelectActivity's toolbar, fragment container and root layout by id, casting each to
 * its field's type, and unbind nulls the same three fields. A missing id makes findRequiredView
 * fail with the quoted field name.
 */
package com.fenronix.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenronix.R;

public class CitySelectActivity$$ViewBinder<T extends CitySelectActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");
        view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
        target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.container = null;
        target.layout = null;
    }
}

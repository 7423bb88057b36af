/*
 * Connects the crop view, the root coordinator layout and the cut button of the cropping screen to
 * the activity's fields. bind fails through the finder when any of the three ids is missing or has
 * another type. unbind sets all three fields back to null.
 */
package com.fenronix.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenronix.R;

public class ImageScissorActivity$$ViewBinder<T extends ImageScissorActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.crop_view, "field 'cropView'");
        target.cropView = finder.castView(view, R.id.crop_view, "field 'cropView'");
        view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
        target.layout = finder.castView(view, R.id.layout, "field 'layout'");
        view = finder.findRequiredView(source, R.id.fab_cut, "field 'fabCut'");
        target.fabCut = finder.castView(view, R.id.fab_cut, "field 'fabCut'");
    }

    @Override
    public void unbind(T target) {
        target.cropView = null;
        target.layout = null;
        target.fabCut = null;
    }
}

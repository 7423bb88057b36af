/*
 * Connects the image pager, the chosen check box and the finish text of the gallery preview screen
 * to the activity's fields. bind fails through the finder when any of the three ids is missing or
 * has another type. unbind nulls all three fields.
 */
package com.fenronix.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenronix.R;

public class GalleryPerviewActivity$$ViewBinder<T extends GalleryPerviewActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.cb_img, "field 'cbImg'");
        target.cbImg = finder.castView(view, R.id.cb_img, "field 'cbImg'");
        view = finder.findRequiredView(source, R.id.finish, "field 'finish'");
        target.finish = finder.castView(view, R.id.finish, "field 'finish'");
    }

    @Override
    public void unbind(T target) {
        target.viewpager = null;
        target.cbImg = null;
        target.finish = null;
    }
}

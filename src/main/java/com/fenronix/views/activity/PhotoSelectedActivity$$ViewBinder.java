/*
 * Connects the five view fields of a PhotoSelectedActivity to the views in its layout through
 * Butter Knife's Finder, and clears them again in unbind. bind has to run after the layout is
 * inflated, because every lookup is required.
 */
package com.fenronix.views.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenronix.R;

public class PhotoSelectedActivity$$ViewBinder<T extends PhotoSelectedActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted field name goes
    // into that error message. castView then casts to the field's declared type.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.tv_photosele_album, "field 'tvPhotoseleAlbum'");
    target.tvPhotoseleAlbum = finder.castView(view, R.id.tv_photosele_album, "field 'tvPhotoseleAlbum'");
    view = finder.findRequiredView(source, R.id.layout_photosele_album, "field 'layoutPhotoseleAlbum'");
    target.layoutPhotoseleAlbum = finder.castView(view, R.id.layout_photosele_album, "field 'layoutPhotoseleAlbum'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.finish, "field 'finish'");
    target.finish = finder.castView(view, R.id.finish, "field 'finish'");
  }

  @Override public void unbind(T target) {
    // Nulling each field drops the references to the views, so they are not kept after the
    // activity is done with them.
    target.recycler = null;
    target.tvPhotoseleAlbum = null;
    target.layoutPhotoseleAlbum = null;
    target.layout = null;
    target.finish = null;
  }
}

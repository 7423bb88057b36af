/*
 * Copies the seven views a list screen needs into the activity's fields and clears them again.
 * bind looks up each view by id in source through the finder, which fails with the quoted field
 * description when the id is missing, and casts the view to the field's declared type. unbind sets
 * the same fields back to null so the activity keeps no view references after it.
 */
package com.fenronix.views.activity;

import com.fenronix.R;

public class SkillListActivity$$ViewBinder<T extends SkillListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup and its cast carry the same field name, so an error names the field whose
        // view was absent or of the wrong type.
        target.recycler = finder.castView((android.view.View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
        target.toolbar = finder.castView((android.view.View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.layout = finder.castView((android.view.View) finder.findRequiredView(source, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'");
        target.imgEmpty = finder.castView((android.view.View) finder.findRequiredView(source, R.id.img_empty, "field 'imgEmpty'"), R.id.img_empty, "field 'imgEmpty'");
        target.tvTip = finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'"), R.id.tv_tip, "field 'tvTip'");
        target.layoutEmpty = finder.castView((android.view.View) finder.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'"), R.id.layout_empty, "field 'layoutEmpty'");
        target.swipeRefreshLayout = finder.castView((android.view.View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.recycler = null;
        target.toolbar = null;
        target.layout = null;
        target.imgEmpty = null;
        target.tvTip = null;
        target.layoutEmpty = null;
        target.swipeRefreshLayout = null;
    }
}

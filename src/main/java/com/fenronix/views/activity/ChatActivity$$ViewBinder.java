/*
 * Attaches ChatActivity's toolbar, message list, root layout, send button and input box by id,
 * casting each to its field's type, and nulls them again in unbind. findRequiredView fails when an
 * id is absent and names the field in its message. bind and unbind must cover the same fields.
 */
package com.fenronix.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenronix.R;

public class ChatActivity$$ViewBinder<T extends ChatActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
        target.layout = finder.castView(view, R.id.layout, "field 'layout'");
        view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
        target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
        view = finder.findRequiredView(source, R.id.et_msg, "field 'etMsg'");
        target.etMsg = finder.castView(view, R.id.et_msg, "field 'etMsg'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.recycler = null;
        target.layout = null;
        target.tvSend = null;
        target.etMsg = null;
    }
}

/*
 * Binds the withdrawal screen's toolbar, withdraw button, layout and balance label for
 * ButterKnife: each required view is found by id in the source and cast into the target's field,
 * and unbind nulls all four.
 */
package com.fenronix.views.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenronix.R;

public class WithdrawalActivity$$ViewBinder<T extends WithdrawalActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name, so the layout must
    // contain all four views.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.bt_withdrawal, "field 'btWithdrawal'");
    target.btWithdrawal = finder.castView(view, R.id.bt_withdrawal, "field 'btWithdrawal'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.btWithdrawal = null;
    target.layout = null;
    target.tvBalance = null;
  }
}

/*
 * Copies the PayActivity layout's views into the activity's fields and clears them again. bind
 * runs one lookup-and-cast pair for each of twelve fields, taking each view by its resource id
 * from source, and unbind sets the same twelve fields back to null. The quoted strings name the
 * field being filled and serve only as the description passed to the finder.
 */
package com.fenronix.views.activity;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenronix.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    // Each view is required. ButterKnife's findRequiredView fails with the given description when
    // the id is absent from source, so if the layout drops any of these ids, binding stops there
    // and the fields after it stay unassigned. castView then casts the view to the field's
    // declared type, such as Toolbar here.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_wechar, "field 'tvWechar'");
    target.tvWechar = finder.castView(view, R.id.tv_wechar, "field 'tvWechar'");
    view = finder.findRequiredView(source, R.id.tv_alipay, "field 'tvAlipay'");
    target.tvAlipay = finder.castView(view, R.id.tv_alipay, "field 'tvAlipay'");
    view = finder.findRequiredView(source, R.id.bt_pay, "field 'btPay'");
    target.btPay = finder.castView(view, R.id.bt_pay, "field 'btPay'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.bt_reduce, "field 'btReduce'");
    target.btReduce = finder.castView(view, R.id.bt_reduce, "field 'btReduce'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.bt_add, "field 'btAdd'");
    target.btAdd = finder.castView(view, R.id.bt_add, "field 'btAdd'");
    view = finder.findRequiredView(source, R.id.tv_all_price, "field 'tvAllPrice'");
    target.tvAllPrice = finder.castView(view, R.id.tv_all_price, "field 'tvAllPrice'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvPrice = null;
    target.tvWechar = null;
    target.tvAlipay = null;
    target.btPay = null;
    target.layout = null;
    target.btReduce = null;
    target.tvCount = null;
    target.btAdd = null;
    target.tvAllPrice = null;
  }
}

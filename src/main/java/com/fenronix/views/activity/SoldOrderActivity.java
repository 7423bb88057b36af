/*
 * Shows the seller's orders in three swipeable pages, one per order status, with the tab bar
 * linked to the pager. onCreate fills fragments before creating SoldOrderPagerAdapter, which reads
 * that list whenever the pager asks, so the list must exist by the time the adapter is set.
 */
package com.fenronix.views.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.fenronix.R;
import com.fenronix.views.fragment.SoldOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 卖出的订单, 按状态分三个标签(标签标题见 SoldOrderPagerAdapter)
 */
public class SoldOrderActivity extends BaseActivity {

    List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sold_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.my_order_out));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // 订单状态: 5 待约见, 10 已完成, 99 已关闭 (标题 status_1, status_4, status_2)
        fragments = new ArrayList<>();
        // The order here fixes each tab's position; the adapter pairs positions 0, 1 and 2 with
        // its titles in the same order.
        fragments.add(new SoldOrderFragment(5));
        fragments.add(new SoldOrderFragment(10));
        fragments.add(new SoldOrderFragment(99));

        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        // setupWithViewPager builds the tabs from this adapter's page titles, so the adapter must
        // be set first.
        viewpager.setAdapter(new SoldOrderPagerAdapter(this, getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.layout_tab)).setupWithViewPager(viewpager);
    }
}

/*
 * Shows the order screen: a toolbar with an up arrow above a tabbed pager, where the tab strip
 * takes its tabs from the pager's adapter. The layout comes from getLayoutId, and the annotated
 * views must already be bound when onCreate calls initViews, since it uses them directly.
 */
package com.fenronix.views.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.fenronix.R;
import com.fenronix.views.fragment.OrderInFragment;
import com.fenronix.views.fragment.OrderOutFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderActicity extends BaseActivity {


    @Bind(R.id.layout_tab)
    TabLayout layoutTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private OrderPagerAdapter adapter;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * Order matters here: the toolbar must be installed as the support action bar before
     * getSupportActionBar is called, or that call returns null.
     */
    private void initViews() {
        toolbar.setTitle(getString(R.string.tab_order));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        fragments = new ArrayList<Fragment>();
        fragments.add(new OrderInFragment());
        fragments.add(new OrderOutFragment());

        adapter = new OrderPagerAdapter(this,getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        // Must come after setAdapter, because the tab strip builds its tabs from the adapter's
        // pages.
        layoutTab.setupWithViewPager(viewpager);
    }

}

/*
 * Hosts the two bottom tabs: onCreate creates or recovers a home fragment and a personal fragment,
 * both in the same container, and the two tab labels switch between them through showTab.
 * Switching only shows one fragment and hides the other, so neither is rebuilt and each keeps its
 * state. Both fragment references must be set before showTab first runs, since it touches both.
 */
package com.fenronix.views.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.fenronix.R;
import com.fenronix.views.fragment.HomeFragment;
import com.fenronix.views.fragment.MyFragment;

/**
 * 主页面: 底部两个标签, 切换首页(HomeFragment)和我的(MyFragment)
 */
public class MainActivity extends BaseActivity {

    TextView tvHome;
    TextView tvMy;
    Fragment homeFragment;
    Fragment myFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvHome = (TextView) findViewById(R.id.tv_home);
        tvMy = (TextView) findViewById(R.id.tv_my);

        FragmentManager fm = getSupportFragmentManager();
        // On a fresh start both fragments are added in one transaction under the tags "home" and
        // "my"; after recreation the fragment manager has already restored them, so they are
        // looked up by tag instead of being added a second time.
        if (savedInstanceState == null) {
            homeFragment = new HomeFragment();
            myFragment = new MyFragment();
            fm.beginTransaction().add(R.id.main_container, homeFragment, "home")
                    .add(R.id.main_container, myFragment, "my").commit();
        } else {
            homeFragment = fm.findFragmentByTag("home");
            myFragment = fm.findFragmentByTag("my");
        }
        // Always opens on the home tab, also after recreation, so a personal tab that was showing
        // before is not kept.
        showTab(true);

        tvHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(true);
            }
        });
        tvMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(false);
            }
        });
    }

    /** 显示首页(home = true)或我的页面 */
    final void showTab(boolean home) {
        // The selected states of the two labels are kept opposite, matching which fragment the
        // transaction below shows.
        tvHome.setSelected(home);
        tvMy.setSelected(!home);
        if (home) {
            getSupportFragmentManager().beginTransaction().show(homeFragment).hide(myFragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(myFragment).hide(homeFragment).commit();
        }
    }
}

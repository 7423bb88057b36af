/*
 * Shows an about screen where the toolbar becomes the action bar with an up arrow and the version
 * text is filled from ScreenUtil. The bound view fields are used right after super.onCreate, so
 * they must already be set by then.
 */
package com.fenronix.views.activity;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;

import com.fenronix.R;
import com.fenronix.util.ScreenUtil;

public class AboutActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.layout)
    CoordinatorLayout layout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar.setTitle(getString(R.string.settings_about));
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_text));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The version name is shown with a leading V; for example, a name of 2.1 displays as V2.1.
        tvVersion.setText("V" + ScreenUtil.getVersionName(this));
    }

}

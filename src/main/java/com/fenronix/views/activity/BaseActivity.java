/*
 * Common base for activities. Subclasses supply a layout id, and onCreate sets it as content,
 * binds ButterKnife fields and stores the MyApplication instance. Subclasses must call
 * super.onCreate before touching views or application, since both are set there.
 */
package com.fenronix.views.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.fenronix.MyApplication;

/**
 * Desc: 所有页面的基类: 设置布局, 绑定控件, 工具栏返回键关闭页面
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected MyApplication application;

    /** 页面布局 */
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (MyApplication) getApplication();
        setContentView(getLayoutId());
        // Binding runs after setContentView, because ButterKnife looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the page rather than navigating to a declared parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

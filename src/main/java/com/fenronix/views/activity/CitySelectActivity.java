/*
 * Runs a two-step picker in one container, showing a province list first and then a city list. The
 * fragments report choices through onResult. showFragment replaces the container's content and
 * records a back-stack entry, so the back key returns to the provinces. For index 1, the chosen
 * name reaches the city fragment as its "name" argument.
 */
package com.fenronix.views.activity;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.fenronix.R;
import com.fenronix.views.fragment.BaseFragment;
import com.fenronix.views.fragment.CityFrament;
import com.fenronix.views.fragment.OnItemCallback;
import com.fenronix.views.fragment.ProvinceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择
 */
public class CitySelectActivity extends BaseActivity implements OnItemCallback {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.container)
    FrameLayout container;
    @Bind(R.id.layout)
    CoordinatorLayout layout;

    /**
     * Index 0 is the province list and index 1 the city list; onResult's index selects from here.
     */
    private List<BaseFragment> fragments;
    private int currentIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_selected;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews(savedInstanceState);
    }

    private void initViews(Bundle savedInstanceState) {
        toolbar.setTitle(getString(R.string.city));
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_text));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        fragments = new ArrayList<BaseFragment>();
        fragments.add(new ProvinceFragment());
        fragments.add(new CityFrament());

        // The province list is added only on first creation. After recreation the fragment manager
        // restores what was shown instead.
        if (savedInstanceState == null) {
            FragmentTransaction action = getSupportFragmentManager().beginTransaction();
            action.add(R.id.container, fragments.get(0));
            action.commit();
        }
    }

    private void showFragment(int index) {
        // The list shown now (the back key may have brought the province list back)
        currentIndex = fragments.indexOf(getSupportFragmentManager().findFragmentById(R.id.container));
        // indexOf gives -1 when the shown fragment is not one of these instances, and then the
        // replace always runs.
        if (currentIndex != index) {
            FragmentTransaction action = getSupportFragmentManager().beginTransaction();
            action.replace(R.id.container, fragments.get(index));
            action.addToBackStack(null);
            action.commit();
        }
    }

    @Override
    public void onResult(int index, String nameCity) {

        switch (index) {
            case 0:
                showFragment(0);
                break;
            case 1:
                showFragment(1);
                // commit only schedules the transaction, so arguments set right after it are in
                // place before the city fragment attaches.
                Bundle bundle = new Bundle();
                bundle.putString("name", nameCity);
                fragments.get(1).setArguments(bundle);
                break;
            default:
                break;
        }
    }

}

/*
 * Base for fragments that only supply a layout id: onCreateView inflates that layout without
 * attaching it, and onViewCreated then binds the ButterKnife-annotated fields, so subclasses can
 * use bound views from onViewCreated on.
 */
package com.fenronix.views.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {
    private void bindViews(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false leaves attaching to the fragment manager; attaching here as well would add the
        // view to the container twice.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }
}

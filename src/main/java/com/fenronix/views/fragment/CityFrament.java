/*
 * Lists the cities of one province and returns the tapped city to the hosting activity. onAttach
 * reads the province from the argument key name and loads its cities with CityProvider before any
 * view exists. onViewCreated wraps that list in a ProvinceAdapter, and a tap writes province and
 * city into a result Intent and finishes the activity. Page start and end are reported to
 * MobclickAgent on resume and pause.
 */
package com.fenronix.views.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenronix.R;
import com.fenronix.util.CityProvider;
import com.fenronix.views.adapter.OnItemClickListener;
import com.fenronix.views.adapter.ProvinceAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CityFrament extends BaseFragment {

    @Bind(R.id.recycler)
    RecyclerView recycler;

    String province;
    String city;
    List<String> cities;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_city;
    }

    @Override
    public void onAttach(Context act){
        super.onAttach(act);
        // Arguments must be set before the fragment is attached; getArguments returns null
        // otherwise and this line throws.
        province=(String)getArguments().get("name");
        // CityProvider needs a Context, which is why the cities are loaded here, once getActivity
        // is non-null.
        cities=new CityProvider(getActivity()).getCities(province);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound recycler field so it does not hold the destroyed view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CityFrament");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CityFrament");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ProvinceAdapter provinceAdapter=new ProvinceAdapter(getActivity(),
                cities,
                false);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(provinceAdapter);
        provinceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Hand the chosen province and city back to the calling activity.
                city=cities.get(position);
                Intent i=new Intent();
                i.putExtra("province",province);
                i.putExtra("city",city);
                // Result code 1, not RESULT_OK (-1), so the caller has to test for 1. The activity
                // closes right after, so this fragment handles one choice only.
                getActivity().setResult(1,i);
                getActivity().finish();
            }
        });
    }

}

/*
 * Lets the user pick a location from a province list supplied by CityProvider or from four
 * shortcut buttons for fixed cities. Tapping a province sends it to the host activity through
 * OnItemCallback.onResult with code 1. Tapping a shortcut sets province and city, returns them as
 * the activity result with code 1, and finishes the activity. The host must implement
 * OnItemCallback, which onAttach checks.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenronix.R;
import com.fenronix.util.CityProvider;
import com.fenronix.views.adapter.OnItemClickListener;
import com.fenronix.views.adapter.ProvinceAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ProvinceFragment extends BaseFragment implements
		android.view.View.OnClickListener {
	@Bind(R.id.recycler)
	RecyclerView recycler;
	@Bind(R.id.bt1)
	TextView bt1;
	@Bind(R.id.bt2)
	TextView bt2;
	@Bind(R.id.bt3)
	TextView bt3;
	@Bind(R.id.bt4)
	TextView bt4;
	private String province;
	private String city;
	/**
	 * The host activity, set in onAttach; province taps are reported to it.
	 */
	OnItemCallback listener;
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_province;
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);

		try {
			// A host that does not implement OnItemCallback fails here, at attach time, instead of
			// on the first tap.
			this.listener = (OnItemCallback) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException("must implement OnItemCallback!");
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		ButterKnife.bind(this,super.onCreateView(inflater, container, savedInstanceState));
		return super.onCreateView(inflater, container, savedInstanceState);
	}
@Override
public void onDestroyView() {
	super.onDestroyView();
	ButterKnife.unbind(this);
}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ProvinceFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ProvinceFragment");
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		CityProvider provider = new CityProvider(getActivity());
		final List<String> list = provider.getProvinces();
		final ProvinceAdapter adapter = new ProvinceAdapter(getActivity(),list,true);
		recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
		recycler.setAdapter(adapter);
		adapter.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				// The adapter shows this same list, so the clicked position indexes the province
				// that was displayed.
				String selected = list.get(position);
listener.onResult(1, selected);
			}
		});
		bt1.setOnClickListener(this);
		bt2.setOnClickListener(this);
		bt3.setOnClickListener(this);
		bt4.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		// Only bt1 to bt4 register this listener, so one of their cases always sets both values
		// before the result is sent.
		switch (view.getId()) {
		case R.id.bt1:
			city = "北京";
			province = "北京";
			break;
		case R.id.bt2:
			city = "上海";
			province = "上海";
			break;
		case R.id.bt3:
			city = "广州";
			province = "广东";
			break;
		case R.id.bt4:
			city = "深圳";
			province = "广东";
			break;
		default:
			break;
		}
		
		Intent intent=new Intent();
		intent.putExtra("province", province);
		intent.putExtra("city", city);
		// The picked province and city go back to the caller as extras with result code 1, then
		// the screen closes.
		getActivity().setResult(1, intent);
		getActivity().finish();
	}

}

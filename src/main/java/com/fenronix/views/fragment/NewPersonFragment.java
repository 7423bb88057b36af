/*
 * Shows a paged, pull-to-refresh list of products for the app's current city and opens a detail or
 * seller screen when an item is tapped. initViews builds the adapter over the shared products list
 * and requests the first page. Scrolling near the end requests the page at startPos + loadedCount,
 * and a swipe requests position 0 again. Replies reach handler, where what 0 appends parsed
 * products (clearing first after a refresh) and what -1 stops the spinner. hasMore is cleared when
 * a page is requested and set only by a non-empty page, so scrolling cannot start a second request
 * while one is pending.
 */
package com.fenronix.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenronix.MyApplication;
import com.fenronix.R;
import com.fenronix.api.HttpClient;
import com.fenronix.api.JsonParser;
import com.fenronix.model.Product;
import com.fenronix.views.activity.PersonActivity;
import com.fenronix.views.activity.SkillDetailsActivity;
import com.fenronix.views.adapter.OnItemClickListener;
import com.fenronix.views.adapter.ProductListAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewPersonFragment extends BaseFragment {
	private MyApplication app;
	@Bind(R.id.img_empty)
	ImageView imgEmpty;
	@Bind(R.id.layout)
	RelativeLayout layout;
	@Bind(R.id.layout_empty)
	LinearLayout layoutEmpty;
	@Bind(R.id.tv_tip)
	TextView tvTip;
	@Bind(R.id.recycler)
	RecyclerView recycler;
	@Bind(R.id.swipeRefreshLayout)
	SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * Start position of the latest request, parsed from the string given to loadProducts.
	 */
	int startPos;
	/**
	 * Count parsed from the last successful reply; it is added to startPos to find where the next
	 * page begins.
	 */
	int loadedCount;
	ProductListAdapter adapter;
	LinearLayoutManager layoutManager;
	/**
	 * The same list instance the adapter was built with; handler appends to it and clears it on
	 * refresh.
	 */
	List<Product> products;
	Boolean hasMore = true;
	boolean refreshing = false;

	// Requests one page of products for the current city, starting at the given position
	final void loadProducts(String startPos) {

		// Integer.parseInt throws NumberFormatException on non-numeric text; every caller here
		// passes "0" or String.valueOf of an int.
		this.startPos = Integer.parseInt(startPos);
		Map<String, String> params = new HashMap<>();
		params.put("start_pos", startPos);
		params.put("city",app.getCity());

		// The reply is posted to handler as a Message; handleMessage reads what 0 as a reply body
		// and what -1 as a failure.
		HttpClient.request(getActivity(), "http://www.server.example/entry.php?act=tab_new",
				params, this.handler, 0);
	}
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (getView() == null) {
				return; // the view is gone (unbound); a new view loads again
			}

			int what = msg.what;
			// msg.obj is cast to String in every case, although only the what 0 branch uses it.
			String result = (String) msg.obj;
			switch (what) {
			case 0:
				// The old items are cleared only when the refreshed reply arrives, so they stay
				// visible during the refresh.
				if (refreshing) {
					swipeRefreshLayout.setRefreshing(false);
					refreshing = false;
					products.clear();
				}
				// Example: a first page requested at 0 that reports 20 sets loadedCount to 20, so
				// the next scroll request starts at 20.
				loadedCount = JsonParser.parseCount(result);
				List<Product> productList = JsonParser.parseProducts(result);
				products.addAll(productList);
				adapter.replaceProducts(products);
				// An empty page leaves hasMore false, so scrolling stops asking for further pages.
				if (productList.size() > 0) {
					hasMore = true;
				}
				break;

			case -1:
				refreshing = false;
				swipeRefreshLayout.setRefreshing(false);
				// The empty layout is shown only when nothing has been loaded at all, so a failed
				// later page keeps the list on screen.
				if(adapter.getItemCount()<=0){
					layoutEmpty.setVisibility(View.VISIBLE);
				}
				
				break;
			default:
				break;
			}
		}

	};
	private void initViews() {
		app = (MyApplication) getActivity().getApplication();
		products = new ArrayList<>();
		swipeRefreshLayout.setColorSchemeResources(R.color.red);
		layoutManager = new LinearLayoutManager(getActivity());
		recycler.setLayoutManager(layoutManager);
		adapter = new ProductListAdapter(getActivity(), products);
		adapter.setMode(9);
		recycler.setAdapter(adapter);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){

			@Override
			public void onRefresh() {
				// Set before the request so the reply handler knows to stop the spinner and
				// replace rather than append.
				refreshing = true;
				loadProducts("0");
			}
			
		});
		loadProducts("0");
		recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				int itemCount = adapter.getItemCount();
				int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
				// Load the next page when scrolling down near the end of the list
				if (dy > 0) {

					// Example: with 30 items, a last visible position of 25 or more (30 - 5)
					// triggers the next page.
					if (lastVisibleItem >= itemCount - 5) {
						if (hasMore) {
							int newStartPage = startPos + loadedCount;
							loadProducts(String.valueOf(newStartPage));
							// Cleared right after the request so later scroll events do nothing
							// until a non-empty page sets it again.
							hasMore = false;
						}
					}

				}
			}
		});
		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				Intent intent = new Intent();
				// Taps on the row layout and on the skill image both open the detail screen.
				if (view.getId() == R.id.layout
						|| view.getId() == R.id.img_skill) {
					intent.setClass(getActivity(),
							SkillDetailsActivity.class);
					// The whole Product is put under this key, so this putExtra overload needs
					// Product to be Parcelable or Serializable.
					intent.putExtra("product_id",
							products.get(position));
					startActivity(intent);

				} else if (view.getId() == R.id.img_user_icon) {
					intent.setClass(getActivity(),
							PersonActivity.class);

					// Opens the seller's profile, passing only the seller's user id.
					intent.putExtra("user", products.get(position).getSeller()
							.getUserId());
					startActivity(intent);
				}

			}
		});
	}
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_new_person;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After the fields are cleared, a late reply is dropped by the getView() check in handler.
		ButterKnife.unbind(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("NewPersonFragment");
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("NewPersonFragment");

	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs for each new view, so the list, adapter and listeners are rebuilt and page 0 is
		// requested again.
		initViews();
	}
}

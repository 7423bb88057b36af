/*
 * Shows a paged, pull-to-refresh list of products for one category, loaded over HTTP. initViews,
 * run from onViewCreated, sets up the list, the refresh and scroll listeners and the item taps,
 * then requests the first page. Replies reach the handler, where code 0 appends the parsed
 * products to the shared list and passes it to the adapter, and code -1 stops the refresh
 * indicator. startPos, loadedCount, hasMore and refreshing are shared by the request, the
 * listeners and the handler. Together they decide where the next page starts and whether a reply
 * replaces the list or extends it.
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

public class SkillCategoryFragment extends BaseFragment {

    private MyApplication app;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    ProductListAdapter adapter;
    LinearLayoutManager layoutManager;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.layout)
    RelativeLayout layout;
    /**
     * Category sent with every request. initViews reads it again from the arguments, so a page
     * re-created through the empty constructor still gets it.
     */
    String categoryId;
    List<Product> products;
    @Bind(R.id.tv_tip) TextView tvTip;
    @Bind(R.id.layout_empty) LinearLayout layoutEmpty;

    /** For Android to re-create the page; the category is kept in the arguments. */
    public SkillCategoryFragment() {
    }

    /**
     * Stores the id both in the field and in the arguments under "category_id", the key initViews
     * reads.
     */
    public SkillCategoryFragment(String categoryId){
        this.categoryId = categoryId;
        Bundle args = new Bundle();
        args.putString("category_id", categoryId);
        setArguments(args);
    }

    /**
     * Start position of the last request sent. The next page starts at startPos + loadedCount.
     */
    int startPos;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot;
    }

    /**
     * Count parsed from the last successful reply, added to startPos to find the next page.
     */
    int loadedCount;
    /**
     * Cleared as soon as a next-page request is sent, and set again only when a reply brings at
     * least one product. Scrolling therefore sends one request at a time. A reply with no
     * products, or a failure, leaves it false and stops further paging until a product arrives.
     */
    Boolean hasMore = true;
    /**
     * Set by pull-to-refresh so that the next reply clears the list before adding to it.
     */
    boolean refreshing = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A non-empty pos must be numeric or parseInt throws. The empty string is still sent as
     * start_pos. For example, pos "20" sets startPos to 20; if the reply's count is 10, the next
     * scroll asks for "30".
     */
    final void loadProducts(String pos, String categoryId){
        // an empty position means the first page
        startPos = pos.isEmpty() ? 0 : Integer.parseInt(pos);
        Map<String, String> maps = new HashMap<>();
        maps.put("start_pos", pos);
        maps.put("category_id", categoryId);
        // Reads app, so initViews must assign app before the first call.
        maps.put("city", app.getCity());
        HttpClient.request(getActivity(), "http://www.server.example/entry.php?act=product_list", maps, handler, 0);
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getView() == null) {
                return; // the view is gone (unbound); a new view loads again
            }
            int what = msg.what;
            String response = (String) msg.obj;
            switch (what){
                // Failure: stops the spinner and shows the empty layout only when nothing is
                // listed, so rows already loaded stay visible.
                case -1:
                    swipeRefreshLayout.setRefreshing(false);
                    if (adapter.getItemCount()==0){
                        layoutEmpty.setVisibility(View.VISIBLE);
                    }
                    break;
                case 0:
                    // The list is cleared only when the refreshed reply arrives, so old rows stay
                    // on screen while the request runs.
                    if (refreshing){
                        swipeRefreshLayout.setRefreshing(false);
                        refreshing = false;
                        products.clear();
                    }
                    loadedCount = JsonParser.parseCount(response);
                    List<Product> temp = JsonParser.parseProducts(response);
                    products.addAll(temp);
                    // The adapter is given the whole accumulated list, not just the new page.
                    adapter.replaceProducts(products);
                    if (temp.size()>0){
                        hasMore = true;
                    }
                    // Each reply decides the empty layout's visibility from the adapter's item
                    // count after the update.
                    if (adapter.getItemCount()>0){
                        layoutEmpty.setVisibility(View.GONE);
                    }else {
                        layoutEmpty.setVisibility(View.VISIBLE);
                        tvTip.setText("");
                    }
                    break;
            }

        }
    };

    /**
     * Uses the bound views, so it must run after binding, which is why onViewCreated calls it.
     */
    private void initViews() {
        app = (MyApplication) getActivity().getApplication();
        swipeRefreshLayout.setColorSchemeResources(R.color.red);
        layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);
        products = new ArrayList<>();
        adapter = new ProductListAdapter(getActivity(), products);
        adapter.setMode(9);
        recycler.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                loadProducts("", categoryId);
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls count. Once the last visible position reaches the item
                // count minus five and hasMore is set, the next page is requested. For example,
                // with 20 items this happens when position 15 or later is visible. Clearing
                // hasMore keeps later scroll events from resending before a reply.
                int total = adapter.getItemCount();
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                if (dy>0){
                    total = total - 5;
                    if (lastVisible>=total && hasMore){
                        String start = String.valueOf(startPos+loadedCount);
                        loadProducts(start, categoryId);
                        hasMore = false;
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // Taps on the row or its image open the detail page with the tapped Product under
                // "product_id". A tap on the seller icon opens the person page with the seller's
                // user id. Other views are ignored.
                if (view.getId() == R.id.layout || view.getId() == R.id.img_skill) {
                    intent.setClass(getActivity(), SkillDetailsActivity.class);
                    intent.putExtra("product_id", products.get(position));
                    startActivity(intent);
                }else if (view.getId() == R.id.img_user_icon){
                    intent.setClass(getActivity(), PersonActivity.class);
                    intent.putExtra("user", products.get(position).getSeller().getUserId());
                    startActivity(intent);
                }
            }
        });
        products = new ArrayList<>();
        // getArguments() must be non-null here, so the fragment needs arguments holding
        // "category_id", as set by the one-argument constructor.
        categoryId = getArguments().getString("category_id");
        loadProducts("0", categoryId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields. The handler's getView check keeps late replies from
        // touching them.
        ButterKnife.unbind(this);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page that onResume started, so each start has a matching end.
        MobclickAgent.onPageEnd("SkillCategoryFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SkillCategoryFragment");
    }
}

/*
 * Shows the signed-in user's bought orders as a paged list with pull-to-refresh, paging on scroll
 * and an empty-state panel. loadOrders records the start position and posts the request with the
 * session key and user id. handler takes the reply: case 0 parses the page and its count, appends
 * the orders and reopens paging, and case -1 only ends the refresh. The scroll listener, the
 * refresh listener, onRestart and handler share the fields refreshing, startPos, pageCount and
 * canLoadMore. Tapping an order's action button opens the evaluation screen, and tapping the row
 * opens the order details.
 */
package com.fenronix.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.fenronix.MyApplication;
import com.fenronix.R;
import com.fenronix.api.HttpClient;
import com.fenronix.api.JsonParser;
import com.fenronix.model.BoughtOrder;
import com.fenronix.views.adapter.BoughtOrderAdapter;
import com.fenronix.views.adapter.OnOrderActionListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoughtOrderActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private MyApplication app;
    // 订单列表
    public List<BoughtOrder> orders;
    // 是否正在刷新
    boolean refreshing = false;
    /**
     * Start offset of the most recent request; the next page begins at startPos plus pageCount.
     */
    int startPos;
    /**
     * Count parsed from the latest successful reply, used as the step to the next page.
     */
    int pageCount;

    @Bind(R.id.recycler)
    RecyclerView recycler;
    BoughtOrderAdapter adapter;
    LinearLayoutManager layoutManager;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.img_empty)
    ImageView imgEmpty;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.layout_empty)
    LinearLayout layoutEmpty;

    // 是否可以加载更多
    Boolean canLoadMore = true;

    /**
     * Created on the activity's thread, so its replies run where the views may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int type = msg.what;
            String response = (String) msg.obj;
            switch (type) {
                case 0:
                    // A refresh or restart sets refreshing before requesting from 0, so the old
                    // rows are dropped here before the fresh page is appended; without this the
                    // first page would appear twice.
                    if (refreshing) {
                        if (orders != null) {
                            orders.clear();
                        }
                        adapter.clearOrders();
                        refreshing = false;
                    }
                    pageCount = JsonParser.parseCount(response);
                    swipeRefreshLayout.setRefreshing(false);
                    layoutEmpty.setVisibility(View.GONE);
                    orders = JsonParser.parseOrders(response);
                    adapter.addOrders(orders);

                    // The empty panel shows only when nothing at all is loaded, not when a later
                    // page comes back empty.
                    if (adapter.getItemCount() == 0) {
                        layoutEmpty.setVisibility(View.VISIBLE);
                        tvTip.setText("没有买入订单");
                    }
                    // 如果本页面有数据，则可以加载更多数据
                    if (orders.size() > 0) {
                        // Paging reopens only for a non-empty page. An empty one leaves
                        // canLoadMore false after the scroll listener cleared it, so scrolling
                        // stops requesting.
                        canLoadMore = true;
                    }
                    break;
                // Clears the spinner and the refreshing flag but keeps the rows already loaded;
                // the empty panel appears only if there are none.
                case -1:
                    refreshing = false;
                    swipeRefreshLayout.setRefreshing(false);
                    if (adapter.getItemCount() == 0) {
                        layoutEmpty.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bought_order;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is tested, so any screen returning 106 shows the toast, and
        // requestCode is ignored.
        if (resultCode == 106) {
            // 评价成功
            Toast.makeText(this, "评价成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        toolbar.setTitle(getString(R.string.my_order_in));
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_text));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // app must be set before loadOrders below, which reads the session key and user id from
        // it.
        app = (MyApplication) getApplication();

        swipeRefreshLayout.setColorSchemeResources(R.color.red);

        orders = new ArrayList<BoughtOrder>();
        layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        adapter = new BoughtOrderAdapter(this, orders);
        recycler.setAdapter(adapter);
        adapter.setListener(new OnOrderActionListener() {
            @Override
            public void onOrderAction(View v, int position, String orderId) {
                if (v.getId() == R.id.bt_action) {
                    Intent intent = new Intent(BoughtOrderActivity.this,
                            ImageTextEvaluationActivity.class);
                    intent.putExtra("id", orderId);
                    startActivityForResult(intent, 106);
                } else if (v.getId() == R.id.layout) {
                    Intent intent = new Intent(BoughtOrderActivity.this, OrderDetailActivity.class);
                    intent.putExtra("id", orderId);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 数据个数
                int itemCount = adapter.getItemCount();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                if (dy > 0) {
                    // 向下滚动
                    // 滚动到最后时加载更多数据
                    if (lastVisiblePosition >= itemCount - 5) {
                        // Fires once the last visible row is within five of the end, e.g. at
                        // position 15 or beyond with 20 rows. canLoadMore blocks repeat requests
                        // until handler reopens it.
                        if (canLoadMore) {
                            // Example: after a request from 0 whose reply gave a count of 10, the
                            // next request starts at 10.
                            String nextPos = String.valueOf(startPos + pageCount);
                            loadOrders(nextPos);
                            canLoadMore = false;
                        }
                    }
                }
            }
        });
        // Initial load with refreshing still false, so nothing is cleared when it returns.
        loadOrders("0");
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Must be set before loadOrders so the reply replaces the list rather than
                // extending it.
                refreshing = true;
                loadOrders("0");
            }
        });
    }

    /**
     * 加载买入订单
     */
    private void loadOrders(String start) {
        // parseInt throws on non-numeric text; callers pass only "0" or a number from
        // String.valueOf.
        this.startPos = Integer.parseInt(start);
        Map<String, String> params = new HashMap<String, String>();
        params.put("start_pos", start);
        params.put("session_key", app.getUserInfo().getSessionKey());
        params.put("operator_id", app.getUserInfo().getUserId());
        HttpClient.post(this, "https://www.market.example/entry.php?act=order_bought", params, handler, 0);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen, for example after an evaluation, reloads from the first page
        // and replaces the list.
        refreshing = true;
        loadOrders("0");
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPageEnd here pairs with onPageStart in onResume under the same page name.
        MobclickAgent.onPageEnd("BoughtOrderActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BoughtOrderActivity");
    }
}

/*
 * Lists the orders fetched from the order_bought action for the signed-in user, with
 * pull-to-refresh and a detail screen on tap. Once the view exists, initView builds the adapter
 * over orders and requests the first page. HttpClient.request hands the reply to handler, which
 * parses it, appends it to the adapter and shows the empty layout when nothing is listed. A pull
 * sets refreshing so that the next successful reply clears the list before adding.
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
import com.fenronix.model.BoughtOrder;
import com.fenronix.views.adapter.OnOrderClickListener;
import com.fenronix.views.adapter.OrderAdapter;
import com.fenronix.views.activity.OrderDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderInFragment extends BaseFragment {


    /**
     * Set by ButterKnife.bind in onCreateView and nulled by unbind in onDestroyView, so these
     * views can be used only while the view exists.
     */
    @Bind(R.id.recycler)
    RecyclerView recycler;

    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.img_empty)
    ImageView imgEmpty;
    @Bind(R.id.layout)
    RelativeLayout layout;

    /**
     * Built in initView with 1 as its third argument, the same value the click listener sends as
     * type.
     */
    OrderAdapter adapter;

    /**
     * Replaced on every successful load by the page just parsed; the click listener reads it by
     * adapter position.
     */
    public List<BoughtOrder> orders;
    private MyApplication app;



    /**
     * Needs app from initView, since the session key and user id come from the application's user
     * info; the answer arrives later through handler, not as a return value.
     */
    final void loadOrders(String startPos) {
        Map<String, String> params = new HashMap<>();
        params.put("start_pos", startPos);
        params.put("session_key", app.getUserInfo().getSessionKey());
        params.put("operator_id", app.getUserInfo().getUserId());
        HttpClient.request(getActivity(), "https://www.server.example/entry.php?act=order_bought", params, handler, 0);
    }


    // Set by pull-to-refresh so the next result replaces the current list
    boolean refreshing = false;

    /**
     * what carries the result code and obj the response text; codes other than -1 and 0 fall
     * through the switch and change nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getView() == null) {
                return; // the view is gone (unbound); a new view loads again
            }
            int code = msg.what;
            String result = (String) msg.obj;
            switch (code) {
                // Keeps whatever is listed and only stops the spinner, showing the empty layout if
                // the adapter holds nothing.
                case -1:
                    swipeRefreshLayout.setRefreshing(false);
                    if (adapter.getItemCount()==0){
                        layoutEmpty.setVisibility(View.VISIBLE);

                    }

                    break;
                // On a refresh both the field list and the adapter are emptied first, so the reply
                // replaces the list: with 10 orders shown and a 10-order reply, 10 remain, not 20.
                case 0:
                    if (refreshing) {
                        if (orders != null) {
                            orders.clear();
                        }
                        adapter.clearOrders();
                        refreshing = false;
                    }

                    swipeRefreshLayout.setRefreshing(false);
                    layoutEmpty.setVisibility(View.GONE);
                    orders = JsonParser.parseOrders(result);

                    adapter.addOrders(orders);
                    // Tested after adding, so an empty page leaves the list showing if earlier
                    // pages filled it.
                    if (adapter.getItemCount()==0){
                        layoutEmpty.setVisibility(View.VISIBLE);
                        tvTip.setText("\u6ca1\u6709\u4e70\u5165\u8ba2\u5355");
                    }
                    break;

            }
        }
    };

    /**
     * app must be set before loadOrders, and adapter before any reply reaches handler, which uses
     * it without a null check; runs again for each new view, giving it a fresh list, adapter and
     * first load.
     */
    private void initView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.red);
        app = (MyApplication) getActivity().getApplication();
        orders = new ArrayList<>();
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new OrderAdapter(getActivity(), orders, 1);
        recycler.setAdapter(adapter);
        adapter.setOnOrderClickListener(new OnOrderClickListener() {
            @Override
            public void onOrderAction(View view, int position, String orderId) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("status",orders.get(position).getStatus());
                intent.putExtra("id", orders.get(position).getOrderId());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        loadOrders("0");
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Raised before the request, so the clearing happens when the reply lands.
                refreshing = true;
                loadOrders("");
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ButterKnife.bind(this, super.onCreateView(inflater, container,
                savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start for the analytics agent, matched by onPageEnd in onPause under the same name.
        com.umeng.analytics.MobclickAgent.onPageStart("OrderInFragment");
    }
    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("OrderInFragment");

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

    }


}

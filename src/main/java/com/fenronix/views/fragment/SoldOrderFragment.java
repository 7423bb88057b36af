/*
 * Lists orders the signed-in user has sold for one status, with pull-to-refresh, paging on scroll
 * and per-order actions. initViews, run from onViewCreated, builds the list and its listeners,
 * then requests the first page. Replies reach the shared handler: code 0 adds parsed orders to the
 * adapter, code 1 follows a confirm request and removes a row, and code -1 stops the spinner.
 * clickedPosition is set on each tap and read later by the handler and by onActivityResult. This
 * ties a tap to the reply or result that follows it.
 */
package com.fenronix.views.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenronix.MyApplication;
import com.fenronix.R;
import com.fenronix.api.HttpClient;
import com.fenronix.api.JsonParser;
import com.fenronix.model.BoughtOrder;
import com.fenronix.views.activity.OrderDetailActivity;
import com.fenronix.views.adapter.OnOrderClickListener;
import com.fenronix.views.adapter.OrderAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SoldOrderFragment extends BaseFragment {

    private MyApplication app;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.tv_tip) TextView tvTip;
    @Bind(R.id.layout_empty) LinearLayout layoutEmpty;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.img_empty)
    ImageView imgEmpty;
    @Bind(R.id.layout)
    RelativeLayout layout;
    /**
     * Empty at first, then replaced by each parsed page, so after a reply it holds only that page.
     * The pages are added up through adapter.addOrders, and paging reads the adapter's item count.
     */
    public List<BoughtOrder> orders;
    OrderAdapter adapter;
    LinearLayoutManager layoutManager;

    /** For Android to re-create the page; the status is kept in the arguments. */
    public SoldOrderFragment() {
    }

    /**
     * Keeps the status in the arguments under "status", the key initViews reads.
     */
    public SoldOrderFragment(int status){
        this.status = status;
        Bundle args = new Bundle();
        args.putInt("status", status);
        setArguments(args);
    }

    int status;
    /**
     * Start of the last request. The next page starts at startPos + loadedCount.
     */
    int startPos;
    boolean refreshing = false;
    /**
     * Cleared when a next-page request is sent and set again only by a reply with at least one
     * order, so scrolling sends one request at a time.
     */
    Boolean hasMore = true;
    int loadedCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    /**
     * Needs a signed-in user, since it reads the session key and user id. The reply comes back
     * with code 1, which removes the row at clickedPosition, so that position must still point at
     * this order when the reply arrives.
     */
    final void confirmOrder(String orderId){
        Map<String, String> maps = new HashMap<>();
        maps.put("session_key", app.getUserInfo().getSessionKey());
        maps.put("operator_id", app.getUserInfo().getUserId());
        maps.put("order_id", orderId);
        HttpClient.request(getActivity(), "https://www.shop.example/entry.php?act=order_success", maps, handler, 1);
    }

    /**
     * A non-empty pos must be numeric or parseInt throws. For example, pos "10" with a reply count
     * of 10 makes the next scroll request "20".
     */
    final void loadOrders(String pos, String status){
        // an empty position means the first page
        startPos = pos.isEmpty() ? 0 : Integer.parseInt(pos);
        Map<String,String> maps = new HashMap<>();
        maps.put("start_pos", pos);
        maps.put("status", status);
        maps.put("session_key", app.getUserInfo().getSessionKey());
        maps.put("operator_id", app.getUserInfo().getUserId());
        HttpClient.request(getActivity(), "https://www.shop.example/entry.php?act=order_sold", maps, handler, 0);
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
                // Failure: stops the spinner and shows the empty layout only if the adapter has no
                // rows.
                case -1:
                    swipeRefreshLayout.setRefreshing(false);
                    if (adapter.getItemCount()==0)
                        layoutEmpty.setVisibility(View.VISIBLE);
                    break;
                case 0:
                    // A refresh empties both the field and the adapter before adding, so the
                    // refreshed page replaces the old rows rather than extending them.
                    if (refreshing) {
                        if (orders!=null)
                        orders.clear();
                        adapter.clearOrders();
                        refreshing = false;
                    }
                    // Stopped on every reply, whether or not it came from a refresh.
                    swipeRefreshLayout.setRefreshing(false);
                    layoutEmpty.setVisibility(View.GONE);
                    loadedCount = JsonParser.parseCount(response);
                    orders = JsonParser.parseOrders(response);
                    adapter.addOrders(orders);
                    // The empty layout is hidden first and shown again only if the adapter is
                    // still empty after this page is added.
                    if (adapter.getItemCount()==0){
                        layoutEmpty.setVisibility(View.VISIBLE);
                        tvTip.setText("");
                    }
                    // An empty page leaves hasMore false, which stops paging.
                    if (orders.size()>0){
                        hasMore = true;
                    }
                    break;
                case 1: //确认订单完成
                    Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
                    // Removes the row whose status button was tapped before confirmOrder ran.
                    adapter.removeOrder(clickedPosition);
                    break;
            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * app is assigned before loadOrders, which reads the user info from it. The adapter and
     * listeners are set before the first request so its reply has a list to fill.
     */
    private void initViews() {
        swipeRefreshLayout.setColorSchemeResources(R.color.red);
        app = (MyApplication) getActivity().getApplication();
        orders = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);
        adapter = new OrderAdapter(getActivity(), orders, 2);
        recycler.setAdapter(adapter);
        adapter.setOnOrderClickListener(new OnOrderClickListener() {
            @Override
            public void onOrderAction(View view, int position, final String orderId) {
                // A row tap records the position and opens the detail page with request code 2.
                // onActivityResult removes that row when the result code is 2.
                if (view.getId()==R.id.layout){
                    clickedPosition = position;
                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                    intent.putExtra("id", orderId);
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 2);
                }else if (view.getId()== R.id.tv_status){
                    clickedPosition = position;
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("确定已经约见完成？");
                    builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            confirmOrder(orderId);
                        }
                    });
                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        });
        // getArguments() must be non-null, so the fragment needs arguments from the one-argument
        // constructor. A missing "status" key reads as 0.
        status = getArguments().getInt("status");
        loadOrders("0", String.valueOf(status));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                loadOrders("", String.valueOf(status));
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Downward scrolls only. When the last visible position reaches the count minus
                // five, the next page is requested while hasMore is set. For example, with 10 rows
                // this happens at position 5.
                int lastItem = adapter.getItemCount();
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                if (dy>0){
                    lastItem = lastItem - 5;
                    if (lastVisible>=lastItem && hasMore){
                        String start = String.valueOf(startPos+loadedCount);
                        loadOrders(start, String.valueOf(status));
                        hasMore = false;
                    }
                }
            }
        });
    }


    /**
     * Set by the row and status taps, then read by the code-1 reply and by onActivityResult.
     */
    int clickedPosition;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 removes a row; any other result leaves the list unchanged.
        if (resultCode == 2){
            adapter.removeOrder(clickedPosition);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the analytics page opened in onResume. The name matches the one used there.
        MobclickAgent.onPageEnd("OrderFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OrderFragment");
    }
}

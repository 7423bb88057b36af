/*
 * Shows the signed-in user's notifications in a paged list with pull-to-refresh and
 * scroll-triggered loading of further pages. loadNotifications sends every list request with tag 0
 * to one Handler. The Handler appends each parsed page, or replaces the list after a refresh, and
 * then toggles the empty-state layout. The scroll listener, refresh listener and Handler share the
 * flags canLoadMore and refreshing, so at most one scroll-triggered load is outstanding. Tapping a
 * row marks it read and opens an order or evaluation screen chosen by the notification type.
 */
package com.fenronix.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.fenronix.R;
import com.fenronix.api.HttpClient;
import com.fenronix.api.JsonParser;
import com.fenronix.model.Notification;
import com.fenronix.views.adapter.NotificationAdapter;
import com.fenronix.views.adapter.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.img_empty)
    ImageView imgEmpty;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @Bind(R.id.layout)
    CoordinatorLayout layout;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recycler)
    RecyclerView recycler;

    NotificationAdapter adapter;
    List<Notification> notifications;

    /**
     * Offset sent with the most recent list request; the next scroll load asks for startPos +
     * pageSize.
     */
    int startPos;
    /**
     * Count parsed from the latest reply; for example, startPos 0 with pageSize 20 makes the next
     * request start at 20.
     */
    int pageSize;
    /**
     * Cleared when a scroll load starts and set again by a reply with items or by case -1, so an
     * empty page stops further scroll loads.
     */
    boolean canLoadMore = true;
    boolean refreshing = false;

    /**
     * Created on the thread that constructs the activity, so handleMessage runs there and may
     * touch views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            String json = (String) msg.obj;

            switch (what) {
                case 0:
                    // A refresh discards the old rows only once the new page arrives, so the list
                    // stays filled while the request is in flight.
                    if (refreshing) {
                        refreshing = false;
                        swipeRefreshLayout.setRefreshing(false);
                        notifications.clear();
                    }
                    List<Notification> loadNotis = JsonParser.parseNotifications(json);
                    notifications.addAll(loadNotis);
                    pageSize = JsonParser.parseCount(json);
                    adapter.setNotifications(notifications);
                    if (adapter.getItemCount() == 0) {
                        layoutEmpty.setVisibility(View.VISIBLE);
                        tvTip.setText("还没有通知");
                    } else {
                        layoutEmpty.setVisibility(View.GONE);
                    }

                    // canLoadMore is left false after an empty page, which marks the end of the
                    // data.
                    if (loadNotis.size() > 0) {
                        canLoadMore = true;
                    }

                    break;

                // Resets both flags and stops the spinner so the user can retry by scrolling or
                // pulling again.
                case -1:
                    refreshing = false;
                    canLoadMore = true;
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
        return R.layout.activity_common_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews dereferences the bound view fields, so they must be populated before this
        // call.
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        swipeRefreshLayout.setColorSchemeResources(R.color.red);
        toolbar.setTitle(getString(R.string.tab_noti));
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_text));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The adapter is built on this same list instance, so the Handler's clear and addAll
        // change the rows it shows.
        notifications = new ArrayList<Notification>();
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        adapter = new NotificationAdapter(this, notifications);
        recycler.setAdapter(adapter);

        // Load the next page when scrolling down near the end of the list
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int count = adapter.getItemCount();
                int lastPos = manager.findLastVisibleItemPosition();
                if (dy > 0) {
                    // For example, with 20 items the load starts once position 15 is visible;
                    // clearing the flag first keeps further scroll events from sending duplicate
                    // requests.
                    if (lastPos >= count - 5 && canLoadMore) {
                        canLoadMore = false;
                        loadNotifications(String.valueOf(startPos + pageSize));
                    }
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Tells the Handler to clear the list before adding the reply; loading from "0"
                // restarts paging.
                refreshing = true;
                loadNotifications("0");
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The type string must hold an integer, or parseInt throws a
                // NumberFormatException.
                int type = Integer.parseInt(notifications.get(position).getType());
                openNotification(type, position);
            }
        });

        loadNotifications("0");
    }

    private void openNotification(int type, int position) {
        // Runs for every tapped row, including types that match no case below and so open no
        // screen.
        markAsRead(notifications.get(position).getNotificationId());
        Intent intent = new Intent(this, OrderDetailActivity.class);
        // Types 1, 2 and 8 open the order screen with type extra 2, types 3 and 4 with type extra
        // 1; both send the order id as a string.
        switch (type) {
            case 1:
            case 2:
            case 8:
                intent.putExtra("id", String.valueOf(notifications.get(position).getContext().getOrderId()));
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case 3:
            case 4:
                intent.putExtra("id", String.valueOf(notifications.get(position).getContext().getOrderId()));
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case 5:
            case 6:
                // 单条评价
                Intent evalIntent = new Intent(this, EvaluationSingleActicity.class);
                evalIntent.putExtra("id", notifications.get(position).getContext().getEvalId());
                startActivity(evalIntent);
                break;
        }

    }

    private void loadNotifications(String startPos) {
        // The same string becomes the offset field and the start_pos parameter, so it must parse
        // as an integer.
        this.startPos = Integer.parseInt(startPos);
        Map<String, String> params = new HashMap<>();
        params.put("session_key", application.getUserInfo().getSessionKey());
        params.put("operator_id", application.getUserInfo().getUserId());
        params.put("start_pos", startPos);

        // The reply reaches the Handler with what 0, which appends or, after a refresh, replaces
        // the list.
        HttpClient.request(this, "https://www.service.example/entry.php?act=notification_list", params, handler, 0);
    }

    private void markAsRead(String notiId) {
        Map<String, String> params = new HashMap<>();
        params.put("session_key", application.getUserInfo().getSessionKey());
        params.put("operator_id", application.getUserInfo().getUserId());
        params.put("notification_id", notiId);

        // This request uses tag 1, which matches no case in the Handler, so its reply changes
        // nothing in the list.
        HttpClient.request(this, "https://www.service.example/entry.php?act=notification_read", params, handler, 1);
    }


}

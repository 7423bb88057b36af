/*
 * Shows the hot list and loads further pages as the user scrolls near its end. It starts from a
 * copy of AppConfig.hotItems taken when the fragment is constructed, and requests the first page
 * itself only when that copy is empty. Each request records its start in startPos; the reply
 * appends its items and stores their count in loadedCount, so the next request starts at startPos
 * + loadedCount. hasMore is cleared when a request is sent and set again only by a reply with
 * items, so at most one page is in flight and an empty page ends the paging.
 */
package com.fenronix.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenronix.AppConfig;
import com.fenronix.MyApplication;
import com.fenronix.R;
import com.fenronix.api.HttpClient;
import com.fenronix.api.JsonParser;
import com.fenronix.model.HotList;
import com.fenronix.views.activity.SkillDetailsActivity;
import com.fenronix.views.adapter.HotAdapter;
import com.fenronix.views.adapter.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 热门列表: 先显示启动页预先加载的 AppConfig.hotItems 和热门信息 AppConfig.hotInfo, 向下滚动时加载下一页
 */
public class HotFragment extends BaseFragment {

    private MyApplication app;
    RecyclerView recycler;
    TextView tvHotInfo;
    LinearLayoutManager layoutManager;
    HotAdapter adapter;
    // 自己的副本: TransitionAcitivity 在 onDestroy 时清空 AppConfig.hotItems
    List<HotList> hotItems = new ArrayList<>(AppConfig.hotItems);
    int startPos;
    /**
     * With preloaded items, the first request triggered by scrolling starts at 0 + this count.
     */
    int loadedCount = hotItems.size();
    Boolean hasMore = true;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            switch (msg.what) {
                case 0:
                    List<HotList> temp = JsonParser.parseHotItems(response);
                    // Only the first page's reply updates the hot info shown above the list.
                    if (startPos == 0) {
                        tvHotInfo.setText(JsonParser.parseHotInfo(response));
                    }
                    loadedCount = temp.size();
                    hotItems.addAll(temp);
                    adapter.setHotList(hotItems);
                    // An empty page leaves hasMore false, so scrolling sends no further request.
                    // Example: pages of 6, 1 and 0 items are requested at 0, 6 and 7, and then
                    // loading stops.
                    if (temp.size() > 0) {
                        hasMore = true;
                    }
                    break;
            }
        }
    };

    final void loadHotItems(String pos) {
        // Throws NumberFormatException on a non-numeric position; the callers here pass only
        // digits.
        startPos = Integer.parseInt(pos);
        Map<String, String> params = new HashMap<>();
        params.put("start_pos", pos);
        params.put("city", app.getCity());
        params.put("page_size", "6");
        HttpClient.request(getActivity(), "http://www.server.example/entry.php?act=tab_hot", params, handler, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        app = (MyApplication) getActivity().getApplication();
        recycler = (RecyclerView) view.findViewById(R.id.recycler);
        tvHotInfo = (TextView) view.findViewById(R.id.tv_hot_info);
        tvHotInfo.setText(AppConfig.hotInfo);
        layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);
        adapter = new HotAdapter(getActivity());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), SkillDetailsActivity.class);
                intent.setAction("com.fenronix.view.fragment.hotfragment");
                // Reads the adapter's own list, so the index matches the row the user tapped.
                intent.putExtra("product_id", adapter.hotList.get(position).getProduct());
                startActivity(intent);
            }
        });
        recycler.setAdapter(adapter);
        adapter.setHotList(hotItems);
        if (hotItems.isEmpty()) {
            loadHotItems("0");
        }
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads when scrolling down and the last visible row is within five of the end;
                // with 6 rows this fires once row 1 is visible.
                if (dy > 0 && hasMore
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 5) {
                    loadHotItems(String.valueOf(startPos + loadedCount));
                    // Cleared after sending, so further scroll events wait for this reply.
                    hasMore = false;
                }
            }
        });
    }
}

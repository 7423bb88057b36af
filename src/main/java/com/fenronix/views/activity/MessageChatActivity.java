/*
 * Shows the signed-in user's private-message conversations and opens a chat with the other party
 * when one is tapped. initViews wires the toolbar, RecyclerView and adapter around one shared
 * chattingList. It then requests the list from the server if a user is logged in, or opens the
 * login screen otherwise. The response comes back through handler, which appends parsed entries to
 * chattingList, hands the list to the adapter and toggles the empty-state panel. Pull-to-refresh
 * and onRestart both request the list again; the refreshing flag tells handler to drop old entries
 * only once fresh data has arrived.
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
import com.fenronix.model.ChattingList;
import com.fenronix.api.HttpClient;
import com.fenronix.api.JsonParser;
import com.fenronix.views.adapter.ChattingAdapter;
import com.fenronix.views.adapter.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageChatActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.img_empty)
    ImageView imgEmpty;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @Bind(R.id.layout)
    CoordinatorLayout layout;
    ChattingAdapter chattingAdapter;
    /**
     * Backing list shared with chattingAdapter: handler appends to it, and a refresh response or
     * onRestart clears it.
     */
    List<ChattingList> chattingList;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set by the pull-to-refresh listener and consumed by the next list response, so the stale
     * entries stay on screen until their replacement arrives.
     */
    boolean refreshing = false;
    /**
     * Created on the main thread with no Looper argument, so messages are handled on that thread
     * and can update views directly.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            String response = (String) msg.obj;
            switch (what) {
                case 0://私信列表
                    // Only a refresh clears the list here; a normal load appends. This relies on
                    // onRestart having emptied the list first, so entries are not shown twice.
                    if (refreshing){
                        refreshing = false;
                        swipeRefreshLayout.setRefreshing(false);
                        chattingList.clear();
                    }
                    chattingList.addAll(JsonParser.parseChattingList(response));
                    chattingAdapter.setChats(chattingList);
                    // For example, an empty server result leaves getItemCount at 0, which shows
                    // layoutEmpty together with the tip text.
                    if (chattingAdapter.getItemCount() == 0) {
                        layoutEmpty.setVisibility(View.VISIBLE);
                        tvTip.setText("还没有私信");
                    } else {
                        layoutEmpty.setVisibility(View.GONE);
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
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate, because initViews uses the bound view fields at once.
        initViews();
    }

    private void initViews() {
        swipeRefreshLayout.setColorSchemeResources(R.color.red);
        toolbar.setTitle(getString(R.string.tab_chat));
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_text));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        chattingList = new ArrayList<>();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        chattingAdapter = new ChattingAdapter(this, chattingList);
        recycler.setAdapter(chattingAdapter);
        // With no signed-in user no request is made: the list stays empty and the login screen is
        // opened instead.
        if (application.getUserInfo() != null) {
            loadChattingList();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        chattingAdapter.setItemListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String chatObjectName = "";
                String chatObjectId = "";
                // Chooses the conversation partner: if the tapped entry's receiver is the current
                // user, the partner is the sender, otherwise the receiver. For example, with own
                // id "7" and an entry sent from "3" to "7", id "3" and that sender's nickname go
                // to ChatActivity. This needs a signed-in user; a null getUserInfo here would
                // throw.
                if (chattingList.get(position).getReceiver().getUserId().equals(
                        application.getUserInfo().getUserId())) { //自己是接收者
                    chatObjectName = chattingList.get(position).getSender().getNickname();
                    chatObjectId = chattingList.get(position).getSender().getUserId();
                } else {//自己是发送者
                    chatObjectName = chattingList.get(position).getReceiver().getNickname();
                    chatObjectId = chattingList.get(position).getReceiver().getUserId();
                }
                Intent intent = new Intent(MessageChatActivity.this, ChatActivity.class);
                intent.putExtra("id", chatObjectId);
                intent.putExtra("name", chatObjectName);
                startActivity(intent);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no user the spinner is stopped at once, since no response will come to stop
                // it.
                if (application.getUserInfo() == null) {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                refreshing = true;
                loadChattingList();
            }
        });
    }

    /**
     * Requires application.getUserInfo() to be non-null, which every caller checks first. The
     * session key and user id identify the requester, and the final 0 matches the list branch of
     * handler.
     */
    final void loadChattingList() {
        Map<String, String> params = new HashMap<>();
        params.put("session_key", application.getUserInfo().getSessionKey());
        params.put("operator_id", application.getUserInfo().getUserId());
        HttpClient.post(this, "https://www.server.example/entry.php?act=message_chatting_list", params, handler, 0);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Emptied before reloading so that handler's append does not duplicate the entries already
        // shown.
        if (chattingList != null)
            chattingList.clear();
        if (application.getUserInfo() != null)
            loadChattingList();
    }
}

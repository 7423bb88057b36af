/*
 * Runs a one-to-one chat with the contact whose id and name arrive in the intent. loadMessages
 * posts a page request with code 1. handler parses the contact's profile and that page, converts
 * it with convertMessages and hands it to the adapter with prependMessages. sendInput shows a
 * typed message at the bottom at once and then posts it with code 0, and handler takes no action
 * on that reply. startPos, pageCount and canLoadMore link the upward-scroll listener to handler:
 * scrolling up requests the next older offset, then waits for a non-empty reply before it can
 * request again.
 */
package com.fenronix.views.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.fenronix.R;
import com.fenronix.api.HttpClient;
import com.fenronix.api.JsonParser;
import com.fenronix.model.ChattingList;
import com.fenronix.model.MsgInfo;
import com.fenronix.model.UserInfo;
import com.fenronix.util.AppInfoUtil;
import com.fenronix.views.adapter.MsgAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recycler)
    RecyclerView recycler;

    @Bind(R.id.tv_send)
    TextView tvSend;
    @Bind(R.id.et_msg)
    EditText etMsg;
    @Bind(R.id.layout)
    CoordinatorLayout layout;
    // 别人的信息
    UserInfo otherUser;
    /**
     * After each reply this holds only the page just converted, not the whole conversation.
     */
    List<MsgInfo> messages;
    MsgAdapter adapter;
    String contactId;
    List<ChattingList> chatList;

    /**
     * Start offset of the last history request; the next older page starts at startPos plus
     * pageCount.
     */
    int startPos;
    int pageCount;
    // 是否可以加载更多
    boolean canLoadMore = true;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int type = msg.what;
            String response = (String) msg.obj;
            switch (type) {
                case 0:
                    break;
                // The contact's nickname replaces the title taken from the intent.
                case 1:
                    otherUser = JsonParser.parseUser(response);
                    toolbar.setTitle(otherUser.getNickname());

                    chatList = JsonParser.parseChattingList(response);
                    messages = convertMessages(chatList, otherUser);
                    adapter.prependMessages(messages);

                    pageCount = JsonParser.parseCount(response);
                    // If everything loaded fits in one count, e.g. 15 items with a count of 20,
                    // the list jumps to its last row. Otherwise it scrolls to the page size plus
                    // six, e.g. position 26 after a page of 20.
                    if (adapter.getItemCount() <= pageCount) {
                        recycler.scrollToPosition(adapter.getItemCount() - 1);
                    } else {
                        recycler.scrollToPosition(messages.size() + 6);
                    }

                    // 有数据才加载更多
                    int size = messages.size();
                    // An empty page leaves canLoadMore false, so scrolling up stops requesting
                    // once the replies run dry.
                    if (size > 0) {
                        canLoadMore = true;
                    }
                    break;
            }
        }
    };

    /**
     * 转换为MsgInfo对象列表
     */
    private List<MsgInfo> convertMessages(List<ChattingList> chatList, UserInfo otherUser) {
        List<MsgInfo> msgInfos = new ArrayList<MsgInfo>();
        // Walks the page from its last element to its first, so the result is in the reverse of
        // the reply's order.
        for (int i = chatList.size() - 1; i >= 0; i--) {
            ChattingList chat = chatList.get(i);
            MsgInfo info = new MsgInfo();
            info.setTime(chat.getAddTime());
            info.setUserInfo(otherUser);
            info.setContent(chat.getContent());
            // A message whose receiver is the current user gets type 1 and the contact's profile.
            // Any other message gets type 0 and the current user's profile.
            if (chat.getReceiver().getUserId().equals(application.getUserInfo().getUserId())) {
                info.setUserInfo(otherUser);
                info.setType(1);
            } else {
                info.setUserInfo(application.getUserInfo());
                info.setType(0);
            }

            msgInfos.add(info);
        }
        return msgInfos;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // contactId is read once here and reused for every load and send.
        contactId = getIntent().getStringExtra("id");
        String name = getIntent().getStringExtra("name");
        toolbar.setTitle(name);
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_text));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        messages = new ArrayList<MsgInfo>();
        adapter = new MsgAdapter(this, messages);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendInput();
            }
        });

        // The first page loads from 0, and its reply sets pageCount, which the scroll listener
        // needs for the next offset.
        loadMessages(contactId, "0");
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int itemCount = adapter.getItemCount();
                int firstVisibleItem = manager.findFirstVisibleItemPosition();
                if (dy < 0) {
                    // 向上滚动时更多数据
                    if (firstVisibleItem <= 5) {
                        // Triggers when an upward scroll brings row 5 or above into view.
                        // canLoadMore is cleared before the request so later scroll events do not
                        // repeat it.
                        if (canLoadMore) {
                            canLoadMore = false;
                            // Example: after loading from 0 with a count of 20, the next request
                            // starts at 20.
                            String nextPos = String.valueOf(startPos + pageCount);
                            loadMessages(contactId, nextPos);
                        }

                    }
                }
            }
        });
    }

    /**
     * 发送消息到服务端
     */
    private void postMessage(String id, String content) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("other_side_id", id);
        params.put("content", content);
        params.put("session_key", application.getUserInfo().getSessionKey());
        params.put("operator_id", application.getUserInfo().getUserId());

        // Code 0 routes the reply to handler's case 0, which does nothing.
        HttpClient.post(this, "https://www.market.example/entry.php?act=message_send", params, handler, 0);
    }

    /**
     * 发送用户输入的东西
     */
    final void sendInput() {
        // 判断输入框是否为空
        String strInput = etMsg.getText().toString().trim();
        // Blank or whitespace-only input sends nothing, but the box is still cleared below.
        if (!strInput.equals("")) {

            MsgInfo msgInfo = new MsgInfo();
            msgInfo.setContent(strInput);
            msgInfo.setType(0);
            msgInfo.setUserInfo(application.getUserInfo());
            // The local time is only shown on screen; the post carries just the text.
            String nowTime = AppInfoUtil.getNowTime();
            msgInfo.setTime(nowTime);

            // 通知一条数据改变
            adapter.addMessage(msgInfo);
            // 将列表滚动到指定位置
            recycler.scrollToPosition(adapter.getItemCount() - 1);
            // 发送信息到服务端
            postMessage(contactId, strInput);
        }
        // 清空输入框
        etMsg.setText("");
    }

    /**
     * 载入消息
     */
    private void loadMessages(String id, String start) {
        // parseInt throws on non-numeric text; callers pass "0" or String.valueOf of an int.
        this.startPos = Integer.parseInt(start);
        Map<String, String> params = new HashMap<String, String>();
        params.put("other_side_id", id);
        params.put("start_pos", start);
        params.put("session_key", application.getUserInfo().getSessionKey());
        params.put("operator_id", application.getUserInfo().getUserId());

        HttpClient.post(ChatActivity.this, "https://www.market.example/entry.php?act=message_list", params, handler, 1);
    }

}

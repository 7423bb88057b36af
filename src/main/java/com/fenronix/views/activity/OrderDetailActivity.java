/*
 * Shows one order fetched from the server and lets the seller confirm that the meeting took place.
 * onCreate reads the order id and role, wires the button and calls loadOrder; the reply arrives on
 * the handler as message 0, is parsed into order and drawn by showOrder. The button calls
 * confirmOrder, whose message 1 sets result 2 and closes the screen, while message -1 shows the
 * text it carries.
 */
package com.fenronix.views.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.fenronix.R;
import com.fenronix.api.HttpClient;
import com.fenronix.api.JsonParser;
import com.fenronix.model.BoughtOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情. extras: "id" 订单号, "type" 1 = 买入的订单, 2 = 卖出的订单.
 * 卖家确认约见后返回 result 2.
 */
public class OrderDetailActivity extends BaseActivity {

    String orderId;
    /**
     * Read from the "type" extra, 1 when absent; it picks whether the counterpart shown is the
     * seller or the buyer, and only 2 lets the confirm button appear.
     */
    int type;
    BoughtOrder order;
    Button btAction;

    /**
     * Created during construction on the main thread, so it handles messages on the main looper
     * and may touch views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // obj is cast to String before the switch, so every code that reaches this handler
            // must carry a String or null in obj.
            String response = (String) msg.obj;
            switch (msg.what) {
                case 0:
                    order = JsonParser.parseOrder(response);
                    showOrder();
                    break;
                case 1: //确认约见完成
                    Toast.makeText(OrderDetailActivity.this, "已确认约见", Toast.LENGTH_SHORT).show();
                    setResult(2);
                    finish();
                    break;
                case -1:
                    Toast.makeText(OrderDetailActivity.this, response, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Request code 0 routes the reply to the parsing branch of the handler; the session key and
     * user id come from the logged-in user held by application.
     */
    final void loadOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("session_key", application.getUserInfo().getSessionKey());
        params.put("operator_id", application.getUserInfo().getUserId());
        HttpClient.request(this, "https://www.server.example/entry.php?act=order_detail", params, handler, 0);
    }

    /**
     * Same credentials as loadOrder plus the order id, but with code 1, so a successful reply
     * closes the screen instead of redrawing it.
     */
    final void confirmOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("session_key", application.getUserInfo().getSessionKey());
        params.put("operator_id", application.getUserInfo().getUserId());
        params.put("order_id", orderId);
        HttpClient.request(this, "https://www.server.example/entry.php?act=order_success", params, handler, 1);
    }

    final void showOrder() {
        ((TextView) findViewById(R.id.tv_title)).setText(order.getProduct().getTitle());
        ((TextView) findViewById(R.id.tv_count)).setText("数量: " + order.getPurchaseNum());
        ((TextView) findViewById(R.id.tv_price)).setText("总价 ¥ " + order.getTotalPrice());
        ((TextView) findViewById(R.id.tv_date)).setText(order.getSchedule());
        ((TextView) findViewById(R.id.tv_address)).setText(order.getProduct().getLocaleText());
        // For a bought order (type 1) the product's seller is named; for anything else the order's
        // buyer is named.
        if (type == 1) {
            ((TextView) findViewById(R.id.tv_name)).setText("卖家: " + order.getProduct().getSeller().getNickname());
        } else {
            ((TextView) findViewById(R.id.tv_name)).setText("买家: " + order.getBuyer().getNickname());
        }
        // 5: 待约见, 10: 交易圆满结束, 99: 已关闭
        int status = Integer.parseInt(order.getStatus());
        // Any status other than 5, 10 or 99 leaves the label blank; a non-numeric status makes
        // parseInt above throw before this point.
        String statusText = "";
        if (status == 5) {
            statusText = "待约见";
        } else if (status == 10) {
            statusText = "已完成";
        } else if (status == 99) {
            statusText = "已关闭";
        }
        ((TextView) findViewById(R.id.tv_status)).setText(statusText);
        // 卖家在待约见时可以确认约见完成
        btAction.setVisibility(type == 2 && status == 5 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.order_detail));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        orderId = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 1);
        btAction = (Button) findViewById(R.id.bt_action);
        btAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmOrder();
            }
        });
        // loadOrder needs orderId, so it is called only after the extras have been read.
        loadOrder();
    }
}

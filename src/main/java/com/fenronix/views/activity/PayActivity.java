/*
 * Shows one product's booking details and takes the user through paying for it. initViews fills
 * time, place and price from the Product extra and an optional package index; the plus and minus
 * buttons keep the head count and the total in step; the two payment labels pick a channel.
 * Pressing pay shows a wait dialog and posts order_create. OrderHandler then stores the returned
 * charge and order id and starts the payment screen with request code 9, and onActivityResult
 * turns its result into a success page or a Toast. orderId, charge, unitPrice and packageIndex are
 * written in these steps and read in later ones.
 */
package com.fenronix.views.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.fenronix.R;
import com.fenronix.model.Product;
import com.fenronix.api.HttpClient;
import com.fenronix.api.JsonParser;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/***
 * 支付
 */
public class PayActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_wechar)
    TextView tvWechar;
    @Bind(R.id.tv_alipay)
    TextView tvAlipay;
    @Bind(R.id.bt_pay)
    Button btPay;

    @Bind(R.id.layout)
    CoordinatorLayout layout;
    @Bind(R.id.bt_reduce)
    ImageView btReduce;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.bt_add)
    ImageView btAdd;
    @Bind(R.id.tv_all_price)
    TextView tvAllPrice;
    /**
     * Channel code sent as pay_channel. tvWechar sets it to 1 and tvAlipay sets it to 2. The
     * initial 1 must match tvWechar being selected by default in initViews.
     */
    private int payChannel = 1;

    /**
     * 订单ID
     */
    String orderId;
    /**
     * orderId and charge are filled by OrderHandler when order_create replies. orderId is read
     * again when the payment screen reports success.
     */
    String charge;

    /**
     * Read from the "product" extra in onCreate and must be present, since onCreate calls getTitle
     * on it at once.
     */
    private Product product;
    /**
     * Index into product.getPackage(), or -1 when the "package" extra is absent. With -1, no
     * package_id is sent and the product's own price is used.
     */
    private int packageIndex;
    /**
     * Price for one person, kept as text. It is parsed with Float.parseFloat on every count
     * change, so it must be a plain decimal such as "12.5".
     */
    private String unitPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        product = (Product) getIntent().getSerializableExtra("product");
        // Runs right after super.onCreate, so the bound views must already be in place by then. A
        // null product or toolbar fails here.
        toolbar.setTitle(product.getTitle());
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_text));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * @param productId    产品ID
     */
    private void createOrder(String productId, String schedule, String payWay, String count) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("session_key", application.getUserInfo().getSessionKey());
        params.put("operator_id", application.getUserInfo().getUserId());
        params.put("product_id", productId);
        params.put("schedule", schedule);
        params.put("pay_channel", payWay);
        params.put("purchase_num", count);
        // Uses the same -1 sentinel as initViews, which sets packageIndex before any pay click can
        // reach this method.
        if (packageIndex != -1) {
            params.put("package_id", product.getPackage().get(packageIndex).getPackageId());
        }

        // The last argument 0 is the message code that OrderHandler treats as order created.
        HttpClient.request(this, "https://www.service.example/entry.php?act=order_create", params, handler, 0);

    }

    /**
     * Created with the activity and passed to HttpClient.request as the reply target. OrderHandler
     * keeps this activity in a final field so it can write orderId and charge back.
     */
    private Handler handler = new OrderHandler(this);


    /**
     * 初始化
     */
    private void initViews() {
        // Must be read before the price block below and before any createOrder call, because both
        // branch on it.
        packageIndex = getIntent().getIntExtra("package", -1);

        btPay.setOnClickListener(this);
        tvAddress.setText(product.getLocaleText());
        tvTime.setText(product.getSchedule());

        tvAlipay.setOnClickListener(this);
        tvWechar.setOnClickListener(this);
        tvWechar.setSelected(true);//默认选中微信支付

        btAdd.setOnClickListener(this);
        btReduce.setOnClickListener(this);
        // The count starts at 1, which matches a total equal to unitPrice. The minus button never
        // takes it below 1.
        tvCount.setText("1");

        if (packageIndex != -1) {
            unitPrice = product.getPackage().get(packageIndex).getPackagePrice();
            // Example: a packagePrice of "88" shows "¥ 88" as the total and "¥ 88/人" as the unit
            // price.
            tvAllPrice.setText("¥ " + unitPrice);
            tvPrice.setText("¥ " + unitPrice + "/人");
        } else {
            unitPrice = product.getPrice();
            tvAllPrice.setText("¥ " + product.getPrice());
            tvPrice.setText("¥ " + product.getPrice() + "/人");
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            default:
                break;
        }

        // Home closes the screen but still passes the item on to the superclass, and this method
        // returns whatever the superclass returns.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wechar://微信支付
                tvWechar.setSelected(true);
                tvAlipay.setSelected(false);
                payChannel = 1;
                break;
            case R.id.tv_alipay://支付宝
                tvWechar.setSelected(false);
                tvAlipay.setSelected(true);
                payChannel = 2;
                break;
            case R.id.bt_pay://支付
                // The dialog is cancelable, so the user can dismiss it while the order request is
                // pending. It is also dismissed in onActivityResult when the payment screen
                // returns RESULT_OK.
                payDialog = ProgressDialog.show(PayActivity.this, "", getString(R.string.tip_wait));
                payDialog.setCancelable(true);
                // The count is read back from tvCount's text, so the number on screen is the
                // quantity ordered.
                createOrder(product.getProductId(), product.getSchedule(), String.valueOf(payChannel), tvCount.getText().toString());

                MobclickAgent.onEvent(PayActivity.this, "action_pay");
                break;
            case R.id.bt_reduce://-
                // Worked example: with tvCount "3" and unitPrice "12.5", count becomes 2 and 2 ×
                // 12.5 = 25.0, shown as "¥ 25.00" after rounding half up to two places. At "1"
                // nothing changes.
                int count = Integer.parseInt(tvCount.getText().toString());
                if (count > 1) {
                    count--;
                    tvCount.setText("" + count);
                    float price = Float.parseFloat(unitPrice);
                    BigDecimal bp = new BigDecimal(count * price);
                    bp = bp.setScale(2, BigDecimal.ROUND_HALF_UP);
                    tvAllPrice.setText("¥ " + bp);
                }

                break;
            case R.id.bt_add://+
                count = Integer.parseInt(tvCount.getText().toString());
                count++;
                tvCount.setText("" + count);

                // Re-parses the count just written to tvCount. Example: from "2" with unitPrice
                // "19.9", the count becomes 3 and 3 × 19.9 is about 59.7, shown as "¥ 59.70".
                double allPrice = Float.parseFloat(unitPrice) * Integer.parseInt(tvCount.getText().toString());
                BigDecimal bb = new BigDecimal(allPrice);
                bb = bb.setScale(2, BigDecimal.ROUND_HALF_UP);
                tvAllPrice.setText("¥ " + bb);
                break;
            default:
                break;
        }

    }

    private ProgressDialog payDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //支付页面返回处理
        if (requestCode == 9) {
            if (resultCode == Activity.RESULT_OK) {
                payDialog.dismiss();
                String result = data.getExtras().getString("pay_result");
                /* 处理返回值
                 * "success" - 支付成功
                 * "fail"    - 支付失败
                 * "cancel"  - 取消支付
                 * "invalid" - 支付插件未安装
                 */
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 附加信息

                // A pay_result outside the four listed values matches no branch and has no visible
                // effect.
                if (result.equals("success")) {
                    //跳转支付成功页面
                    Intent intent = new Intent(this, ActionSucceedActivity.class);
                    intent.setAction("pay");
                    // OrderHandler set orderId before the payment screen started, so it refers to
                    // the order just paid.
                    intent.putExtra("id", orderId);
                    startActivity(intent);
                    finish();
                } else if (result.equals("fail")) {
                    Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
                } else if (result.equals("cancel")) {
                    Toast.makeText(this, "取消支付", Toast.LENGTH_LONG).show();
                } else if (result.equals("invalid")) {
                    Toast.makeText(this, "未安装支付应用", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Receives HttpClient replies for this activity. msg.obj is the reply text and msg.what picks
     * the case: 0 starts payment, -1 shows the text.
     */
    static class OrderHandler extends Handler {
        final PayActivity activity;

        OrderHandler(PayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = (String) msg.obj;

            switch (msg.what) {
            default:
                return;
            case 0: // 创建订单
                // Both values come from the same reply text. charge is passed on unchanged as the
                // payment screen's CHARGE extra, and orderId is kept for the success page.
                this.activity.charge = JsonParser.parseCharge(result);
                this.activity.orderId = JsonParser.parseOrderId(result);

                // 启动支付页面
                Intent intent = new Intent();
                String packageName = activity.getPackageName();
                // The target class is resolved at run time from this app's package name plus
                // ".wxapi.WXPayEntryActivity", so that activity must exist under that path in this
                // app.
                ComponentName componentName = new ComponentName(
                        packageName, packageName + ".wxapi.WXPayEntryActivity");
                intent.setComponent(componentName);
                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE",
                        this.activity.charge);
                // onActivityResult checks for request code 9.
                this.activity.startActivityForResult(intent, 9);
                return;
            // Only code -1 reaches the Toast, which shows the reply text. Other codes return silently.
            case -1:
            }

            Toast.makeText(this.activity, result, Toast.LENGTH_LONG)
                    .show();
        }
    }
}

package com.fenronix;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.fenronix.api.JsonParser;
import com.fenronix.model.Product;
import com.fenronix.views.activity.ActionSucceedActivity;
import com.fenronix.views.activity.OrderDetailActivity;
import com.fenronix.views.activity.PayActivity;
import com.fenronix.views.activity.SkillDetailsActivity;
import com.pingplusplus.android.PaymentActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: buying a skill, paying through the payment stand-in; the total and the count rules. */
public class PayTest extends StandInTestBase {

    /** A product as the lists hand it on (the server's own record). */
    private Product product(String id) throws Exception {
        String reply = new Scanner(new URL(server.getBaseUrl() + "/entry.php?act=product_detail&product_id=" + id)
                .openStream(), "UTF-8").useDelimiter("\\A").next();
        return JsonParser.parseProduct(reply);
    }

    /** Taps pay, runs the payment screen PayActivity starts and hands its answer back. */
    private JSONObject pay(PayActivity pay) throws Exception {
        pay.findViewById(R.id.bt_pay).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted(pay)) != null);
        assertEquals("com.fenronix.wxapi.WXPayEntryActivity", started[0].getComponent().getClassName());
        Activity payment = Robolectric.buildActivity(PaymentActivity.class, started[0]).setup().get();
        shadowOf(pay).receiveResult(started[0], shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        return new JSONObject(started[0].getStringExtra(PaymentActivity.EXTRA_CHARGE));
    }

    @Test
    public void buyingAPackageCreatesTheOrderAndAPaidOrderOpensFromTheSuccessPage() throws Exception {
        login("1001");
        Intent detailIntent = new Intent(app(), SkillDetailsActivity.class).putExtra("product_id", product("103"));
        SkillDetailsActivity detail = Robolectric.buildActivity(SkillDetailsActivity.class, detailIntent).setup().get();
        detail.findViewById(R.id.bt_next).performClick();
        AlertDialog packages = (AlertDialog) ShadowDialog.getLatestDialog();
        packages.getListView().performItemClick(null, 1, 1);
        packages.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent payIntent = nextStarted(detail);

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        assertEquals("¥ 280.00/人", text(pay, R.id.tv_price));
        pay.findViewById(R.id.bt_add).performClick();
        pay.findViewById(R.id.tv_alipay).performClick();
        assertEquals("¥ 560.00", text(pay, R.id.tv_all_price));

        JSONObject charge = pay(pay);
        assertEquals("alipay", charge.getString("channel"));
        assertEquals(56000, charge.getInt("amount"));
        waitForToast("支付失败");
        assertFalse(pay.isFinishing());

        PaymentActivity.setNextResult("success");
        charge = pay(pay);
        String orderId = charge.getString("order_no");
        server.markPaid(orderId);
        Intent succeedIntent = nextStarted(pay);
        assertEquals(orderId, succeedIntent.getStringExtra("id"));
        assertTrue(pay.isFinishing());

        ActionSucceedActivity succeed = Robolectric.buildActivity(ActionSucceedActivity.class, succeedIntent).setup().get();
        assertEquals("支付成功", text(succeed, R.id.title));
        succeed.findViewById(R.id.bt_go).performClick();
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, nextStarted(succeed)).setup().get();
        waitFor(() -> text(order, R.id.tv_status).equals("待约见"));
        assertEquals("吉他入门", text(order, R.id.tv_title));
        assertEquals("数量: 2", text(order, R.id.tv_count));
        assertEquals("总价 ¥ 560.00", text(order, R.id.tv_price));
        assertEquals("卖家: 陈浩", text(order, R.id.tv_name));
    }

    @Test
    public void theTotalIsRoundedToCentsAndTheCountNeverDropsBelowOne() throws Exception {
        login("1001");
        Product product = product("104");
        product.setPrice("19.90");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class,
                new Intent(app(), PayActivity.class).putExtra("product", product)).setup().get();
        assertEquals("¥ 19.90", text(pay, R.id.tv_all_price));
        pay.findViewById(R.id.bt_reduce).performClick();
        assertEquals("1", text(pay, R.id.tv_count));
        assertEquals("¥ 19.90", text(pay, R.id.tv_all_price));
        for (int i = 0; i < 3; i++) {
            pay.findViewById(R.id.bt_add).performClick();
        }
        assertEquals("¥ 79.60", text(pay, R.id.tv_all_price));
        pay.findViewById(R.id.bt_reduce).performClick();
        assertEquals("3", text(pay, R.id.tv_count));
        assertEquals("¥ 59.70", text(pay, R.id.tv_all_price));
    }
}

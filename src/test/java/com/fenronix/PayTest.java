/*
 * Covers buying a skill. A package is chosen from a dialog on the skill's detail screen, then
 * PayActivity shows the per-person price and a total for the chosen count. Paying starts an entry
 * screen whose charge extra is parsed to check the channel and the amount in cents. The pay helper
 * runs the payment screen and hands its result back to PayActivity. A failed payment leaves the
 * pay screen open with a toast. A successful one, marked paid on the server, leads to the success
 * page and from there to the order's detail. A second test checks that totals round to cents and
 * that the count stops at 1.
 */
package com.fenronix;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying a skill, paying through the payment stand-in; the total and the count rules. */
public class PayTest extends StandInTestBase {

    /** A product as the lists hand it on (the server's own record). */
    private static Product product(String id) {
        // The product goes through JsonParser, so it carries exactly the fields the app itself
        // parses from the server.
        return JsonParser.parseProduct(call("product_detail", "product_id", id));
    }

    /** Taps pay, runs the payment screen PayActivity starts and hands its answer back. */
    private JSONObject pay(PayActivity pay) throws Exception {
        click(pay, R.id.bt_pay);
        Intent started = waitForNextStarted(pay);
        assertEquals("com.fenronix.wxapi.WXPayEntryActivity", started.getComponent().getClassName());
        // The payment screen is built from the very intent PayActivity started, so it reads the
        // charge PayActivity put there. Its result code and intent are then returned as if the
        // system delivered them.
        Activity payment = Robolectric.buildActivity(PaymentActivity.class, started).setup().get();
        shadowOf(pay).receiveResult(started, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        return new JSONObject(started.getStringExtra(PaymentActivity.EXTRA_CHARGE));
    }

    @Test
    public void buyingAPackageCreatesTheOrderAndAPaidOrderOpensFromTheSuccessPage() throws Exception {
        login("1001");
        Intent detailIntent = new Intent(app(), SkillDetailsActivity.class).putExtra("product_id", product("103"));
        SkillDetailsActivity detail = SkillDetailTest.openDetails(detailIntent);
        click(detail, R.id.bt_next);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog packages = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 chooses the second package in the list, and the positive button then confirms
        // the choice.
        packages.getListView().performItemClick(null, 1, 1);
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent payIntent = nextStarted(detail);

        PayActivity pay = start(payIntent);
        assertEquals("¥ 280.00/人", text(pay, R.id.tv_price));
        // One tap on add raises the count from 1 to 2, so the total is 2 × 280.00 = 560.00.
        click(pay, R.id.bt_add);
        click(pay, R.id.tv_alipay);
        assertEquals("¥ 560.00", text(pay, R.id.tv_all_price));

        JSONObject charge = pay(pay);
        assertEquals("alipay", charge.getString("channel"));
        // The charge amount is in cents: ¥ 560.00 becomes 56000.
        assertEquals(56000, charge.getInt("amount"));
        // This first run ends with a failure toast, and the pay screen must stay open so the user
        // can try again.
        waitForToast("支付失败");
        assertFalse(pay.isFinishing());

        // The next run of the payment screen reports "success".
        PaymentActivity.setNextResult("success");
        charge = pay(pay);
        String orderId = charge.getString("order_no");
        // The order is marked paid on the server before the success page is followed, so the
        // detail opened from it shows the status after payment.
        server.markPaid(orderId);
        Intent succeedIntent = nextStarted(pay);
        assertEquals(orderId, succeedIntent.getStringExtra("id"));
        assertTrue(pay.isFinishing());

        ActionSucceedActivity succeed = start(succeedIntent);
        assertEquals("支付成功", text(succeed, R.id.title));
        click(succeed, R.id.bt_go);
        OrderDetailActivity order = start(nextStarted(succeed));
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
        // A price with cents exercises rounding: 4 × 19.90 must show as 79.60 and 3 × 19.90 as
        // 59.70, both to two decimals.
        product.setPrice("19.90");
        PayActivity pay = start(new Intent(app(), PayActivity.class).putExtra("product", product));
        assertEquals("¥ 19.90", text(pay, R.id.tv_all_price));
        // Reducing at a count of 1 keeps the count at 1 and leaves the total unchanged.
        click(pay, R.id.bt_reduce);
        assertEquals("1", text(pay, R.id.tv_count));
        assertEquals("¥ 19.90", text(pay, R.id.tv_all_price));
        for (int i = 0; i < 3; i++) {
            click(pay, R.id.bt_add);
        }
        assertEquals("¥ 79.60", text(pay, R.id.tv_all_price));
        click(pay, R.id.bt_reduce);
        assertEquals("3", text(pay, R.id.tv_count));
        assertEquals("¥ 59.70", text(pay, R.id.tv_all_price));
    }
}

/*
 * Drives the order screens as user 1001 against the seeded server data: the tabbed order screen,
 * the bought list, and the sold list split into tabs by status. Each test builds an activity and
 * waits for its rows, which load asynchronously. It then taps a row and checks that the started
 * intent targets OrderDetailActivity with the order id and a type: 1 for a bought order, 2 for a
 * sold one. The sold test also confirms orders in two ways: from the list through a dialog, and
 * from the detail screen whose result is handed back to the list. It then recreates the activity
 * to check that the tabs reload from the server.
 */
package com.fenronix;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.fenronix.views.activity.BoughtOrderActivity;
import com.fenronix.views.activity.OrderActicity;
import com.fenronix.views.activity.OrderDetailActivity;
import com.fenronix.views.activity.SoldOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order tabs, the bought list, the sold list by status with "confirm", an order's detail. */
public class OrderTest extends StandInTestBase {

    /** The list of the pager's tab at the index, once it holds the given number of rows. */
    private static RecyclerView tab(FragmentActivity activity, int index, int rows) {
        // The pager's pages are looked up by the tag FragmentPagerAdapter gives them:
        // "android:switcher:", the pager's view id and the page index. This only finds a page once
        // setup() has attached it.
        RecyclerView rv = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index).getView().findViewById(R.id.recycler);
        // Polling the adapter until it holds exactly rows items both waits for the request and
        // checks the list length. The row lookups that follow then never read a half-filled list.
        waitFor(() -> rv.getAdapter().getItemCount() == rows);
        return rv;
    }

    private static void assertOpensOrder(Intent intent, String orderId, int type) {
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(orderId, intent.getStringExtra("id"));
        // A missing "type" extra reads as 0, which never equals 1 or 2, so the extra must really
        // be present.
        assertEquals(type, intent.getIntExtra("type", 0));
    }

    @Test
    public void theTabsListTheBoughtAndSoldOrders() {
        login("1001");
        OrderActicity orders = Robolectric.buildActivity(OrderActicity.class).setup().get();
        TabLayout tabs = orders.findViewById(R.id.layout_tab);
        assertEquals("买入", tabs.getTabAt(0).getText());
        assertEquals("卖出", tabs.getTabAt(1).getText());

        RecyclerView bought = tab(orders, 0, 3);
        assertEquals("吉他入门", text(row(bought, 0), R.id.tv_content));
        assertEquals("陈浩", text(row(bought, 0), R.id.tv_title));
        RecyclerView sold = tab(orders, 1, 4);
        assertEquals("陈浩", text(row(sold, 0), R.id.tv_title));
        click(row(bought, 1), R.id.layout);
        // Row 1 of the bought tab is order 5005 and row 3 of the sold tab is order 5001. Bought
        // rows open with type 1, sold rows with type 2.
        assertOpensOrder(nextStarted(orders), "5005", 1);
        click(row(sold, 3), R.id.layout);
        assertOpensOrder(nextStarted(orders), "5001", 2);
    }

    @Test
    public void theBoughtListOpensAnOrder() {
        login("1001");
        BoughtOrderActivity bought = Robolectric.buildActivity(BoughtOrderActivity.class).setup().get();
        RecyclerView rv = bought.findViewById(R.id.recycler);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("数量: 2", text(row(rv, 1), R.id.tv_count));
        click(row(rv, 2), R.id.layout);
        assertOpensOrder(nextStarted(bought), "5003", 1);

        // the row that offers an evaluation (5005, finished) offers none once its holder shows the closed 5003
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(1);
        assertTrue(visible(holder.itemView.findViewById(R.id.bt_action)));
        // The holder at position 1 shows order 5005, whose action button is visible. Rebinding it
        // with position 2's data (order 5003) checks that every bind sets the button's visibility.
        // A recycled holder must hide the button, not keep it from the earlier order.
        rv.getAdapter().onBindViewHolder(holder, 2);
        assertFalse(visible(holder.itemView.findViewById(R.id.bt_action)));
    }

    /** Confirming a row removes it; the row below then opens and confirms its own order. */
    @Test
    public void confirmedSalesLeaveTheListAndTheRowsBelowKeepTheirOrders() {
        login("1001");
        ActivityController<SoldOrderActivity> controller = Robolectric.buildActivity(SoldOrderActivity.class).setup();
        SoldOrderActivity sold = controller.get();
        assertEquals("待约见", ((TabLayout) sold.findViewById(R.id.layout_tab)).getTabAt(0).getText());
        RecyclerView waiting = tab(sold, 0, 2);

        // Tapping the status of the first waiting row asks for confirmation. The positive answer
        // sends it, and the row leaves once the count drops from 2 to 1.
        click(row(waiting, 0), R.id.tv_status);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> waiting.getAdapter().getItemCount() == 1);

        // After the removal, the former second row (order 5007) sits at position 0. It must open
        // its own order, not the one just removed.
        click(row(waiting, 0), R.id.layout);
        Intent detailIntent = nextStarted(sold);
        assertOpensOrder(detailIntent, "5007", 2);
        OrderDetailActivity detail = start(detailIntent);
        waitFor(() -> text(detail, R.id.tv_status).equals("待约见"));
        assertEquals("买家: 赵敏", text(detail, R.id.tv_name));
        click(detail, R.id.bt_action);
        waitForToast("已确认约见");
        assertTrue(detail.isFinishing());
        // The detail finishes itself after confirming. Delivering its result code to the list
        // screen is what drops 5007 from the waiting tab, leaving 0 rows.
        shadowOf(sold).receiveResult(detailIntent, shadowOf(detail).getResultCode(), null);
        assertEquals(0, waiting.getAdapter().getItemCount());

        controller.recreate(); // as on turning the phone: each tab keeps its status
        // The helper looks the page up in the recreated activity's fragments, so the finished tab
        // must have reloaded from the server with four rows.
        tab(controller.get(), 1, 4); // 已完成: 5001, 5004, and now 5007 and 5008
    }
}

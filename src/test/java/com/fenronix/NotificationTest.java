/*
 * Opens NotificationActivity as user 1001, whose list holds four notifications, with a dot marking
 * unread rows. Tapping a row clears its dot. It starts OrderDetailActivity with a string id and an
 * int type, or EvaluationSingleActicity with an int id. A later list, fetched anew, must reflect
 * what the server recorded as read. A second test starts empty as user 1003 and expects one row
 * after a new order and a pull refresh.
 */
package com.fenronix;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenronix.views.activity.EvaluationSingleActicity;
import com.fenronix.views.activity.NotificationActivity;
import com.fenronix.views.activity.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The notifications: the list, marking one read, opening its order or evaluation. */
public class NotificationTest extends StandInTestBase {

    private static RecyclerView list(NotificationActivity activity) {
        RecyclerView rv = activity.findViewById(R.id.recycler);
        // Waits for exactly four rows, so this helper fits user 1001's list only.
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        return rv;
    }

    @Test
    public void openingANotificationMarksItReadAndOpensItsOrderOrEvaluation() {
        login("1001");
        NotificationActivity notifications = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView rv = list(notifications);
        assertTrue(visible(row(rv, 0).findViewById(R.id.img_dot)));
        assertFalse(visible(row(rv, 2).findViewById(R.id.img_dot)));

        click(row(rv, 0), R.id.layout); // Type 2: a sale of mine
        Intent order = nextStarted(notifications);
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("5008", order.getStringExtra("id"));
        // A sale row opens the order with type 2, while a purchase row opens it with type 1. The
        // order id travels as a string extra, but the evaluation id is an int.
        assertEquals(2, order.getIntExtra("type", 0));
        assertFalse(visible(row(rv, 0).findViewById(R.id.img_dot)));

        click(row(rv, 2), R.id.layout); // Type 3: a purchase of mine confirmed
        order = nextStarted(notifications);
        assertEquals("5005", order.getStringExtra("id"));
        assertEquals(1, order.getIntExtra("type", 0));
        click(row(rv, 3), R.id.layout); // Type 5: an evaluation
        Intent eval = nextStarted(notifications);
        assertEquals(EvaluationSingleActicity.class.getName(), eval.getComponent().getClassName());
        assertEquals(7001, eval.getIntExtra("id", -1));

        // The order opens (a later request); the next list shows what the server marked read.
        OrderDetailActivity detail = start(order);
        waitFor(() -> text(detail, R.id.tv_status).equals("已完成"));
        RecyclerView again = list(Robolectric.buildActivity(NotificationActivity.class).setup().get());
        assertFalse(visible(row(again, 0).findViewById(R.id.img_dot)));
        // Row 1 was never tapped, so it keeps its dot. Only the tapped rows are marked read.
        assertTrue(visible(row(again, 1).findViewById(R.id.img_dot)));
    }

    @Test
    public void theEmptyPanelGoesOnceANotificationComes() {
        login("1003");
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        View empty = screen.findViewById(R.id.layout_empty);
        waitFor(() -> visible(empty));
        // User 1005 ordering product 105 must give the logged-in user 1003 a notification. It
        // shows up only after a pull refresh, and the empty panel then hides.
        call("order_create", "session_key", "sk-1005", "operator_id", "1005", "product_id", "105",
                "schedule", "周六", "pay_channel", "1", "purchase_num", "1");
        pull(screen);
        waitFor(() -> count(screen) == 1);
        assertFalse(visible(empty));
    }
}

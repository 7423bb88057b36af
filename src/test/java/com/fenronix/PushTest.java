/*
 * Sends broadcasts shaped like JPush's to the app and checks which screen its manifest receiver
 * starts. An opened notification with NotificationType 7 starts MessageChatActivity and sends a
 * message-count broadcast. Any other, missing or unreadable type starts NotificationActivity. A
 * notification that is only received starts nothing.
 */
package com.fenronix;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.fenronix.views.activity.MessageChatActivity;
import com.fenronix.views.activity.NotificationActivity;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push, routed by its NotificationType (MyReceiver, declared in the manifest). */
public class PushTest extends StandInTestBase {

    /** Sends a push as the JPush client does and returns the intent of the screen it starts (null for none). */
    private Intent push(String action, String extra) {
        // The notification id extra is included, as the JPush client sends it with every
        // notification.
        Intent push = new Intent(action).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 1);
        if (extra != null) {
            push.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        }
        app().sendBroadcast(push);
        // Idling the main looper runs the receiver's work before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each call sees only the screen
        // this push started.
        return shadowOf(app()).getNextStartedActivity();
    }

    private String open(String extra) {
        return push(JPushInterface.ACTION_NOTIFICATION_OPENED, extra).getComponent().getClassName();
    }

    @Test
    public void aChatPushOpensTheConversationsAnotherTypeTheNotifications() {
        login("1001");
        Intent chat = push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"NotificationType\":\"7\"}");
        assertEquals(MessageChatActivity.class.getName(), chat.getComponent().getClassName());
        // A chat push also broadcasts "com.fenronix.msg.count".
        assertTrue(shadowOf(app()).getBroadcastIntents().stream().anyMatch(i -> "com.fenronix.msg.count".equals(i.getAction())));
        MessageChatActivity conversations = start(chat);
        RecyclerView rv = conversations.findViewById(R.id.recycler);
        // The chat list opened from the push loads three conversations for user 1001.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);

        assertEquals(NotificationActivity.class.getName(), open("{\"NotificationType\":\"2\"}"));
    }

    /** A push without a usable NotificationType opens the notifications, even right after a chat push. */
    @Test
    public void aPushWithoutAUsableTypeOpensTheNotifications() {
        assertNull(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"NotificationType\":\"7\"}"));
        for (String extra : new String[]{"", "{\"Other\":1}", null, "not json"}) {
            // A NotificationType given as a JSON number also opens the chat. Alternating it with
            // each bad extra checks that no state left by a chat push sends the next push to the
            // chat.
            assertEquals(MessageChatActivity.class.getName(), open("{\"NotificationType\":7}"));
            assertEquals(NotificationActivity.class.getName(), open(extra));
        }
    }
}

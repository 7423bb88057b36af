/*
 * Drives the conversation list and chat screens against the server started by the test base. It
 * checks both the rows on screen and what the server stored. login selects the user, and call
 * reads or changes server state directly.
 */
package com.fenronix;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenronix.views.activity.LoginActivity;
import com.fenronix.views.activity.MessageChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.fenronix.PhotoPickTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Conversations and chat. */
public class ChatTest extends StandInTestBase {

    @Test
    public void readsAConversationAndSendsAMessage() throws Exception {
        // User 1001 has three conversations, and only the first is marked unread.
        login("1001");
        ActivityController<MessageChatActivity> controller = Robolectric.buildActivity(MessageChatActivity.class).setup();
        RecyclerView chats = controller.get().findViewById(R.id.recycler);
        waitFor(() -> count(controller.get()) == 3);
        assertEquals("王安", text(row(chats, 0), R.id.tv_name));
        assertTrue(visible(row(chats, 0).findViewById(R.id.img_dot)));
        assertFalse(visible(row(chats, 1).findViewById(R.id.img_dot)));

        click(row(chats, 0), R.id.layout);
        Intent toChat = nextStarted(controller.get());
        android.app.Activity chat = start(toChat);
        waitFor(() -> count(chat) == 1);
        assertEquals("王安", title(chat));
        assertEquals("家宴吃得还满意吗?", text(row(chat.findViewById(R.id.recycler), 0), R.id.tv_content));

        // blank input sends nothing
        type(chat, R.id.et_msg, "   ");
        click(chat, R.id.tv_send);
        assertEquals(1, count(chat));
        // A real message clears the input and adds its row at once, before the server's copy is
        // checked.
        type(chat, R.id.et_msg, "很满意, 谢谢");
        click(chat, R.id.tv_send);
        assertEquals("", text(chat, R.id.et_msg));
        assertEquals(2, count(chat));
        // Confirms that the server stored the message, not only the screen.
        waitFor(() -> call("message_chatting_list", "session_key", "sk-1001", "operator_id", "1001").contains("很满意"));

        // Reopening the same chat loads both messages back from the server, in order.
        android.app.Activity again = start(toChat);
        waitFor(() -> count(again) == 2);
        assertEquals("很满意, 谢谢", text(row(again.findViewById(R.id.recycler), 1), R.id.tv_content));
        // Returning to the list reloads it, so the first conversation now shows the newest
        // message.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> "很满意, 谢谢".equals(text(row(controller.get().findViewById(R.id.recycler), 0), R.id.tv_content)));
    }

    @Test
    public void comingBackFromLoginWithoutLoggingIn() {
        // Without a login, the list screen sends the user to LoginActivity.
        ActivityController<MessageChatActivity> controller = Robolectric.buildActivity(MessageChatActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), nextStarted(controller.get()).getComponent().getClassName());
        // Coming back without logging in keeps the screen open and empty, and a pull to refresh
        // ends its spinner.
        controller.pause().stop().restart().start().resume();
        assertFalse(controller.get().isFinishing());
        assertEquals(0, count(controller.get()));
        pull(controller.get());
        assertFalse(((SwipeRefreshLayout) controller.get().findViewById(R.id.swipeRefreshLayout)).isRefreshing());
    }

    @Test
    public void theEmptyPanelGoesOnceAChatComes() {
        // User 1004 starts with no conversations, so the empty panel shows.
        login("1004");
        MessageChatActivity screen = start(new Intent(app(), MessageChatActivity.class));
        View empty = screen.findViewById(R.id.layout_empty);
        waitFor(() -> visible(empty));
        // Another user writes to 1004 on the server; the list picks it up only after a pull.
        call("message_send", "session_key", "sk-1003", "operator_id", "1003", "other_side_id", "1004", "content", "你好");
        pull(screen);
        waitFor(() -> count(screen) == 1);
        assertFalse(visible(empty));
    }
}

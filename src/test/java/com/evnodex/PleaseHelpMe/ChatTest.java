/*
 * Drives the chat screen against the local clinic server. After logging in, it waits for the two
 * left-aligned welcome rows. It then sends a message and checks the new right-aligned row, the
 * cleared input and the row the server stored. A refresh must then bring back the same three rows,
 * with the stored chat code on the customer's message. Closing the screen must remove its timer
 * threads. The default time zone is moved between opening and sending, and restored after the
 * send, so the stored hour is checked against the zone in force when the message goes out.
 */
package com.evnodex.PleaseHelpMe;

import static com.evnodex.PleaseHelpMe.AppTestSupport.logIn;
import static com.evnodex.PleaseHelpMe.AppTestSupport.newMobile;
import static com.evnodex.PleaseHelpMe.AppTestSupport.type;
import static com.evnodex.PleaseHelpMe.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evnodex.PleaseHelpMe.Model.ChatMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import localserver.ClinicSoapServer;
import localserver.LocalServerRunner;

@RunWith(LocalServerRunner.class)
public class ChatTest {

    @Test
    public void chatShowsConversationSendsAndRefreshes() {
        String mobile = newMobile();
        String text = "Are you open on Sunday? " + mobile;
        logIn("Ravi Kumar", mobile, "secret4");
        // Counts Timer- threads alive before the screen opens, so the end waits only for the count
        // to fall back to this baseline, not to zero.
        long timers = timerThreads();
        TimeZone zone = TimeZone.getDefault();
        // Opening in GMT-12 and sending in GMT+14 puts the two moments 26 hours apart in local
        // time, so an hour taken from the open time would not match.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-12"));
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class).setup();
        ChatActivity screen = controller.get();
        ListView list = screen.findViewById(R.id.msgview);
        // Both welcome rows must be listed and the loading dialog closed before the input is typed
        // into.
        waitUntil(() -> list.getAdapter().getCount() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Welcome to Example Clinic. Ask us anything here.|" + Gravity.LEFT, row(list, 0));
        assertEquals("We answer between 9am and 6pm, Monday to Saturday.|" + Gravity.LEFT, row(list, 1));

        type(screen, R.id.ettext, text);
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+14")); // the clock moved on since the screen opened
        // Formatted to the hour, giving the same 13 characters that are cut from the stored
        // ChatTime below.
        String hour = LocalDateTime.now(ZoneOffset.ofHours(14)).format(DateTimeFormatter.ofPattern("uuuu-MM-dd'T'HH"));
        screen.findViewById(R.id.btnsend).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 3);
        TimeZone.setDefault(zone);
        // The sent message is right-aligned, unlike the left-aligned welcome rows.
        assertEquals(text + "|" + Gravity.RIGHT, row(list, 2));
        assertEquals("", ((TextView) screen.findViewById(R.id.ettext)).getText().toString());
        List<Map<String, String>> chats = ClinicSoapServer.store().chats();
        Map<String, String> stored = chats.get(chats.size() - 1);
        // ChatAdminId is expected to be empty for a message the customer sends.
        assertEquals(List.of(mobile, text, "", hour), List.of(stored.get("Mobile"), stored.get("ChatMessage"), stored.get("ChatAdminId"), stored.get("ChatTime").substring(0, 13)));
        // Right after sending, the listed row has no chat code yet; it gets one only from the
        // refresh below.
        assertNull(((ChatMessage) list.getAdapter().getItem(2)).getChatcode());

        Dialog sending = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.refresh).performClick();
        // The refresh must show a new dialog rather than reuse the sending one.
        assertNotSame(sending, ShadowDialog.getLatestDialog());
        // Still three rows after the refresh, so the server's copy takes the place of the local
        // row instead of adding a fourth, and its chat code is now set.
        waitUntil(() -> list.getAdapter().getCount() == 3 && ((ChatMessage) list.getAdapter().getItem(2)).getChatcode() != null);
        assertEquals(stored.get("chatCode"), ((ChatMessage) list.getAdapter().getItem(2)).getChatcode());
        assertEquals(text + "|" + Gravity.RIGHT, row(list, 2));

        // Passes through pause and resume before stop and destroy, then waits until the Timer-
        // count is back at the baseline taken before the screen opened.
        controller.pause().resume().pause().stop().destroy();
        waitUntil(() -> timerThreads() <= timers);
    }

    /**
     * Counts threads whose names start with Timer-, the name java.util.Timer gives its threads by
     * default.
     */
    private static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    /**
     * Builds a fresh row view from the adapter and returns "text|gravity" from its msgr text and
     * horizontal gravity, so a sent message gives the text followed by "|" and Gravity.RIGHT.
     */
    private static String row(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        LinearLayout row = (LinearLayout) adapter.getView(position, null, list);
        return ((TextView) row.findViewById(R.id.msgr)).getText() + "|" + (row.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }
}

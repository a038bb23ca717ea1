/*
 * Tests how SchemeHandler routes links. handleRouteUrl opens the web view for http or https links
 * to other hosts, and adds FLAG_ACTIVITY_NEW_TASK when the context is the application. It ignores
 * links.example links, other schemes, empty and null links, and every link once the user is signed
 * out. remindNewMessage posts an EventBusMessage only for the vote, comment, system and like
 * message paths, from links.example or the voice scheme, and only while signed in. Notices records
 * the posted events.
 */
package com.welmerel.bild.settings;

import android.app.Activity;
import android.content.Intent;

import com.welmerel.bild.MyApplication;
import com.welmerel.bild.Screens;
import com.welmerel.bild.model.event.EventBusMessage;
import com.welmerel.bild.ui.web.NewWebViewActivity;
import com.welmerel.bild.util.AccountUtil;
import com.welmerel.bild.util.SchemeHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.welmerel.bild.Screens.dm;
import static com.welmerel.bild.Screens.host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SchemeHandlerTest {

    public static class Notices {
        final List<String> got = new ArrayList<>();

        @Subscribe
        public void onEvent(EventBusMessage m) {
            // Records each event as "type:message" in arrival order; EventBus's default thread
            // mode delivers on the posting thread, so the list is complete when remindNewMessage
            // returns.
            got.add(m.getType() + ":" + m.getMessage());
        }
    }

    @Test
    public void webRouteOpensTheWebView() throws Exception {
        Screens.signIn("13800008001", "Router");
        Activity a = host();
        SchemeHandler.getInstance().handleRouteUrl("https://example.org/page?id=7", a, false);
        Intent web = Screens.next(a);
        assertEquals(NewWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.org/page?id=7", web.getStringExtra("url"));
        // Started from an activity, the intent needs no new-task flag.
        assertEquals(0, web.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void onlyForeignWebLinksAreRoutedAndOnlyWhenSignedIn() throws Exception {
        Screens.signIn("13800008002", "Router");
        Activity a = host();
        // None of these may start anything: links.example user and topic links, another scheme, an
        // empty string and null.
        for (String url : new String[]{"https://links.example/users/5", "voice://links.example/topics/3",
                "ftp://example.org/file", "", null}) {
            SchemeHandler.getInstance().handleRouteUrl(url, a, false);
            assertNull(url, Screens.next(a));
        }
        MyApplication app = MyApplication.getInstance();
        // Started from the application context, which has no task of its own, so the flag must be
        // set.
        SchemeHandler.getInstance().handleRouteUrl("http://example.org/", app, true);
        Intent web = Shadows.shadowOf(app).getNextStartedActivity();
        assertTrue((web.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // After logout, even a link that opened before starts nothing.
        AccountUtil.getInstance().configLogOut(dm());
        SchemeHandler.getInstance().handleRouteUrl("https://example.org/page", a, false);
        assertNull(Screens.next(a));
    }

    @Test
    public void messageLinksPostTheirNotices() throws Exception {
        Screens.signIn("13800008003", "Reader");
        Notices notices = new Notices();
        EventBus.getDefault().register(notices);
        try {
            // Only the first four post: an unknown message type, a users path and a messages path
            // on another host post nothing.
            for (String url : new String[]{"voice://links.example/messages/vote", "https://links.example/messages/comment",
                    "voice://any/messages/system", "http://links.example/messages/like", "voice://any/messages/other",
                    "voice://any/users/5", "https://example.org/messages/vote"}) {
                SchemeHandler.getInstance().remindNewMessage(url);
            }
            AccountUtil.getInstance().configLogOut(dm());
            // Signed out, even a link that posted before must post nothing.
            SchemeHandler.getInstance().remindNewMessage("voice://links.example/messages/vote");
        } finally {
            // Unregistering in finally keeps a failed run from leaving the subscriber registered
            // on the shared default bus.
            EventBus.getDefault().unregister(notices);
        }
        assertEquals(Arrays.asList("eventbus_remind_newmsg:vote", "eventbus_remind_newmsg:comment",
                "eventbus_remind_newmsg:system", "eventbus_remind_newmsg:like"), notices.got);
    }
}

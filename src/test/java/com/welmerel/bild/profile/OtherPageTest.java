/*
 * Robolectric test of another user's page. page launches it with a target id and the fromInvite
 * flag, and muted reads a private conversation's notification status from RongIMClient. The test
 * walks through a friend request and its acceptance, a note, the moments and report rows, the mute
 * and block switches, and deleting the friend. It then reopens the page with fromInvite set while
 * collecting OkHttpClient log messages, to check that opening sends no shield request and that
 * both switches can be turned off.
 */
package com.welmerel.bild.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import com.welmerel.bild.R;
import com.welmerel.bild.Screens;
import com.welmerel.bild.ui.complaints.ComplaintsActivity;
import com.welmerel.bild.ui.otherpage.OtherPageActivity;
import io.rong.imlib.ImServer;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation.ConversationNotificationStatus;
import io.rong.imlib.model.Conversation.ConversationType;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import okhttp3.OkHttpClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static com.welmerel.bild.Screens.click;
import static com.welmerel.bild.Screens.dm;
import static com.welmerel.bild.Screens.text;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class OtherPageTest {

    static Activity page(String uid, boolean fromInvite) {
        return Screens.launch(new Intent(RuntimeEnvironment.getApplication(), OtherPageActivity.class)
                .putExtra("targetId", uid).putExtra("fromInvite", fromInvite));
    }

    static ConversationNotificationStatus muted(String uid) {
        // A one-element array lets the anonymous callback store the status; it stays null on error
        // or if the callback has not run once idle returns.
        ConversationNotificationStatus[] status = {null};
        RongIMClient.getInstance().getConversationNotificationStatus(ConversationType.PRIVATE, uid,
                new RongIMClient.ResultCallback<ConversationNotificationStatus>() {
                    public void onSuccess(ConversationNotificationStatus s) {
                        status[0] = s;
                    }

                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
        Screens.idle();
        return status[0];
    }

    @Test
    public void anotherUsersPageFollowsMutesBlocksNotesAndReports() throws Exception {
        String other = Screens.signIn("13900000042", "Other").getUser().getId();
        String me = Screens.signIn("13900000041", "Visitor").getUser().getId();
        // The IM client is connected with the visitor's token before any notification status is
        // read or set.
        RongIMClient.connect(ImServer.tokenFor(me), null);
        Activity a = page(other, false);
        assertEquals("Other", text(a, R.id.tv_note));
        // As a stranger, the visitor sees the nickname in the note view, and the note row is
        // hidden.
        assertEquals(View.GONE, a.findViewById(R.id.layout_note).getVisibility());
        click(a, R.id.tv_care);
        assertEquals("好友请求已发送", P.toast());
        Screens.signIn("13900000042", "Other");
        // The other user accepts the request, so the reopened page shows the friend button's other
        // text.
        dm().accessApply(me).blockingFirst();
        Screens.signIn("13900000041", "Visitor");

        a = page(other, false);
        assertEquals("删除好友", text(a, R.id.tv_care));
        // EditUserTest.change works here because the note row also opens a screen for a result
        // with an et_name field.
        EditUserTest.change(a, R.id.layout_note, R.id.et_name, "Buddy");
        assertEquals("Buddy", text(a, R.id.tv_note));
        assertEquals("昵称：Other", text(a, R.id.tv_name));
        assertEquals("Buddy", P.user(other).getNote());

        click(a, R.id.layout_moment);
        assertEquals("Ta的时刻相册是空的", P.toast());
        click(a, R.id.layout_setting);
        Intent report = Screens.next(a);
        assertEquals(ComplaintsActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(other, report.getStringExtra("userId"));
        ((Switch) a.findViewById(R.id.switch_msg)).setChecked(true);
        ((Switch) a.findViewById(R.id.switch_black)).setChecked(true);
        // With mute and block switched on, tapping the friend button removes the friend: relation
        // becomes 0, the conversation is muted and black is 1.
        click(a, R.id.tv_care);
        assertEquals("添加好友", text(a, R.id.tv_care));
        assertEquals(0, P.user(other).getRelation());
        assertEquals(ConversationNotificationStatus.DO_NOT_DISTURB, muted(other));
        assertEquals(1, P.user(other).getBlack());

        // opened from the block list: the switches show what was set, there is no friend button,
        // and showing the block sends none
        List<String> sent = new ArrayList<>();
        Handler http = new Handler() {
            @Override public void publish(LogRecord r) { sent.add(r.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        // The handler is attached only while the page opens, so sent holds just the messages
        // logged under OkHttpClient's logger during that launch.
        Logger.getLogger(OkHttpClient.class.getName()).addHandler(http);
        a = page(other, true);
        Logger.getLogger(OkHttpClient.class.getName()).removeHandler(http);
        assertFalse(sent.toString().contains("/shield"));
        Switch msg = a.findViewById(R.id.switch_msg), black = a.findViewById(R.id.switch_black);
        assertTrue(msg.isChecked() && black.isChecked());
        assertEquals(View.GONE, a.findViewById(R.id.tv_care).getVisibility());
        // Turning both switches off unmutes the conversation and clears the block.
        msg.setChecked(false);
        black.setChecked(false);
        Screens.idle();
        assertEquals(ConversationNotificationStatus.NOTIFY, muted(other));
        assertEquals(0, P.user(other).getBlack());
    }
}

/*
 * Covers the conversation list on the home screen: messages delivered through ImServer become rows
 * with the last text and an unread count, deleting a row removes both its stored
 * ConversationConnect and the IM conversation, and topics from strangers become invitations. Rows
 * are counted in LitePal by the signed-in user's id, and row() skips the list's header. Each step
 * that starts background work is followed by settle() so answers and timers have run before
 * anything is read.
 */
package com.welmerel.bild.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welmerel.bild.R;
import com.welmerel.bild.Screens;
import com.welmerel.bild.model.entity.ConversationConnect;
import com.welmerel.bild.model.entity.ConversationInvitation;
import com.welmerel.bild.model.entity.LoginEntity;
import com.welmerel.bild.rongim.message.DChatTopicMessage;
import com.welmerel.bild.ui.main.home.HomeActivity;

import io.rong.imlib.ImServer;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.welmerel.bild.Screens.dm;
import static com.welmerel.bild.Screens.popup;
import static com.welmerel.bild.Screens.text;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class EchoListTest extends HomeBase {
    /** Content as the other side's app sends it: with its user's name and avatar. */
    static MessageContent from(LoginEntity who, MessageContent content) {
        // Gives the delivered content the sender's id, name and avatar, as the sending side's app
        // attaches them.
        content.setUserInfo(new UserInfo(who.getUser().getId(), who.getUser().getName(), Uri.parse(who.getUser().getAvatar())));
        return content;
    }

    /** A conversation row of the echo list (the header comes first). */
    static View row(HomeActivity home, int position) {
        // Adapter position 0 is the header, so conversation n sits at n + 1.
        return item(home, R.id.list_echo, position + 1);
    }

    static long count(Class<?> rows, LoginEntity me) {
        return LitePal.where("myUserId = ?", me.getUser().getId()).count(rows);
    }

    /**
     * Opens the title bar's popup menu, taps the given entry and waits for its work to finish.
     */
    static void menu(Activity invitations, int item) throws Exception {
        invitations.findViewById(R.id.iv_right_titlebar).performClick();
        popup(item).performClick();
        settle();
    }

    @Test
    public void conversationsListFromImAndDeleteRemovesThem() throws Exception {
        LoginEntity bob = Screens.signIn("13910000002", "Bob");
        LoginEntity me = Screens.signIn("13910000001", "Me");
        dm().addFriendByCoordinate(bob.getUser().getId()).blockingFirst();
        HomeActivity home = launchHome();
        String bobId = bob.getUser().getId(), meId = me.getUser().getId();
        ImServer.deliver(bobId, meId, from(bob, TextMessage.obtain("hi")));
        settle();
        assertEquals("hi", text(row(home, 0), R.id.tv_last_msg));
        ImServer.deliver(bobId, meId, from(bob, TextMessage.obtain("there")));
        settle();
        View row = row(home, 0);
        assertEquals("Bob", text(row, R.id.tv_name));
        assertEquals("there", text(row, R.id.tv_last_msg));
        // Two messages from the same sender give one stored conversation with an unread count of
        // 2.
        assertEquals("2", text(row, R.id.tv_unread));
        assertEquals(1, count(ConversationConnect.class, me));

        row.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(0, count(ConversationConnect.class, me));
        // Two items remain once the only conversation is gone: the header and the last row, which
        // HomeTest uses for its invite button.
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.list_echo)).getAdapter().getItemCount());
        // left starts non-null, so the null check below passes only if the callback ran and
        // reported no conversation, showing the delete also reached the IM client.
        Conversation[] left = {Conversation.obtain(Conversation.ConversationType.PRIVATE, bobId, null)};
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, bobId, new RongIMClient.ResultCallback<Conversation>() {
            public void onSuccess(Conversation c) {
                left[0] = c;
            }

            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        settle();
        assertNull(left[0]);
    }

    @Test
    public void strangerWhoTalksBecomesAConversationAndOverdueOnesAreDropped() throws Exception {
        LoginEntity carl = Screens.signIn("13910000023", "Carl");
        LoginEntity dan = Screens.signIn("13910000024", "Dan");
        LoginEntity me = Screens.signIn("13910000021", "Me");
        String meId = me.getUser().getId(), carlId = carl.getUser().getId(), danId = dan.getUser().getId();
        ConversationConnect old = new ConversationConnect();
        old.setMyUserId(meId);
        old.setTargetId(danId);
        old.setTaAndmeId(danId + "tandm" + meId);
        // Two days back: 2 * 24 * 3600 is 172800, and the final 1000L makes the product the long
        // value 172800000 ms.
        old.setSentTime(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        old.save();
        HomeActivity home = launchHome();
        // The two-day-old row is dropped while the home screen starts, before any message arrives.
        assertEquals(0, count(ConversationConnect.class, me));

        // A topic message from someone who is no friend is stored as an invitation, not as a
        // conversation.
        ImServer.deliver(carlId, meId, from(carl, DChatTopicMessage.obtain("{\"text\":\"听歌吗\"}")));
        settle();
        assertEquals(1, count(ConversationInvitation.class, me));
        assertEquals(0, count(ConversationConnect.class, me));
        ImServer.deliver(carlId, meId, from(carl, TextMessage.obtain("我们聊聊")));
        settle();
        // The stranger's first plain text turns the invitation into a conversation: the invitation
        // row is gone and Carl heads the list.
        assertEquals(0, count(ConversationInvitation.class, me));
        assertEquals("Carl", text(row(home, 0), R.id.tv_name));
        assertEquals("我们聊聊", text(row(home, 0), R.id.tv_last_msg));
    }

    @Test
    public void pickedUpTopicOfAStrangerIsAnInvitationThatClears() throws Exception {
        Screens.signIn("13910000013", "Carl");
        // Carl publishes a topic while signed in; Me signs in afterwards and finds it as an
        // invitation.
        dm().publishTopic("有人一起看电影吗", null, null, 0, 1, 0, 0, 1, null, null, 0).blockingFirst();
        LoginEntity me = Screens.signIn("13910000011", "Me");
        HomeActivity home = launchHome();
        View header = item(home, R.id.list_echo, 0);
        assertEquals(View.VISIBLE, header.findViewById(R.id.img_invite1).getVisibility());
        ((ViewGroup) header).getChildAt(0).performClick();
        Activity invitations = open(home);
        settle();
        View row = item(invitations, R.id.list_echo, 0);
        assertEquals("Carl", text(row, R.id.tv_name));
        assertEquals("[话题]", text(row, R.id.tv_last_msg));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_unread).getVisibility());
        assertEquals(View.GONE, invitations.findViewById(R.id.tv_empty).getVisibility());

        // The read entry hides the unread badge; the clear entry then empties the list, shows the
        // empty view and deletes the stored invitations.
        menu(invitations, R.id.pop_clearmsg_read);
        assertEquals(View.GONE, item(invitations, R.id.list_echo, 0).findViewById(R.id.tv_unread).getVisibility());
        menu(invitations, R.id.pop_clearmsg_clear);
        assertEquals(0, ((RecyclerView) invitations.findViewById(R.id.list_echo)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, invitations.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(0, count(ConversationInvitation.class, me));
    }
}

/*
 * Walks the contacts screen from the home screen. 42 users apply to an owner, and the owner
 * accepts all but the last. The test then checks the pending count, the three cursor pages of 20,
 * 20 and 1, the end-of-list row and the search reset. Last come the clicks that open a chat, the
 * requests screen and the invite popup.
 */
package com.welmerel.bild.friends;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmerel.bild.R;
import com.welmerel.bild.Screens;
import com.welmerel.bild.ui.chat.ChatActivity;
import com.welmerel.bild.ui.friendrequest.FriendRequestActivity;
import com.welmerel.bild.ui.main.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static com.welmerel.bild.Screens.dm;
import static com.welmerel.bild.Screens.latestPopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /** Job 1: from the home screen's contacts entry to the paged list, a chat, the requests, the invite. */
    @Test
    public void contactsListPagesOpensChatRequestsAndInvite() throws Exception {
        String[] others = new String[42];
        for (int i = 0; i < others.length; i++) {
            // %05d gives each user a distinct phone. Index 7 gives 13910000007 and the name Pal7.
            others[i] = String.format("139100%05d:Pal%d", i, i);
        }
        List<String> ids = Friends.applyTo("13910099999:Owner", others);
        // ids index 0 is the owner, so indexes 1 to 41 are Pal0 to Pal40. Pal41 stays pending,
        // which is the 1 tv_unread must show.
        for (String id : ids.subList(1, 42)) {
            dm().accessApply(id).blockingFirst(); // 41 friends (3 pages), Pal41 still applying
        }
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Screens.idle();
        home.pause().resume(); // back on the home screen, the pending count is fetched again
        Screens.idle();
        home.get().findViewById(R.id.layout_beibao).performClick();
        // Screens.next reads the intent the contacts entry started, and Screens.launch builds that
        // screen.
        Activity contacts = Screens.launch(Screens.next(home.get()));

        TextView unread = contacts.findViewById(R.id.tv_unread);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("1", unread.getText().toString());
        RecyclerView list = contacts.findViewById(R.id.list_contacts);
        List<String> names = Friends.names(list);
        // The first page holds 20 friends, newest first, so it starts with Pal40.
        assertEquals(20, names.size());
        assertEquals("Pal40", names.get(0));
        Screens.idle(); // the load-more row was bound: the next page by cursor arrives
        assertEquals(40, Friends.names(list).size());
        Screens.idle(); // and the last one
        names = Friends.names(list);
        assertEquals(41, names.size());
        // The third page adds only Pal0, giving 41 rows.
        assertEquals("Pal0", names.get(40));
        assertEquals("没有更多数据", Friends.lastRowText(list));
        TextView search = contacts.findViewById(R.id.et_search);
        // Searching and then clearing must bring back the whole list with its end row, not a
        // filtered one.
        search.setText("Pal3");
        search.setText(""); // the full list is back, and still ends
        assertEquals("没有更多数据", Friends.lastRowText(list));

        // Row 1 is Pal39, which is ids index 40 once the owner's offset of one is counted.
        Friends.row(list, 1).performClick();
        Intent chat = Screens.next(contacts);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(ids.get(40), chat.getStringExtra("targetId"));
        assertEquals("Pal39", chat.getStringExtra("name"));

        ((View) unread.getParent()).performClick(); // the "new friends" header row
        assertEquals(FriendRequestActivity.class.getName(), Screens.next(contacts).getComponent().getClassName());

        contacts.findViewById(R.id.iv_right_titlebar).performClick();
        Screens.idle();
        PopupWindow invite = latestPopup();
        assertTrue(invite.isShowing());
        // The invite popup shows the owner's name from the sign-in.
        assertEquals("Owner", ((TextView) invite.getContentView().findViewById(R.id.tv_myname)).getText().toString());
    }
}

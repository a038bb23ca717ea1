/*
 * Tests of the friend-requests screen. Users come from Friends.applyTo, and the backend is read
 * back through the data manager. friendIds reads the signed-in user's friends so that each action
 * is checked on the server as well as on screen. One test accepts and deletes applications; the
 * other has an applicant withdraw before being accepted.
 */
package com.welmerel.bild.friends;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.welmerel.bild.R;
import com.welmerel.bild.Screens;
import com.welmerel.bild.model.entity.SpersonEntity;
import com.welmerel.bild.ui.friendrequest.FriendRequestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.welmerel.bild.Screens.dm;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FriendRequestTest {

    private static List<String> friendIds() {
        List<String> ids = new ArrayList<>();
        // Reads only the first emitted answer's list.
        for (SpersonEntity e : dm().getFriends(null).blockingFirst().getData().getList()) {
            ids.add(e.getId());
        }
        return ids;
    }

    private static RecyclerView open() {
        // The screen shows the applications of whoever is signed in at that moment.
        Activity a = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), FriendRequestActivity.class));
        return a.findViewById(R.id.list_contacts);
    }

    /** Job 2: the applications are listed; accept makes a friend, delete removes one. */
    @Test
    public void acceptMakesAFriendAndDeleteRemovesTheApplication() throws Exception {
        // Bob and Cid apply to Ann. The list shows the newest first, Cid then Bob.
        List<String> ids = Friends.applyTo("13920000000:Ann", "13920000001:Bob", "13920000002:Cid");
        RecyclerView list = open();
        assertEquals(Arrays.asList("Cid", "Bob"), Friends.names(list));

        // Accepting the top row, Cid, removes it and makes ids index 2 a friend.
        Friends.row(list, 0).findViewById(R.id.tv_submit).performClick();
        Screens.idle();
        assertEquals(Collections.singletonList("Bob"), Friends.names(list));
        assertEquals(Collections.singletonList(ids.get(2)), friendIds());

        // Deleting Bob's application empties both the list and the server's apply list, and leaves
        // the friend list unchanged.
        Friends.row(list, 0).findViewById(R.id.img_cancle).performClick();
        Screens.idle();
        assertEquals(Collections.emptyList(), Friends.names(list));
        assertEquals(0, dm().getFriendApplyList().blockingFirst().getData().size());
        assertEquals(Collections.singletonList(ids.get(2)), friendIds());
    }

    /** An application withdrawn meanwhile: accepting it is refused, no friend is made, the row stays. */
    @Test
    public void acceptingAWithdrawnApplicationChangesNothing() throws Exception {
        List<String> ids = Friends.applyTo("13920000010:Ann", "13920000011:Bob");
        RecyclerView list = open();
        // Bob withdraws his application to Ann while her screen is already open. Ann is then
        // signed in again so that the accept runs as her.
        Friends.signIn("13920000011:Bob");
        dm().delFriendApply(ids.get(0)).blockingFirst();
        Friends.signIn("13920000010:Ann");

        Friends.row(list, 0).findViewById(R.id.tv_submit).performClick();
        Screens.idle();
        // The stale row stays listed, and no friend is made.
        assertEquals(Collections.singletonList("Bob"), Friends.names(list));
        assertEquals(Collections.emptyList(), friendIds());
    }
}

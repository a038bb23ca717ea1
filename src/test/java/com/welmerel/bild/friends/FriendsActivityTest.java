/*
 * Tests of the friends screen started directly, with a friends tab and a care tab. tab finds the
 * attached fragment of a class, failing the test if none is found, and list reads that tab's
 * list_contacts. The first test makes 21 applicants, accepts two and follows all of them, then
 * checks both tabs and the care tab's cursor paging. The second checks the empty texts of both
 * tabs.
 */
package com.welmerel.bild.friends;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welmerel.bild.R;
import com.welmerel.bild.Screens;
import com.welmerel.bild.model.entity.CommonListEntity;
import com.welmerel.bild.ui.chat.ChatActivity;
import com.welmerel.bild.ui.friends.FriendsActivity;
import com.welmerel.bild.ui.friends.csrelist.CareListFragment;
import com.welmerel.bild.ui.friends.friendlist.FriendsListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.welmerel.bild.Screens.dm;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FriendsActivityTest {

    private static <T extends Fragment> T tab(Activity a, Class<T> tab) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return tab.cast(f);
            }
        }
        throw new AssertionError(tab + " not shown");
    }

    private static RecyclerView list(Activity a, Class<? extends Fragment> tab) {
        // getView is read right after launch, so both tabs must have views by then.
        return tab(a, tab).getView().findViewById(R.id.list_contacts);
    }

    /** Job 3: started directly; the friends tab and the paged care tab list their people. */
    @Test
    public void friendsAndCareTabsListTheirPeople() throws Exception {
        String[] others = new String[21];
        for (int i = 0; i < others.length; i++) {
            others[i] = String.format("139300%05d:Mate%d", i, i);
        }
        List<String> ids = Friends.applyTo("13930099999:Ann", others);
        // Only Mate0 and Mate1 are accepted. The other 19 stay applicants but are still followed
        // below.
        dm().accessApply(ids.get(1)).blockingFirst();
        dm().accessApply(ids.get(2)).blockingFirst();
        for (String id : ids.subList(1, 22)) {
            dm().follow(id).blockingFirst();
        }
        Activity friends = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), FriendsActivity.class));

        RecyclerView friendList = list(friends, FriendsListFragment.class);
        // The newest friend comes first: Mate1, then Mate0.
        assertEquals(Arrays.asList("Mate1", "Mate0"), Friends.names(friendList));
        Friends.row(friendList, 0).performClick();
        Intent chat = Screens.next(friends);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Row 0 is Mate1, which is ids index 2.
        assertEquals(ids.get(2), chat.getStringExtra("targetId"));

        RecyclerView care = list(friends, CareListFragment.class);
        List<String> names = Friends.names(care);
        // 21 people are followed: a first page of 20 starting with Mate20, then one more page with
        // Mate0 at index 20.
        assertEquals(20, names.size());
        assertEquals("Mate20", names.get(0));
        Screens.idle(); // the load-more row was bound: the next page by cursor
        names = Friends.names(care);
        assertEquals(21, names.size());
        assertEquals("Mate0", names.get(20));
        assertEquals("没有更多数据", Friends.lastRowText(care));
    }

    /** With nobody yet, both tabs say so. */
    @Test
    public void emptyTabsSaySo() throws Exception {
        // A fresh user with no applications, friends or follows.
        Friends.signIn("13930100000:Solo");
        Activity friends = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), FriendsActivity.class));
        RecyclerView friendList = list(friends, FriendsListFragment.class);
        RecyclerView care = list(friends, CareListFragment.class);
        assertEquals(Collections.emptyList(), Friends.names(friendList));
        assertEquals("你还没有好友", Friends.lastRowText(friendList));
        assertEquals(Collections.emptyList(), Friends.names(care));
        assertEquals("你还没有关心过其他人", Friends.lastRowText(care));
        // a page that carries no cursor is the last one
        CareListFragment careTab = tab(friends, CareListFragment.class);
        // An empty page with no cursor, followed by a load-more request. The test passes if these
        // calls do not throw.
        careTab.setContracts(new CommonListEntity<>());
        careTab.onLoadMoreRequested();
    }
}

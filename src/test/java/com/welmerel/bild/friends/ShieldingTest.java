/*
 * Checks the blocked-users screen: it lists the accounts blocked through dm(), opens a user's page
 * on tap, and reloads when it returns to the foreground. Ann signs in last, before both blocks are
 * made, and unblocking both later must leave the list showing its empty text.
 */
package com.welmerel.bild.friends;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmerel.bild.R;
import com.welmerel.bild.Screens;
import com.welmerel.bild.ui.otherpage.OtherPageActivity;
import com.welmerel.bild.ui.shielding.ShieldingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static com.welmerel.bild.Screens.dm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShieldingTest {

    /** Job 5: the blocked users are listed and open their page; on return the list is fresh. */
    @Test
    public void listsBlockedUsersAndClearsOnReturnWhenNoneLeft() throws Exception {
        String bob = Friends.signIn("13950000001:Bob");
        String cid = Friends.signIn("13950000002:Cid");
        Friends.signIn("13950000000:Ann");
        dm().setUserBlack(bob).blockingFirst();
        dm().setUserBlack(cid).blockingFirst();

        ActivityController<ShieldingActivity> c = Robolectric.buildActivity(ShieldingActivity.class).setup();
        Screens.idle();
        RecyclerView list = c.get().findViewById(R.id.list_shielding);
        // Cid was blocked after Bob and is listed first, so Bob is row 1.
        assertEquals(Arrays.asList("Cid", "Bob"), Friends.names(list));
        Friends.row(list, 1).performClick();
        Intent page = Screens.next(c.get());
        assertEquals(OtherPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(bob, page.getStringExtra("targetId"));

        dm().setUserUnBlack(bob).blockingFirst(); // unblocked on the profile page
        dm().setUserUnBlack(cid).blockingFirst();
        // Pausing and resuming the controller stands in for coming back from the profile page; the
        // list can be empty only if the screen reloads on resume.
        c.pause().resume();
        Screens.idle();
        List<String> names = Friends.names(list);
        assertTrue(names.isEmpty());
        // The empty text is looked up inside the list view itself.
        assertEquals("你还没有拉黑过其他人", ((TextView) list.findViewById(R.id.tv_empty)).getText().toString());
    }
}

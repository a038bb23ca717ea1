/*
 * Drives the recipient screen of a topic being published: contacts and recent contacts filter
 * together, a pick shows in both lists, and submit stores the entity that dm().getPublishVoice()
 * reads back. open() starts the screen as a publishing screen would, with a new entity of the
 * given category and fixed text. The second test treats category 2 as voice and 3 as video.
 */
package com.welmerel.bild.friends;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welmerel.bild.R;
import com.welmerel.bild.Screens;
import com.welmerel.bild.model.entity.PublishTopicEntity;
import com.welmerel.bild.model.entity.RecentContact;
import com.welmerel.bild.ui.sendway.SendWayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.welmerel.bild.Screens.dm;
import static com.welmerel.bild.Screens.host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SendWayTest {

    private static Activity open(int category) {
        Activity host = host(); // PublishActivity's place
        PublishTopicEntity entity = new PublishTopicEntity();
        entity.setCategory(category);
        entity.setText("hello");
        // Robolectric does not itself start the screen that actionStart asks for; the intent left
        // on the host is taken by Screens.next and handed to Screens.launch.
        SendWayActivity.actionStart(host, entity);
        return Screens.launch(Screens.next(host));
    }

    private static void type(Activity a, String text) {
        ((EditText) a.findViewById(R.id.et_search)).setText(text);
        // The looper clock is pushed forward rather than waited on; 700 ms has to exceed the
        // screen's typing delay, or the lists are read before they filter.
        ShadowLooper.idleMainLooper(700, java.util.concurrent.TimeUnit.MILLISECONDS); // the search runs once typing pauses
    }

    private static boolean checked(RecyclerView list, int position) {
        return ((CheckBox) Friends.row(list, position).findViewById(R.id.cb_recommend)).isChecked();
    }

    /** Job 4: contacts and recent contacts, filtered by name; the choice is saved on the entity. */
    @Test
    public void choosesRecipientsAndSavesThePublishEntity() throws Exception {
        // The first friend's id is the third argument of both RecentContact rows and shows in
        // neither list; the other three contacts come in reverse order of creation.
        List<String> ids = Friends.friends("13940000000:Ann", "13940000001:Bob", "13940000002:Cid", "13940000003:Dan");
        new RecentContact("Bob", ids.get(1), ids.get(0), 1000L, "avatar").save();
        // Eve is no friend, so she appears only among recent contacts, ahead of Bob because her
        // time value 2000 is above his 1000.
        new RecentContact("Eve", "1234567", ids.get(0), 2000L, "avatar").save();
        Activity a = open(2);
        RecyclerView contacts = a.findViewById(R.id.list_contact);
        RecyclerView recent = a.findViewById(R.id.list_recent_contact);
        assertEquals(Arrays.asList("Dan", "Cid", "Bob"), Friends.names(contacts));
        assertEquals(Arrays.asList("Eve", "Bob"), Friends.names(recent));

        type(a, "b");
        assertEquals(Collections.singletonList("Bob"), Friends.names(contacts));
        assertEquals(Collections.singletonList("Bob"), Friends.names(recent));
        // Bob is picked in the filtered recent list; once the filter is cleared he is checked at
        // contacts position 2 and recent position 1, so a pick belongs to the person, not to a row
        // of one list.
        Friends.row(recent, 0).performClick();
        type(a, "");
        assertEquals(Arrays.asList("Dan", "Cid", "Bob"), Friends.names(contacts));
        assertTrue(checked(contacts, 2));
        assertTrue(checked(recent, 1));
        Friends.row(contacts, 1).performClick();
        a.findViewById(R.id.layout_recommend).performClick();
        assertTrue(((CheckBox) a.findViewById(R.id.cb_recommend)).isChecked());

        a.findViewById(R.id.tv_submit).performClick();
        Screens.idle();
        PublishTopicEntity saved = dm().getPublishVoice();
        // Bob was picked before Cid, yet the ids come as Cid then Bob, their order in the contacts
        // list; the ids are numeric strings, hence Integer.valueOf.
        assertEquals(Arrays.asList(Integer.valueOf(ids.get(2)), Integer.valueOf(ids.get(1))), saved.getUids());
        assertEquals(1, saved.getIs_random());
        assertEquals(0, saved.getIs_sync());
        assertEquals("hello", saved.getText());
        assertTrue(a.isFinishing());
    }

    /** Nothing chosen is refused; a second tap unchecks; video offers sync; recommend alone suffices. */
    @Test
    public void submitNeedsARecipientOrRecommend() throws Exception {
        Friends.friends("13940000010:Ann", "13940000011:Bob");
        Activity voice = open(2);
        assertEquals(View.GONE, voice.findViewById(R.id.layout_sync).getVisibility());
        RecyclerView contacts = voice.findViewById(R.id.list_contact);
        Friends.row(contacts, 0).performClick();
        Friends.row(contacts, 0).performClick();
        // A second tap on the same row takes the pick back, so nothing is chosen and recommend is
        // off.
        assertFalse(checked(contacts, 0));
        voice.findViewById(R.id.tv_submit).performClick();
        Screens.idle();
        // With nothing chosen, submit only shows the prompt: no entity is stored and the screen
        // stays open.
        assertEquals("请选择发送至...", ShadowToast.getTextOfLatestToast());
        assertNull(dm().getPublishVoice());
        assertFalse(voice.isFinishing());

        Activity video = open(3);
        assertEquals(View.VISIBLE, video.findViewById(R.id.layout_sync).getVisibility());
        video.findViewById(R.id.layout_sync).performClick();
        video.findViewById(R.id.layout_recommend).performClick();
        video.findViewById(R.id.tv_submit).performClick();
        Screens.idle();
        PublishTopicEntity saved = dm().getPublishVoice();
        // Recommend alone is accepted and gives an empty uids list rather than null.
        assertEquals(Collections.emptyList(), saved.getUids());
        assertEquals(1, saved.getIs_random());
        assertEquals(1, saved.getIs_sync());
        assertTrue(video.isFinishing());
    }
}

/*
 * Robolectric tests of the home profile tab. discovery builds home, resumes it again and returns
 * the DiscoveryFragment's view. tap clicks a row and returns the next intent home started, and
 * screen reduces that intent to a simple class name. tap reads from the home field that discovery
 * sets, so discovery must run first in each test.
 */
package com.welmerel.bild.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.welmerel.bild.R;
import com.welmerel.bild.Screens;
import com.welmerel.bild.model.entity.MomentEntity;
import com.welmerel.bild.model.entity.PersonEntity;
import com.welmerel.bild.ui.main.discover.DiscoveryFragment;
import com.welmerel.bild.ui.main.home.HomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import java.util.List;
import static com.welmerel.bild.Screens.click;
import static com.welmerel.bild.Screens.dm;
import static com.welmerel.bild.Screens.text;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MyPageTest {
    private ActivityController<HomeActivity> home;

    /** The profile tab of home; home is resumed once more after its pages are laid out. */
    private View discovery() {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        Screens.idle();
        home.pause().resume();
        Screens.idle();
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscoveryFragment) return f.getView();
        }
        // Fails the test when home holds no DiscoveryFragment.
        throw new AssertionError("no DiscoveryFragment");
    }

    private Intent tap(View page, int id) {
        page.findViewById(id).performClick();
        Screens.idle();
        return Screens.next(home.get());
    }

    private static String screen(Intent i) {
        // Everything up to the last dot is dropped; for example, .ui.edituser.EditUserActivity
        // gives EditUserActivity.
        return i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void discoveryShowsMyInfoAndOpensScreens() throws Exception {
        String me = Screens.signIn("13900000001", "Mine").getUser().getId();
        P.moment("first", "http://img.example/1.jpg");
        Screens.signIn("13900000002", "Other");
        // A friend application from another user shows on my tab as an unread count of 1.
        dm().applyFriend(me).blockingFirst();
        Screens.signIn("13900000001", "Mine");

        View page = discovery();
        assertEquals("Mine", text(page, R.id.tv_name));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_unread).getVisibility());
        assertEquals("1", text(page, R.id.tv_unread));

        Intent edit = tap(page, R.id.layout_myinfo);
        assertEquals("EditUserActivity", screen(edit));
        // Each row's intent carries its data: the profile to edit, my id with my moments, and the
        // contact count.
        assertEquals("Mine", ((PersonEntity) edit.getSerializableExtra("editentity")).getName());
        Intent moments = tap(page, R.id.layout_juyixia);
        assertEquals("MomentsActivity", screen(moments));
        assertEquals(me, moments.getStringExtra("targetId"));
        assertEquals("first", ((List<MomentEntity>) moments.getSerializableExtra("moments")).get(0).getText());
        Intent contacts = tap(page, R.id.layout_beibao);
        assertEquals("ContactsActivity", screen(contacts));
        assertEquals(1, contacts.getIntExtra("size", 0));
        assertEquals("SettingActivity", screen(tap(page, R.id.layout_setting)));
    }

    @Test
    public void profileTabFollowsAnEditAndHidesWhatIsMissing() throws Exception {
        Screens.signIn("13900000003", "Before");
        View page = discovery();
        // The age and area text ends with a separator and the default city; once the area is
        // cleared, the separator is gone.
        assertTrue(text(page, R.id.tv_age_area).endsWith("  ·  北京"));
        assertEquals(View.GONE, page.findViewById(R.id.tv_unread).getVisibility());
        // With no moments, the moments row starts nothing and only shows a toast.
        assertNull(tap(page, R.id.layout_juyixia));
        assertEquals("你的时刻相册是空的", P.toast());

        Activity edit = Screens.launch(tap(page, R.id.layout_myinfo));
        ((TextView) edit.findViewById(R.id.et_nickname)).setText("After");
        ((TextView) edit.findViewById(R.id.tv_area)).setText("");
        // Saving the edit updates the tab's name and area without the tab being reopened.
        click(edit, R.id.tv_right_titlebar);
        assertEquals("After", text(page, R.id.tv_name));
        assertFalse(text(page, R.id.tv_age_area).contains("·"));
    }
}

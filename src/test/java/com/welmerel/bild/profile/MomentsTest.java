/*
 * Robolectric tests of the moments screen. momentsOf reaches it through another user's page, and
 * isRead reads the read flag of the first friend entry. The tests page through moments and check
 * that the flag changes. They also cover the more menu's report, private and delete entries, a
 * block that leaves nothing to browse, and that destroying the screen stops its progress bar from
 * advancing.
 */
package com.welmerel.bild.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import com.luck.picture.lib.PictureSelectorActivity;
import com.welmerel.bild.R;
import com.welmerel.bild.Screens;
import com.welmerel.bild.ui.complaints.ComplaintsActivity;
import com.welmerel.bild.ui.moment.MomentsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import java.util.ArrayList;
import static com.welmerel.bild.Screens.click;
import static com.welmerel.bild.Screens.dm;
import static com.welmerel.bild.Screens.popup;
import static com.welmerel.bild.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MomentsTest {

    /** The moments screen as another user's page opens it. */
    static Activity momentsOf(String uid) {
        // Opening through the page means the intent carries what the page puts in it; the
        // assertion fails early if the row starts another screen.
        Activity page = OtherPageTest.page(uid, false);
        click(page, R.id.layout_moment);
        Intent i = Screens.next(page);
        assertEquals(MomentsActivity.class.getName(), i.getComponent().getClassName());
        return Screens.launch(i);
    }

    static int isRead() {
        // Only the first entry of the friend list is read, so each test keeps a single friend.
        return dm().getFriends(null).blockingFirst().getData().getList().get(0).getIsRead();
    }

    @Test
    public void listsAnotherUsersMomentsMarksThemReadReportsThemAndHonoursABlock() throws Exception {
        String me = Screens.signIn("13900000031", "Viewer").getUser().getId();
        String owner = Screens.signIn("13900000032", "Owner").getUser().getId();
        P.moment("older", "http://img.example/a.jpg");
        P.moment("newer", "http://img.example/b.jpg");
        // The owner applies to the viewer, and the viewer accepts, creating the one friend isRead
        // looks at; its flag starts at 1.
        dm().applyFriend(me).blockingFirst();
        Screens.signIn("13900000031", "Viewer");
        dm().accessApply(owner).blockingFirst();
        assertEquals(1, isRead());

        Activity m = momentsOf(owner);
        assertEquals("Owner", text(m, R.id.tv_name));
        assertEquals("newer", text(m, R.id.tv_text));
        // Two steps with tv_right move from the newer moment to the older one, and browsing
        // changes the flag to 2.
        click(m, R.id.tv_right);
        click(m, R.id.tv_right);
        assertEquals("older", text(m, R.id.tv_text));
        assertEquals(2, isRead());

        click(m, R.id.img_more);
        // On another user's moment the delete entry is hidden, and report starts the complaint
        // screen with kind 1 and the owner's id.
        assertEquals(View.GONE, popup(R.id.pop_del).getVisibility());
        popup(R.id.pop_complaints).performClick();
        Intent report = Screens.next(m);
        assertEquals(ComplaintsActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(owner, report.getStringExtra("userId"));
        assertEquals(1, report.getIntExtra("informType", 0));

        // once the owner blocks the viewer the server refuses and there is nothing to browse
        Screens.signIn("13900000032", "Owner");
        dm().setUserBlack(me).blockingFirst();
        Screens.signIn("13900000031", "Viewer");
        m = momentsOf(owner);
        assertEquals("无权查看", P.toast());
        click(m, R.id.tv_right);
        assertEquals("", text(m, R.id.tv_text));
        // with nothing shown, reply and camera have nothing to answer
        click(m, R.id.layout_release);
        click(m, R.id.img_to_camera);
        // Neither the reply click nor the camera click starts a screen.
        assertNull(Screens.next(m));
    }

    @Test
    public void cameraRepliesWithAPictureAndClosingStopsTheTimeline() throws Exception {
        String me = Screens.signIn("13900000035", "Snap").getUser().getId();
        P.moment("one", "http://img.example/e.jpg");
        Activity host = Screens.host();
        MomentsActivity.actionStart(host, me, "Snap", "", new ArrayList<>());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(MomentsActivity.class, Screens.next(host));
        // Setup runs while this thread holds the monitor of the object returned by
        // Screens.backend().
        synchronized (Screens.backend()) {
            c.setup();
        }
        Screens.idle();
        Activity m = c.get();
        click(m, R.id.img_to_camera);
        assertEquals(PictureSelectorActivity.class.getName(), Screens.next(m).getComponent().getClassName());

        ProgressBar bar = (ProgressBar) ((ViewGroup) m.findViewById(R.id.layout_progress)).getChildAt(0);
        // The controller is kept so the screen can be destroyed directly instead of through the
        // system.
        c.pause().stop().destroy();
        Screens.idle();
        int progress = bar.getProgress();
        Thread.sleep(400);
        Screens.idle();
        // The progress is sampled after destroy and again after 400 ms; an equal value shows the
        // timeline no longer advances.
        assertEquals(progress, bar.getProgress());
    }

    @Test
    public void moreMenuMakesMyMomentPrivateAndDeletesIt() throws Exception {
        String me = Screens.signIn("13900000033", "Keeper").getUser().getId();
        P.moment("one", "http://img.example/c.jpg");
        P.moment("two", "http://img.example/d.jpg");
        Activity m = momentsOf(me);
        click(m, R.id.img_more);
        // On my own moment the report entry is hidden.
        assertEquals(View.GONE, popup(R.id.pop_complaints).getVisibility());
        popup(R.id.pop_private).performClick();
        Screens.idle();
        click(m, R.id.tv_right);
        click(m, R.id.img_more);
        popup(R.id.pop_del).performClick();
        Screens.idle();

        assertEquals(1, dm().getUserMoment(me).blockingFirst().getData().size());
        Screens.signIn("13900000034", "Stranger");
        assertEquals(0, dm().getUserMoment(me).blockingFirst().getData().size());
    }
}

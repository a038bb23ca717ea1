package com.welmerel.bild.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.welmerel.bild.R;
import com.welmerel.bild.Screens;
import com.welmerel.bild.ui.complaints.ComplaintsActivity;
import com.welmerel.bild.ui.moment.MomentsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MomentsTest {

    /** The moments screen as another user's page opens it. */
    static Activity momentsOf(String uid) {
        Activity page = OtherPageTest.page(uid, false);
        P.click(page, R.id.layout_moment);
        Intent i = Screens.next(page);
        assertEquals(MomentsActivity.class.getName(), i.getComponent().getClassName());
        return Screens.launch(i);
    }

    static int isRead() {
        return P.dm().getFriends(null).blockingFirst().getData().getList().get(0).getIsRead();
    }

    @Test
    public void listsAnotherUsersMomentsMarksThemReadReportsThemAndHonoursABlock() throws Exception {
        String me = Screens.signIn("13900000031", "Viewer").getUser().getId();
        String owner = Screens.signIn("13900000032", "Owner").getUser().getId();
        P.moment("older", "http://img.example/a.jpg");
        P.moment("newer", "http://img.example/b.jpg");
        P.dm().applyFriend(me).blockingFirst();
        Screens.signIn("13900000031", "Viewer");
        P.dm().accessApply(owner).blockingFirst();
        assertEquals(1, isRead());

        Activity m = momentsOf(owner);
        assertEquals("Owner", P.text(m, R.id.tv_name));
        assertEquals("newer", P.text(m, R.id.tv_text));
        P.click(m, R.id.tv_right);
        P.click(m, R.id.tv_right);
        assertEquals("older", P.text(m, R.id.tv_text));
        assertEquals(2, isRead());

        P.click(m, R.id.img_more);
        assertEquals(View.GONE, P.popup(R.id.pop_del).getVisibility());
        P.popup(R.id.pop_complaints).performClick();
        Intent report = Screens.next(m);
        assertEquals(ComplaintsActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(owner, report.getStringExtra("userId"));
        assertEquals(1, report.getIntExtra("informType", 0));

        // once the owner blocks the viewer the server refuses and there is nothing to browse
        Screens.signIn("13900000032", "Owner");
        P.dm().setUserBlack(me).blockingFirst();
        Screens.signIn("13900000031", "Viewer");
        m = momentsOf(owner);
        assertEquals("无权查看", P.toast());
        P.click(m, R.id.tv_right);
        assertEquals("", P.text(m, R.id.tv_text));
    }

    @Test
    public void moreMenuMakesMyMomentPrivateAndDeletesIt() throws Exception {
        String me = Screens.signIn("13900000033", "Keeper").getUser().getId();
        P.moment("one", "http://img.example/c.jpg");
        P.moment("two", "http://img.example/d.jpg");
        Activity m = momentsOf(me);
        P.click(m, R.id.img_more);
        assertEquals(View.GONE, P.popup(R.id.pop_complaints).getVisibility());
        P.popup(R.id.pop_private).performClick();
        Screens.idle();
        P.click(m, R.id.tv_right);
        P.click(m, R.id.img_more);
        P.popup(R.id.pop_del).performClick();
        Screens.idle();

        assertEquals(1, P.dm().getUserMoment(me).blockingFirst().getData().size());
        Screens.signIn("13900000034", "Stranger");
        assertEquals(0, P.dm().getUserMoment(me).blockingFirst().getData().size());
    }
}

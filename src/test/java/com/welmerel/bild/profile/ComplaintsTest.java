/*
 * Robolectric tests of the complaint screen. report launches it with a user id, a target id and a
 * numeric kind, fill checks a reason and types a description, and canSubmit reads whether sending
 * is possible. The tests check when submit is allowed and that picked images are uploaded and
 * listed in the report. They also check what the backend records for each kind, and that a failed
 * upload reports nothing and keeps the screen open.
 */
package com.welmerel.bild.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import com.welmerel.bild.R;
import com.welmerel.bild.Screens;
import com.welmerel.bild.ui.complaints.ComplaintsActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.util.List;
import java.util.Map;
import static com.welmerel.bild.Screens.click;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ComplaintsTest {
    /**
     * A fresh folder for each test holds the image files written by P.picked.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The submit state is the enabled flag of the right title-bar view, the same view the tests
     * click to send.
     */
    static boolean canSubmit(Activity a) {
        return a.findViewById(R.id.tv_right_titlebar).isEnabled();
    }

    /** Picks the reason and types the description. */
    static void fill(Activity a, int reason, String desc) {
        ((RadioButton) a.findViewById(reason)).setChecked(true);
        ((EditText) a.findViewById(R.id.et_content)).setText(desc);
    }

    /**
     * The kind goes in informType; the tests below expect 1 to report a user, and 0, 2, 3 and 4 to
     * report voice, comment, tribe and dynamic content.
     */
    static Activity report(String uid, String id, int kind) {
        return Screens.launch(new Intent(RuntimeEnvironment.getApplication(), ComplaintsActivity.class)
                .putExtra("userId", uid).putExtra("informId", id).putExtra("informType", kind));
    }

    @Test
    public void reportsAUserWithTypeDescriptionAndUploadedImages() throws Exception {
        String other = Screens.signIn("13900000052", "Rude").getUser().getId();
        Screens.signIn("13900000051", "Reporter");
        Activity page = OtherPageTest.page(other, false);
        click(page, R.id.layout_setting);
        // The report screen is whatever the other user's page started from its setting row.
        Activity a = Screens.launch(Screens.next(page));

        assertFalse(canSubmit(a));
        fill(a, R.id.rb_advertise, "spam all day");
        assertFalse(canSubmit(a));
        click(a, R.id.img_inform_img1);
        // Two images of 100 and 200 bytes are picked, after which the third image slot is shown
        // and submit becomes possible.
        P.answer(a, Activity.RESULT_OK, P.picked(tmp.getRoot(), 100, 200));
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_img3).getVisibility());
        assertTrue(canSubmit(a));
        click(a, R.id.tv_right_titlebar);
        assertEquals("举报成功", P.toast());
        assertTrue(a.isFinishing());
        Map<String, Object> r = Screens.backend().lastReport();
        assertEquals("user", r.get("kind"));
        assertEquals(other, r.get("target"));
        // The advertise reason is sent as type 2, and both picked images appear in the report's
        // image list.
        assertEquals(2, r.get("type"));
        assertEquals("spam all day", r.get("desc"));
        assertEquals(2, ((List<?>) r.get("images")).size());
    }

    @Test
    public void submitFollowsTheRulesOfEachKind() throws Exception {
        String uid = Screens.signIn("13900000053", "Judge").getUser().getId();
        // a user report needs an image: deleting the only one disables submit again
        Activity a = report(uid, null, 1);
        fill(a, R.id.rb_bloody, "see image");
        click(a, R.id.img_inform_img1);
        P.answer(a, Activity.RESULT_OK, P.picked(tmp.getRoot(), 10));
        assertTrue(canSubmit(a));
        // Removing the only image disables submit again and clears that slot's drawable.
        click(a, R.id.delete_img1);
        assertFalse(canSubmit(a));
        assertNull(((ImageView) a.findViewById(R.id.img_inform_img1)).getDrawable());
        // an image that can't be uploaded ends the wait and says so; nothing is reported
        click(a, R.id.img_inform_img1);
        P.answer(a, Activity.RESULT_OK, P.picked(tmp.getRoot(), 10));
        // The picked file is deleted after the screen accepted it, so its upload fails when
        // submitting.
        assertTrue(new File(((ComplaintsActivity) a).getImages().get(0)).delete());
        click(a, R.id.tv_right_titlebar);
        assertEquals("举报失败", P.toast());
        assertFalse(a.isFinishing());
        assertNull(Screens.backend().lastReport());

        // content reports: only "other" needs a description; none is sent when empty
        a = report(uid, "77", 0);
        // A description of only spaces does not count for the other reason, so submit stays
        // disabled.
        fill(a, R.id.rb_other, "   ");
        assertFalse(canSubmit(a));
        fill(a, R.id.rb_sensitive, "");
        assertTrue(canSubmit(a));
        click(a, R.id.tv_right_titlebar);
        Map<String, Object> r = Screens.backend().lastReport();
        assertEquals("voice", r.get("kind"));
        assertEquals("77", r.get("target"));
        // The sensitive reason maps to type 5, and an empty description is sent as null.
        assertEquals(5, r.get("type"));
        assertNull(r.get("desc"));

        // comment (2), tribe (3) and dynamic (4) reports keep their description
        for (int kind = 2; kind <= 4; kind++) {
            fill(a = report(uid, "88", kind), R.id.rb_pornographic, "not for kids");
            click(a, R.id.tv_right_titlebar);
            r = Screens.backend().lastReport();
            // The index kind - 2 selects the expected name: kind 2 gives comment and kind 4 gives
            // dynamic.
            assertEquals(new String[]{"comment", "tribe", "dynamic"}[kind - 2], r.get("kind"));
            assertEquals("not for kids", r.get("desc"));
        }
    }
}

/*
 * Checks that the feedback submit button follows the content field: it is disabled while the text
 * is empty or only whitespace and enabled otherwise. Nothing reaches the backend until the button
 * is clicked. Submitting text with padding around it adds exactly one feedback entry, shows the
 * success toast and finishes the screen.
 */
package com.welmerel.bild.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welmerel.bild.MyApplication;
import com.welmerel.bild.R;
import com.welmerel.bild.Screens;
import com.welmerel.bild.ui.feedback.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.welmerel.bild.Screens.type;
import static com.welmerel.bild.settings.SettingsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void feedbackIsSentAndSubmitWaitsForText() throws Exception {
        Screens.signIn("13800007001", "Critic");
        // The backend count is compared before and after rather than read as a fixed number, so
        // existing entries don't matter.
        int before = Screens.backend().feedbackCount();
        Activity a = Screens.launch(new Intent(MyApplication.getInstance(), FeedbackActivity.class));
        View submit = a.findViewById(R.id.btn_submit);
        assertFalse(submit.isEnabled());
        // Spaces and a newline alone count as empty, so the text is judged after trimming.
        type(a, R.id.et_content, "  \n ");
        assertFalse(submit.isEnabled());
        type(a, R.id.et_content, "More colours, please");
        assertTrue(submit.isEnabled());
        type(a, R.id.et_content, "");
        assertFalse(submit.isEnabled());
        // Typing never sends anything; only the click does.
        assertEquals(before, Screens.backend().feedbackCount());

        type(a, R.id.et_content, " More colours, please ");
        click(a, R.id.btn_submit);
        assertEquals(before + 1, Screens.backend().feedbackCount());
        assertEquals(a.getString(R.string.bt_submit_success), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}

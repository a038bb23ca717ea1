/*
 * Tests the settings screen. It shows the signed-in user's name and avatar request. With storage
 * permission, clearing the cache empties the cache directory and resets the saved voice draft and
 * publish status. Each entry opens its screen. When the permission is refused, the cache and
 * status stay as they were. openSettings and click are shared helpers, and click is used by the
 * other settings tests.
 */
package com.welmerel.bild.settings;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welmerel.bild.Constants;
import com.welmerel.bild.MyApplication;
import com.welmerel.bild.R;
import com.welmerel.bild.Screens;
import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.model.entity.PersonEntity;
import com.welmerel.bild.model.entity.PublishTopicEntity;
import com.welmerel.bild.ui.about.AboutActivity;
import com.welmerel.bild.ui.account.AccountActivity;
import com.welmerel.bild.ui.edituser.EditUserActivity;
import com.welmerel.bild.ui.feedback.FeedbackActivity;
import com.welmerel.bild.ui.setting.SettingActivity;
import com.welmerel.bild.ui.shielding.ShieldingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import static com.welmerel.bild.Screens.dm;
import static com.welmerel.bild.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Opens the settings screen as DiscoveryFragment does (actionStart), with my profile from the backend. */
    static Activity openSettings(DataManager dm) {
        // The profile comes from the backend and travels as the Serializable "editentity" extra.
        PersonEntity me = dm.getMineInfo().blockingFirst().getData();
        return Screens.launch(new Intent(MyApplication.getInstance(), SettingActivity.class).putExtra("editentity", me));
    }

    /** Clicks the view, lets the answers arrive and gives the activity started, if any. */
    static Intent click(Activity a, int id) {
        // Clicks, runs pending work so backend answers arrive, and returns the next started
        // intent, or null when nothing was started.
        a.findViewById(id).performClick();
        Screens.idle();
        return Screens.next(a);
    }

    @Test
    public void settingsShowsMeClearsCacheAndOpensTheOtherScreens() throws Exception {
        Screens.signIn("13800001001", "Setter");
        DataManager dm = dm();
        Activity a = openSettings(dm);
        assertEquals("Setter", text(a, R.id.tv_name));
        // Glide keeps its request on the view under this tag id; reflection reads the request's
        // private "model" field, which holds the avatar key with an image query appended.
        Object load = a.findViewById(R.id.iv_avatar).getTag(R.id.glide_custom_view_target_tag);
        Field model = load.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertTrue(String.valueOf(model.get(load)).startsWith("avatar-13800001001?imageView2/"));

        // The file sits in a subdirectory, so the clear must remove nested content, not just
        // top-level files.
        File junk = new File(new File(Constants.CACHE_DIR, "sub"), "junk.bin");
        junk.getParentFile().mkdirs();
        assertTrue(junk.createNewFile());
        // A saved draft and publish status 2 are set up so the clear can be seen resetting them.
        dm.savePublishVoice(new PublishTopicEntity());
        dm.setPublishStatus(2);
        // Granted up front, so the clear goes ahead without a denial.
        Shadows.shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.findViewById(R.id.btn_cache_clear).performClick();
        // Deleting may need several passes of the looper, so this polls at most 20 times and stops
        // as soon as the directory is empty.
        for (int i = 0; i < 20 && new File(Constants.CACHE_DIR).list().length > 0; i++) Screens.idle();
        assertEquals(0, new File(Constants.CACHE_DIR).list().length);
        assertNull(dm.getPublishVoice());
        assertEquals(0, dm.getPublishStatus());
        assertEquals(a.getString(R.string.bt_clean_cache_success), ShadowToast.getTextOfLatestToast());

        Intent about = click(a, R.id.btn_about);
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // The about screen's version text ends with the app's version, 0.1.0.
        assertTrue(text(Screens.launch(about), R.id.tv_about_version).endsWith("0.1.0"));
        assertEquals(FeedbackActivity.class.getName(), click(a, R.id.btn_feedback).getComponent().getClassName());
        assertEquals(ShieldingActivity.class.getName(), click(a, R.id.btn_shield).getComponent().getClassName());
        assertEquals(AccountActivity.class.getName(), click(a, R.id.btn_account).getComponent().getClassName());
        Intent edit = click(a, R.id.layout_editinfo);
        assertEquals(EditUserActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Setter", ((PersonEntity) edit.getSerializableExtra("editentity")).getName());
        // Each click's intent was already taken by click, so nothing else is pending.
        assertNull(Screens.next(a));
    }

    @Test
    public void cacheStaysWhenStorageIsRefused() throws Exception {
        Screens.signIn("13800001002", "Keeper");
        DataManager dm = dm();
        dm.setPublishStatus(2);
        // Placed at the top of the cache directory, where any clear would reach it.
        File junk = new File(Constants.CACHE_DIR, "keep.bin");
        assertTrue(junk.createNewFile());
        FragmentActivity a = (FragmentActivity) openSettings(dm);
        click(a, R.id.btn_cache_clear);
        // The permission request is answered with a denial for request code 1, delivered to every
        // attached fragment so whichever one asked receives it.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            f.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_DENIED});
        }
        Screens.idle();
        // On denial, the toast reports the refusal, the file stays and the publish status keeps
        // its value of 2.
        assertEquals("获取读写手机存储权限失败", ShadowToast.getTextOfLatestToast());
        assertTrue(junk.exists());
        assertEquals(2, dm.getPublishStatus());
    }
}

/*
 * Robolectric tests of the profile editor. edit launches it with the stored profile. change clicks
 * a field that opens a sub-screen for a result, types a value, saves, and passes the sub-screen's
 * result back through P.back. The first test sets every field and checks the saved profile and the
 * stored name and avatar. The second checks that an empty label choice, an invalid name, a failed
 * avatar upload and a refused save leave the stored profile unchanged.
 */
package com.welmerel.bild.profile;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.luck.picture.lib.PictureSelector;
import com.welmerel.bild.Constants;
import com.welmerel.bild.R;
import com.welmerel.bild.Screens;
import com.welmerel.bild.model.entity.PersonEntity;
import com.welmerel.bild.ui.edituser.EditUserActivity;
import com.welmerel.bild.weight.wheelview.WheelView;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import java.io.File;
import java.util.Arrays;
import static com.welmerel.bild.Screens.click;
import static com.welmerel.bild.Screens.dm;
import static com.welmerel.bild.Screens.popup;
import static com.welmerel.bild.Screens.text;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class EditUserTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static Activity edit() {
        // The screen is given the profile read through P.mine, so it starts from what is stored.
        return Screens.launch(new Intent(RuntimeEnvironment.getApplication(), EditUserActivity.class).putExtra("editentity", P.mine()));
    }

    /** Opens the screen behind the field, types into its field and saves it. */
    static Activity change(Activity a, int field, int input, String text) {
        click(a, field);
        // P.open has to follow the click that started the sub-screen, because it takes the next
        // intent started for a result.
        Activity s = P.open(a);
        ((TextView) s.findViewById(input)).setText(text);
        click(s, R.id.tv_right_titlebar);
        // P.back delivers the sub-screen's result to the editor; without it the editor's field
        // keeps its old value.
        P.back(a, s);
        return s;
    }

    @Test
    public void editProfileSavesEveryField() throws Exception {
        Screens.signIn("13900000011", "Editor");
        Activity a = edit();
        change(a, R.id.et_nickname, R.id.et_name, "Renamed");
        change(a, R.id.tv_desc, R.id.et_desc, "hello there");
        assertEquals("Renamed", text(a, R.id.et_nickname));

        click(a, R.id.tv_gender);
        ((WheelView) popup(R.id.wv1)).setCurrentItem(1);
        // Wheel item 1 is saved as gender 2.
        popup(R.id.btn_commit).performClick();
        Screens.idle();
        assertEquals(2, P.mine().getGender());

        click(a, R.id.tv_age);
        // Both pickers are confirmed with their default selection, so the birthday only has to
        // match yyyy-MM-dd and the area is the default value asserted below.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        click(a, R.id.tv_area);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        String birthday = text(a, R.id.tv_age);
        assertTrue(birthday, birthday.matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals("北京市", text(a, R.id.tv_area));

        click(a, R.id.tv_interest);
        Activity labels = P.open(a);
        // Rows 0 and 2 are chosen, and the field shows their names, each followed by four spaces.
        P.tapRows(labels.findViewById(R.id.list_label), 0, 2);
        click(labels, R.id.tv_submit);
        P.back(a, labels);
        assertEquals("音乐    旅行    ", text(a, R.id.tv_interest));

        click(a, R.id.imageView);
        // A 300-byte picked file becomes the avatar; after saving, its URL starts with
        // Constants.BASE_IMG_URL.
        P.answer(a, Activity.RESULT_OK, P.picked(tmp.getRoot(), 300));
        click(a, R.id.tv_right_titlebar);
        assertEquals("修改成功", P.toast());

        PersonEntity me = P.mine();
        assertEquals("Renamed", me.getName());
        assertEquals("hello there", me.getMotto());
        assertEquals(birthday, me.getBirthday());
        assertEquals("北京市", me.getCity());
        assertEquals(2, me.getLabels().size());
        assertTrue(me.getAvatar().startsWith(Constants.BASE_IMG_URL));
        assertEquals("Renamed", dm().getUserName());
        assertEquals(me.getAvatar(), dm().getUserAvatar());
    }

    @Test
    public void emptyLabelsBadNamesFailedUploadsAndRefusedSavesChangeNothing() throws Exception {
        Screens.signIn("13900000012", "Careful");
        // The user starts with labels 1 and 2, which the field shows joined by a separator.
        dm().setUserLabel(Arrays.asList(1, 2)).blockingFirst();
        Activity a = edit();
        assertEquals("音乐、电影", text(a, R.id.tv_interest));
        click(a, R.id.tv_interest);
        Activity labels = P.open(a);
        // Rows 0 and 1 are the two labels already chosen, so tapping them leaves none selected;
        // submit is then refused with a toast and the label screen stays open.
        P.tapRows(labels.findViewById(R.id.list_label), 0, 1);
        click(labels, R.id.tv_submit);
        assertEquals("请先选择标签", P.toast());
        assertFalse(labels.isFinishing());

        // A name containing a space breaks the rule quoted in the toast, so the name screen's save
        // is disabled and the editor keeps the old name.
        Activity name = change(a, R.id.et_nickname, R.id.et_name, "two words");
        assertFalse(name.findViewById(R.id.tv_right_titlebar).isEnabled());
        assertEquals("仅支持1-32 个字符，支持中英文、数字、下划线“_”", P.toast());
        assertEquals("Careful", text(a, R.id.et_nickname));

        click(a, R.id.imageView);
        Intent gone = P.picked(tmp.getRoot(), 5);
        // The picked file is deleted before the result is delivered, so the avatar upload fails
        // and the stored avatar keeps its starting value.
        new File(PictureSelector.obtainMultipleResult(gone).get(0).getCompressPath()).delete();
        P.answer(a, Activity.RESULT_OK, gone);
        click(a, R.id.tv_right_titlebar);
        assertEquals("上传图片失败！", P.toast());
        assertEquals("avatar-13900000012", P.mine().getAvatar());

        a = edit();
        ((TextView) a.findViewById(R.id.et_nickname)).setText("abcdefghijklmnopqrstuvwxy");
        // The name here is 25 letters long; after saving, both the profile and the stored user
        // name still hold the old name.
        click(a, R.id.tv_right_titlebar);
        assertEquals("Careful", P.mine().getName());
        assertEquals("Careful", dm().getUserName());
    }
}

/*
 * Shared helpers of the profile tests: they read the signed-in profile or another user's, publish
 * a moment, read the latest toast, tap list rows, and play the part of screens that return
 * results. open and back work as a pair through the static opened field. open records the intent
 * it launches, and back hands the launched screen's result to the caller under that intent, so
 * back must follow the matching open.
 */
package com.welmerel.bild.profile;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.welmerel.bild.Screens;
import com.welmerel.bild.model.entity.PersonEntity;
import com.welmerel.bild.model.entity.PublishTopicEntity;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import static com.welmerel.bild.Screens.dm;

/** Helpers of the profile tests. */
final class P {
    /**
     * Holds the intent of the last screen launched by open; back reuses it, so a second open
     * before back replaces it.
     */
    private static Intent opened;

    static PersonEntity mine() {
        return dm().getMineInfo().blockingFirst().getData();
    }

    static PersonEntity user(String id) {
        return dm().getUserInfo(id).blockingFirst().getData();
    }

    static void moment(String text, String... urls) {
        PublishTopicEntity t = new PublishTopicEntity();
        t.setText(text);
        t.setImages(new ArrayList<>(Arrays.asList(urls)));
        t.setIs_sync(1);
        dm().publishTopic(t).blockingFirst();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void tapRows(RecyclerView list, int... rows) {
        // RecyclerView creates its rows only after measure and layout; a row index beyond what
        // fits in the 1080 by 1920 bounds has no child, and the tap fails.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int r : rows) list.getChildAt(r).findViewById(com.welmerel.bild.R.id.tv_title).performClick();
    }

    static void answer(Activity caller, int resultCode, Intent data) {
        // Takes the next intent started for a result, so the click that started the picker must
        // come first, and each call consumes one intent.
        ShadowActivity.IntentForResult r = Shadows.shadowOf(caller).getNextStartedActivityForResult();
        Shadows.shadowOf(caller).receiveResult(r.intent, resultCode, data);
        Screens.idle();
    }

    /** Launches the screen the caller last started for a result. */
    static Activity open(Activity caller) {
        opened = Shadows.shadowOf(caller).getNextStartedActivityForResult().intent;
        return Screens.launch(opened);
    }

    /** Hands the result of the screen last opened to its caller. */
    static void back(Activity caller, Activity screen) {
        ShadowActivity s = Shadows.shadowOf(screen);
        Shadows.shadowOf(caller).receiveResult(opened, s.getResultCode(), s.getResultIntent());
        Screens.idle();
    }

    /** What PictureSelector returns for images picked from new files of the given sizes. */
    static Intent picked(File dir, int... sizes) throws Exception {
        List<LocalMedia> list = new ArrayList<>();
        for (int size : sizes) {
            File f = File.createTempFile("pick", ".jpg", dir);
            try (FileOutputStream out = new FileOutputStream(f)) {
                // Each file holds the given count of zero bytes; a test can delete it to make its
                // upload fail.
                out.write(new byte[size]);
            }
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            // The compress path points at the same file, so deleting it removes both.
            m.setCompressPath(f.getPath());
            list.add(m);
        }
        return PictureSelector.putIntentResult(list);
    }
}

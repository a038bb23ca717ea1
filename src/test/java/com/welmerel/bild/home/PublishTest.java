/*
 * Runs the publishing path from the home screen: holding the voice button records audio, the
 * publish screen collects text, images, a label or a video, the send-way screen picks readers, and
 * the home screen shows the upload's progress, failure, retry or deletion. Results are read from
 * the intents the screens start, the home screen's status views, backend().lastTopic(), and
 * dm().getPublishVoice(), which holds the pending topic until it is sent or deleted. touch()
 * builds the raw MotionEvents the voice button reacts to.
 */
package com.welmerel.bild.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.welmerel.bild.R;
import com.welmerel.bild.Screens;
import com.welmerel.bild.model.entity.AudioEntity;
import com.welmerel.bild.model.entity.LoginEntity;
import com.welmerel.bild.ui.label.LabelSelectActivity;
import com.welmerel.bild.ui.main.home.HomeActivity;
import com.welmerel.bild.ui.publish.PublishActivity;
import com.welmerel.bild.ui.recode.RecordActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.welmerel.bild.Screens.dm;
import static com.welmerel.bild.Screens.text;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PublishTest extends HomeBase {
    static void touch(View v, int action, float dy) {
        // x stays at 10 and y starts at 500, so dy moves the finger vertically; a negative dy
        // moves it up.
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 500 + dy, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Holds the voice button for the given seconds, moving up by dy (cancels) before letting go. */
    static void holdVoice(HomeActivity home, int seconds, float dy) throws Exception {
        View voice = home.findViewById(R.id.tv_send_voice);
        touch(voice, MotionEvent.ACTION_DOWN, 0);
        Thread.sleep(600);
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        touch(voice, MotionEvent.ACTION_MOVE, dy);
        touch(voice, MotionEvent.ACTION_UP, dy);
        settle();
    }

    static void tapVoice(HomeActivity home) {
        touch(home.findViewById(R.id.tv_send_voice), MotionEvent.ACTION_DOWN, 0);
        // A short tap with no hold; the tests use it to open the publish screen without recording.
        touch(home.findViewById(R.id.tv_send_voice), MotionEvent.ACTION_UP, 0);
    }

    /** Next, then on the send-way screen the random readers only. */
    static void sendToRandomReaders(Activity publish) throws Exception {
        publish.findViewById(R.id.tv_right_titlebar).performClick();
        Activity sendWay = open(publish);
        sendWay.findViewById(R.id.layout_recommend).performClick();
        sendWay.findViewById(R.id.tv_submit).performClick();
        // Two settles give the upload two seconds of looper time and at least one second of real
        // time.
        settle();
        settle();
    }

    @Test
    public void holdingTheVoiceButtonRecordsAndOpensPublish() throws Exception {
        Screens.signIn("13920000001", "Me");
        HomeActivity home = launchHome();
        holdVoice(home, 3, 0); // without the microphone grant the press only asks for it
        assertNull(Screens.next(home));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Sliding 400 pixels up before letting go cancels the recording, and a hold of zero
        // seconds is too short; neither opens publish.
        holdVoice(home, 3, -400);
        holdVoice(home, 0, 0);
        assertNull(Screens.next(home));
        // Only a full three-second hold opens publish, with an AMR recording of that length.
        holdVoice(home, 3, 0);
        Intent publish = Screens.next(home);
        assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
        assertTrue(publish.getBooleanExtra("isAudio", false));
        AudioEntity audio = (AudioEntity) publish.getSerializableExtra("audioEntity");
        assertEquals(3, audio.getSecond());
        assertTrue(audio.getVoice_url().endsWith(".amr"));
    }

    @Test
    public void textImageTopicWithLabelGoesToTheChosenFriend() throws Exception {
        LoginEntity ann = Screens.signIn("13920000012", "Ann");
        LoginEntity bob = Screens.signIn("13920000013", "Bob");
        Screens.signIn("13920000011", "Me");
        dm().addFriendByCoordinate(ann.getUser().getId()).blockingFirst();
        dm().addFriendByCoordinate(bob.getUser().getId()).blockingFirst();
        HomeActivity home = launchHome();
        tapVoice(home);
        PublishActivity publish = (PublishActivity) open(home);
        publish.findViewById(R.id.tv_right_titlebar).performClick();
        // Next with neither text nor image is refused with a prompt and starts nothing.
        assertEquals("说点什么或添加图片吧", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.next(publish));
        ((EditText) publish.findViewById(R.id.et_publish_content)).setText("周末去爬山");

        item(publish, R.id.list_publish_images, 0).findViewById(R.id.fiv).performClick();
        // The picker is started for a result, which the test answers itself with one 40 by 30 PNG
        // written to the cache and wrapped by PictureSelector.putIntentResult.
        Intent picker = Shadows.shadowOf(publish).getNextStartedActivityForResult().intent;
        File png = new File(publish.getCacheDir(), "hill.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(png.getAbsolutePath());
        Shadows.shadowOf(publish).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        publish.findViewById(R.id.tv_publish_label).performClick();
        Activity labels = open(publish);
        item(labels, R.id.list_label, 1).findViewById(R.id.tv_title).performClick();
        labels.findViewById(R.id.tv_submit).performClick();
        // The label screen's result is handed to publish by hand, since Robolectric passes no
        // results between screens on its own.
        Shadows.shadowOf(publish).receiveResult(new Intent(publish, LabelSelectActivity.class),
                Shadows.shadowOf(labels).getResultCode(), Shadows.shadowOf(labels).getResultIntent());
        settle();

        publish.findViewById(R.id.tv_right_titlebar).performClick();
        Activity sendWay = open(publish);
        ((EditText) sendWay.findViewById(R.id.et_search)).setText("bo");
        settle();
        assertEquals(1, ((RecyclerView) sendWay.findViewById(R.id.list_contact)).getAdapter().getItemCount());
        item(sendWay, R.id.list_contact, 0).performClick();
        sendWay.findViewById(R.id.tv_submit).performClick();
        // Submit closes publish at once, and the home screen shows the sending status before the
        // upload has run.
        assertTrue(publish.isFinishing());
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_publish_status).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_sending).getVisibility());
        settle();
        settle();
        assertEquals(View.GONE, home.findViewById(R.id.layout_publish_status).getVisibility());
        Map<String, Object> topic = Screens.backend().lastTopic();
        assertEquals("周末去爬山", topic.get("text"));
        assertEquals(1, ((List<?>) topic.get("images")).size());
        assertEquals(1, ((List<?>) topic.get("labels")).size());
        // The backend got the text, one image, one label and Bob's id as the only receiver.
        assertEquals(Collections.singletonList(Integer.valueOf(bob.getUser().getId())), topic.get("receivers"));
    }

    @Test
    public void failedVoiceTopicShowsTheErrorAndRetrySendsIt() throws Exception {
        Screens.signIn("13920000003", "Me");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HomeActivity home = launchHome();
        holdVoice(home, 4, 0);
        Activity publish = open(home);
        assertEquals(View.VISIBLE, publish.findViewById(R.id.layout_publish_voice).getVisibility());
        sendToRandomReaders(publish);
        // The test host's recorder writes no file, so the upload fails.
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_send_err).getVisibility());
        assertEquals("文件不存在", text(home.findViewById(R.id.layout_publish_status), R.id.tv_err_msg));
        // A small file with an AMR header is written where the pending topic expects its audio, so
        // the retry can find it.
        try (FileOutputStream out = new FileOutputStream(dm().getPublishVoice().getLocal_voice_url())) {
            out.write("#!AMR\n0123456789".getBytes());
        }
        home.findViewById(R.id.img_err_retry).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_sending).getVisibility());
        // While a topic is sending, a new tap is refused with a toast and opens nothing.
        tapVoice(home);
        assertEquals("你有话题正在发送请稍候再试", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.next(home));
        settle();
        settle();
        assertEquals(View.GONE, home.findViewById(R.id.layout_publish_status).getVisibility());
        Map<String, Object> topic = Screens.backend().lastTopic();
        // The sent topic is voice, category 2, with the 4 seconds held and random readers; the
        // pending entity is cleared once it is sent.
        assertEquals(2, topic.get("category"));
        assertEquals(4, topic.get("second"));
        assertEquals(true, topic.get("random"));
        assertTrue(String.valueOf(topic.get("voice")).endsWith(".amr"));
        assertNull(dm().getPublishVoice());
    }

    @Test
    public void failedVideoTopicCanBeDeleted() throws Exception {
        Screens.signIn("13920000004", "Me");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = launchHome();
        home.findViewById(R.id.img_to_camera).performClick();
        Activity publish = open(home);
        Intent record = Shadows.shadowOf(publish).getNextStartedActivityForResult().intent;
        // The recorder's answer names a video file that does not exist, with 5 seconds, so the
        // later upload fails.
        Intent shot = new Intent().putExtra(RecordActivity.EXTRA_VIDEO_PATH, new File(publish.getCacheDir(), "gone.mp4").getPath())
                .putExtra(RecordActivity.EXTRA_SECOND, 5);
        Shadows.shadowOf(publish).receiveResult(record, Activity.RESULT_OK, shot);
        assertEquals(View.VISIBLE, publish.findViewById(R.id.img_publish_video_thumb).getVisibility());
        // Kept to show below that the failed, deleted topic never reached the backend.
        Map<String, Object> before = Screens.backend().lastTopic();
        sendToRandomReaders(publish);
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_send_err).getVisibility());
        home.findViewById(R.id.img_err_delete).performClick();
        // Deleting the failed topic hides the status bar and clears the pending entity.
        assertEquals(View.GONE, home.findViewById(R.id.layout_publish_status).getVisibility());
        assertNull(dm().getPublishVoice());
        assertEquals(before, Screens.backend().lastTopic());
    }
}

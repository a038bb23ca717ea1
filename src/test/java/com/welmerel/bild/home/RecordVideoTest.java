/*
 * Drives the app's whole video path under Robolectric. A signed-in user with camera, storage and
 * audio permissions taps the camera icon on home and passes through the screen it opens to the
 * recorder. The user records about three seconds and stops, and the recorder's result goes back to
 * that screen, which previews and publishes the clip. The test supplies what the host lacks: a
 * back camera, a 480p camcorder profile, surface callbacks and the recorded file. It ends by
 * checking the topic the test backend stored last.
 */
package com.welmerel.bild.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.welmerel.bild.R;
import com.welmerel.bild.Screens;
import com.welmerel.bild.ui.main.home.HomeActivity;
import com.welmerel.bild.ui.recode.RecordActivity;

import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RecordVideoTest extends HomeBase {
    @Test
    public void shotVideoBecomesAVideoTopic() throws Exception {
        Screens.signIn("13920000021", "Me");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // The device's back camera and its 480p profile, which the test host has none of.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // A back camera mounted at 90 degrees is registered under id 0, the same id the 480p
        // profile below is added for.
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_480P, ShadowCamcorderProfile.createProfile(15, CamcorderProfile.QUALITY_480P,
                MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264, 2000000, 30, 720, 480,
                MediaRecorder.AudioEncoder.AAC, 96000, 44100, 1));
        HomeActivity home = launchHome();
        home.findViewById(R.id.img_to_camera).performClick();
        Activity publish = open(home);
        RecordActivity record = (RecordActivity) open(publish);
        ShadowSurfaceView.FakeSurfaceHolder surface =
                Shadows.shadowOf((SurfaceView) record.findViewById(R.id.sv_record_preview)).getFakeSurfaceHolder();
        // The fake holder creates no surface by itself, so every registered callback gets
        // surfaceCreated before the size change, which makes the preview portrait, 720 wide by
        // 1280 tall.
        for (SurfaceHolder.Callback c : surface.getCallbacks()) {
            c.surfaceCreated(surface);
        }
        surface.emitSurfaceChanged(0, 720, 1280);

        TextView button = record.findViewById(R.id.tv_record);
        button.performClick();
        assertEquals(record.getString(R.string.ui_record_stop), button.getText().toString());
        // 3.2 seconds of main-looper time pass while recording. The first five characters of the
        // timer read 00:03, and after the stop tap the result carries 3 whole seconds.
        ShadowLooper.idleMainLooper(3200, TimeUnit.MILLISECONDS);
        assertEquals("00:03", ((TextView) record.findViewById(R.id.tv_record_time)).getText().toString().substring(0, 5));
        button.performClick();
        assertTrue(record.isFinishing());
        Intent shot = Shadows.shadowOf(record).getResultIntent();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(record).getResultCode());
        assertEquals(3, shot.getIntExtra(RecordActivity.EXTRA_SECOND, 0));
        String path = shot.getStringExtra(RecordActivity.EXTRA_VIDEO_PATH);
        // The test host's recorder writes no file: put in what a device would have recorded.
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        // The request intent names RecordActivity, so the publish screen gets the result as the
        // answer to its recorder request.
        Shadows.shadowOf(publish).receiveResult(new Intent(publish, RecordActivity.class), Activity.RESULT_OK, shot);

        publish.findViewById(R.id.layout_publish_video).performClick();
        VideoView player = open(publish).findViewById(R.id.video_recode_play);
        assertEquals(path, Shadows.shadowOf(player).getVideoPath());

        PublishTest.sendToRandomReaders(publish);
        // Once publishing is done, the status strip on home is gone and the stored topic carries
        // the recorded second count.
        assertEquals(View.GONE, home.findViewById(R.id.layout_publish_status).getVisibility());
        Map<String, Object> topic = Screens.backend().lastTopic();
        assertEquals(3, topic.get("category"));
        assertEquals(3, topic.get("second"));
        assertTrue(String.valueOf(topic.get("video")).endsWith(".mp4"));
    }
}

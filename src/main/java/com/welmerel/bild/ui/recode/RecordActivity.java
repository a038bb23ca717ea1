/*
 * The surface callbacks drive the camera's lifetime: surfaceCreated opens the back camera and
 * starts the preview, and surfaceDestroyed stops any recording and releases the camera. The record
 * button toggles between startRecord and stopRecord, and the recorder borrows the unlocked camera
 * only while recording. mRecording is the shared guard that makes every stop path (button, time
 * cap, pause, surface loss, destroy) run at most once per recording, and mTick refreshes the timer
 * on the main thread while it is set.
 */
package com.welmerel.bild.ui.recode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.welmerel.bild.R;
import com.welmerel.bild.base.BaseActivity;
import com.welmerel.bild.util.ToastUtil;

import java.io.File;
import java.util.List;

/**
 * Records one short video from the back camera with MediaRecorder over a SurfaceView preview.
 * Stopping (or reaching MAX_SECONDS) returns RESULT_OK with the file path and the length in
 * seconds; closing returns RESULT_CANCELED.
 */
public class RecordActivity extends BaseActivity<RecorePresenter> implements IRecoreContract.View, SurfaceHolder.Callback {
    /**
     * Result extras: the absolute output path, and the length as whole seconds from 1 to
     * MAX_SECONDS.
     */
    public static final String EXTRA_VIDEO_PATH = "videoPath";
    public static final String EXTRA_SECOND = "second";
    /**
     * Hard cap enforced through MediaRecorder.setMaxDuration; it also clamps the returned seconds
     * and is printed as the limit in the timer.
     */
    private static final int MAX_SECONDS = 15;
    /**
     * Recordings shorter than this are thrown away even when the user stops them normally.
     */
    private static final long MIN_MILLIS = 1000;
    private static final int REQUEST_AUDIO = 1201;

    private SurfaceView svPreview;
    private TextView tvTime;
    private TextView tvRecord;
    private SurfaceHolder mHolder;
    private Camera mCamera;
    /**
     * The same index goes to Camera.open and to CamcorderProfile, so the chosen profile matches
     * the opened camera.
     */
    private int mCameraId;
    /**
     * Rotation in degrees written into the video through setOrientationHint, computed once in
     * openCamera.
     */
    private int mRecordOrientation;
    private MediaRecorder mRecorder;
    private boolean mRecording;
    private String mPath;
    private long mStartTime;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every 200 ms on the main looper; stopRecord and onDestroy remove it.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            showTime(SystemClock.elapsedRealtime() - mStartTime);
            mHandler.postDelayed(this, 200);
        }
    };

    public static void actionStartForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, RecordActivity.class), requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // Locked to portrait so the display rotation used in openCamera stays the same for the
        // whole session.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        svPreview = findViewById(R.id.sv_record_preview);
        tvTime = findViewById(R.id.tv_record_time);
        tvRecord = findViewById(R.id.tv_record);
        findViewById(R.id.iv_record_close).setOnClickListener(v -> finish());
        tvRecord.setOnClickListener(v -> {
            if (mRecording) {
                stopRecord(true);
            } else {
                startRecord();
            }
        });
        showTime(0);
        mHolder = svPreview.getHolder();
        // The camera is opened only once the surface exists, in surfaceCreated.
        mHolder.addCallback(this);
        // The camera permission is asked for by the caller; sound is recorded only if granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // The answer is not handled here; startRecord checks the permission again, so a later
            // grant takes effect on the next recording.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_AUDIO);
        }
    }

    /**
     * Splits milliseconds into minutes and seconds for both the elapsed time and the cap; 7300 ms
     * gives 0 and 7, and the cap gives 0 and 15.
     */
    private void showTime(long millis) {
        int s = (int) (millis / 1000);
        tvTime.setText(getString(R.string.ui_record_time, s / 60, s % 60, MAX_SECONDS / 60, MAX_SECONDS % 60));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The preview is not restarted before a camera is open, nor while recording, since the
        // recorder is using the camera then.
        if (mCamera == null || mRecording) {
            return;
        }
        try {
            mCamera.stopPreview();
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stopping comes before releasing: the recorder holds the camera and must be released and
        // the camera relocked first.
        stopRecord(false);
        releaseCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A recording never continues in the background; what was taken so far is discarded.
        stopRecord(false);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        stopRecord(false);
        releaseCamera();
        super.onDestroy();
    }

    /**
     * Opens at most once; a call while mCamera is set does nothing.
     */
    private void openCamera() {
        if (mCamera != null) {
            return;
        }
        // Falls back to camera 0 when no back-facing camera is found.
        mCameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                mCameraId = i;
                break;
            }
        }
        // Camera.open throws when the camera is busy or missing; in either case the screen closes
        // with a toast.
        try {
            mCamera = Camera.open(mCameraId);
        } catch (RuntimeException e) {
            mCamera = null;
        }
        if (mCamera == null) {
            ToastUtil.show("无法打开相机");
            finish();
            return;
        }
        // Re-reads the info for the chosen id, because the loop may have left info holding the
        // last camera it looked at.
        Camera.getCameraInfo(mCameraId, info);
        int degrees = 0;
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }
        int display;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // A front camera is mirrored, so the display angle is inverted: with sensor 270 and
            // rotation 0 the preview gets 90 and the file 270. A back camera with sensor 90 gives
            // 90 for both.
            display = (360 - (info.orientation + degrees) % 360) % 360;
            mRecordOrientation = (info.orientation + degrees) % 360;
        } else {
            display = (info.orientation - degrees + 360) % 360;
            mRecordOrientation = display;
        }
        mCamera.setDisplayOrientation(display);
        // Parameter failures are logged and ignored, and the preview still starts with the default
        // settings.
        try {
            Camera.Parameters params = mCamera.getParameters();
            List<String> focusModes = params.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            // Lets the camera tune the preview for video recording.
            params.setRecordingHint(true);
            mCamera.setParameters(params);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        try {
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failing stopPreview is swallowed so that release always runs.
     */
    private void releaseCamera() {
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Does nothing without an open camera; if any setup step fails, the file is deleted, a toast
     * is shown and mRecording stays false.
     */
    private void startRecord() {
        if (mCamera == null) {
            return;
        }
        mPath = mPresenter.newVideoPath();
        // Decided per recording; without the permission the file has no audio track.
        boolean withAudio = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        CamcorderProfile profile = CamcorderProfile.hasProfile(mCameraId, CamcorderProfile.QUALITY_480P)
                ? CamcorderProfile.get(mCameraId, CamcorderProfile.QUALITY_480P)
                : CamcorderProfile.get(mCameraId, CamcorderProfile.QUALITY_LOW);
        mRecorder = new MediaRecorder();
        try {
            // The camera must be unlocked before MediaRecorder can take it over; releaseRecorder
            // locks it again.
            mCamera.unlock();
            mRecorder.setCamera(mCamera);
            // Sources must be set before the output format or profile, which is why audio and
            // video sources come first.
            if (withAudio) {
                mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            }
            mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            if (withAudio) {
                mRecorder.setProfile(profile);
            } else {
                // setProfile also sets audio encoding, which fails without an audio source, so the
                // video fields are copied one by one instead.
                mRecorder.setOutputFormat(profile.fileFormat);
                mRecorder.setVideoFrameRate(profile.videoFrameRate);
                mRecorder.setVideoSize(profile.videoFrameWidth, profile.videoFrameHeight);
                mRecorder.setVideoEncodingBitRate(profile.videoBitRate);
                mRecorder.setVideoEncoder(profile.videoCodec);
            }
            mRecorder.setOrientationHint(mRecordOrientation);
            // The 15 s cap in milliseconds; when it is reached, the listener stops the recording
            // and keeps the file.
            mRecorder.setMaxDuration(MAX_SECONDS * 1000);
            mRecorder.setOnInfoListener((mr, what, extra) -> {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    stopRecord(true);
                }
            });
            mRecorder.setOutputFile(mPath);
            mRecorder.setPreviewDisplay(mHolder.getSurface());
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Releasing also relocks the camera, so the preview can continue and the user can try
            // recording again.
            releaseRecorder();
            new File(mPath).delete();
            ToastUtil.show("录制失败");
            return;
        }
        mRecording = true;
        mStartTime = SystemClock.elapsedRealtime();
        tvRecord.setText(R.string.ui_record_stop);
        mHandler.post(mTick);
    }

    /**
     * keep=true returns the file to the caller when at least MIN_MILLIS were recorded; otherwise,
     * or with keep=false, the file is deleted and the screen is ready to record again.
     */
    private void stopRecord(boolean keep) {
        if (!mRecording) {
            return;
        }
        // Cleared first so repeated calls, for example from onPause and then surfaceDestroyed,
        // return at the guard.
        mRecording = false;
        mHandler.removeCallbacks(mTick);
        long millis = SystemClock.elapsedRealtime() - mStartTime;
        boolean ok = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when no frame was written.
            ok = false;
        }
        releaseRecorder();
        // Keeps only a cleanly stopped recording of at least 1000 ms; 800 ms, or a stop that
        // threw, falls through to the delete.
        if (keep && ok && millis >= MIN_MILLIS) {
            Intent data = new Intent();
            data.putExtra(EXTRA_VIDEO_PATH, mPath);
            // Rounds to whole seconds and clamps to 1..15: 1499 ms gives 1, and 15600 ms gives 16,
            // clamped to 15.
            data.putExtra(EXTRA_SECOND, (int) Math.min(MAX_SECONDS, Math.max(1, Math.round(millis / 1000.0))));
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        // A discarded recording is always removed; the toast appears only when the user asked to
        // keep it.
        new File(mPath).delete();
        if (keep) {
            ToastUtil.show("录制时间太短");
        }
        tvRecord.setText(R.string.ui_record_start);
        showTime(0);
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            mRecorder.reset();
            mRecorder.release();
            mRecorder = null;
        }
        if (mCamera != null) {
            try {
                // Takes the camera back from the recorder; a lock failure is ignored.
                mCamera.lock();
            } catch (RuntimeException ignored) {
            }
        }
    }
}

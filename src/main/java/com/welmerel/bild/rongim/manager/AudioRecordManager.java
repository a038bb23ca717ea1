/*
 * Drives one MediaRecorder at a time behind a lazily created singleton. A main-thread Handler runs
 * the once-a-second tick and the delayed closing of the window. Every exit path goes through
 * stopRecorder, which releases the recorder and gives up audio focus. finish measures the length
 * with elapsedRealtime, so wall-clock changes do not alter it. It also clears file before
 * stopping, so a later destroyRecord cannot delete a clip that has already been posted.
 */
package com.welmerel.bild.rongim.manager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.welmerel.bild.model.event.EventAudioFile;

import java.io.File;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Hold-to-talk voice recording. startRecord records AMR to the cache dir and shows a small
 * window over the screen. willCancelRecord / continueRecord switch the "release to cancel" state.
 * stopRecord either drops the clip (cancel state, or shorter than a second) or posts an
 * EventAudioFile (path, whole seconds, toChat) on EventBus. At the maximum length the clip ends
 * and is posted by itself.
 */
public class AudioRecordManager {
    /**
     * Given in seconds; it is also the upper clamp on the posted duration and the point at which
     * tick ends the clip.
     */
    private static final int MAX_VOICE_DURATION = 60;
    /**
     * Anything shorter is deleted, and the window shows a too-short notice instead of posting.
     */
    private static final long MIN_RECORD_MS = 1000;
    /** The last seconds before the maximum are counted down in the window. */
    private static final int COUNTDOWN_SECONDS = 10;

    private static AudioRecordManager instance;
    /**
     * Uses the main looper, so tick and dismiss touch the window views on the UI thread wherever
     * they were posted from.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private boolean toChat;
    private boolean cancelState;
    private AudioManager audioManager;
    private PopupWindow popup;
    private TextView timerText;
    private TextView stateText;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) return;
            // Counts from startTime rather than from the number of ticks, so drift in postDelayed
            // does not add up; after 50.4 s, 50400 / 1000 = 50, so left is 10.
            int left = MAX_VOICE_DURATION - (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
            if (left <= 0) {
                finish();
                return;
            }
            // The countdown stays hidden in the cancel state; the first tick after continueRecord
            // shows it again.
            if (left <= COUNTDOWN_SECONDS && !cancelState) {
                timerText.setText(String.format(Locale.getDefault(), "还可以说 %d 秒", left));
                timerText.setVisibility(View.VISIBLE);
            }
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Kept in a field so that destroyRecord can remove a pending dismiss. Otherwise a too-short
     * notice from an earlier press could close a new recording's window 800 ms later.
     */
    private final Runnable dismiss = this::dismissWindow;

    /** A call or another app taking the audio for good drops the recording. */
    private final AudioManager.OnAudioFocusChangeListener focusListener = change -> {
        if (change == AudioManager.AUDIOFOCUS_LOSS) destroyRecord();
    };

    public static synchronized AudioRecordManager getInstance() {
        if (instance == null) {
            instance = new AudioRecordManager();
        }
        return instance;
    }

    /** Longest voice clip, in seconds. */
    public int getMaxVoiceDuration() {
        return MAX_VOICE_DURATION;
    }

    /**
     * rootView: a view of the screen to show the recording window on. toChat is handed on in the
     * EventAudioFile so subscribers can tell a chat voice message from a voice post.
     */
    public void startRecord(View rootView, boolean toChat) {
        // Drops any recording still running and deletes its file, so at most one recorder exists.
        destroyRecord();
        Context context = rootView.getContext();
        this.toChat = toChat;
        File dir = new File(context.getCacheDir(), "voice");
        dir.mkdirs();
        file = new File(dir, "voice_" + System.currentTimeMillis() + ".amr");
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Focus is requested before the recorder starts, and stopRecorder abandons it on every
        // exit.
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(8000);
            recorder.setAudioEncodingBitRate(7950);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // recorder is already set, so this call releases it, abandons focus and deletes any
            // partial file.
            destroyRecord();
            Toast.makeText(context, "录音失败，请检查麦克风权限", Toast.LENGTH_SHORT).show();
            return;
        }
        // Timing starts only after start() has succeeded, so setup time does not count toward the
        // minimum or maximum.
        startTime = SystemClock.elapsedRealtime();
        cancelState = false;
        showWindow(rootView);
        // The first tick comes one second in, and it reposts itself until finish or destroyRecord
        // removes it.
        handler.postDelayed(tick, 1000);
    }

    /** The finger moved up: releasing now drops the clip. */
    public void willCancelRecord() {
        if (recorder == null) return;
        cancelState = true;
        timerText.setVisibility(View.GONE);
        stateText.setText("松开手指，取消发送");
        stateText.setBackgroundColor(0xFFE0514D);
    }

    /** The finger came back down: releasing sends again. */
    public void continueRecord() {
        if (recorder == null) return;
        cancelState = false;
        stateText.setText("手指上滑，取消发送");
        stateText.setBackgroundColor(Color.TRANSPARENT);
    }

    /** The finger was released. */
    public void stopRecord() {
        if (recorder == null) return;
        if (cancelState) {
            destroyRecord();
        } else {
            finish();
        }
    }

    /** Stops and drops any recording; nothing is posted. */
    public void destroyRecord() {
        handler.removeCallbacks(tick);
        handler.removeCallbacks(dismiss);
        boolean hadRecorder = stopRecorder();
        // Deletes the file only when a recorder was running; after finish, file is already null,
        // so a posted clip is kept.
        if (hadRecorder && file != null) file.delete();
        file = null;
        dismissWindow();
    }

    private void finish() {
        handler.removeCallbacks(tick);
        long millis = SystemClock.elapsedRealtime() - startTime;
        final File recorded = file;
        file = null;
        boolean stopped = stopRecorder();
        // A failed stop means there is no usable data, so the clip is discarded even when it is
        // long enough; for example, a stop that throws 1.2 s in still shows the too-short notice.
        if (!stopped || millis < MIN_RECORD_MS) {
            if (recorded != null) recorded.delete();
            if (popup != null) {
                timerText.setVisibility(View.GONE);
                stateText.setText("录音时间太短");
                stateText.setBackgroundColor(Color.TRANSPARENT);
                // The window stays up for 800 ms so the notice can be read, and then the dismiss
                // runnable closes it.
                handler.postDelayed(dismiss, 800);
            }
            return;
        }
        dismissWindow();
        // Rounds to the nearest second, with a minimum of 1 and a maximum of 60. For example, 1499
        // ms gives 1 and 1500 ms gives 2, while a maximum-length clip ended at 60700 ms gives 61,
        // which is clamped to 60.
        int seconds = (int) Math.min(MAX_VOICE_DURATION, Math.max(1, (millis + 500) / 1000));
        EventBus.getDefault().post(new EventAudioFile(recorded.getAbsolutePath(), seconds, toChat));
    }

    /** Returns true if a recording was stopped cleanly. */
    private boolean stopRecorder() {
        if (recorder == null) return false;
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false; // stop() right after start() has no data
        }
        // Released even when stop failed, so the microphone is not left held by a stopped
        // recorder.
        recorder.release();
        recorder = null;
        if (audioManager != null) audioManager.abandonAudioFocus(focusListener);
        return ok;
    }

    private void showWindow(View rootView) {
        Context context = rootView.getContext();
        // Sizes are in dp scaled by density; with density 3, a padding of 16 becomes 48 px and the
        // 64 icon becomes 192 px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (16 * density);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xB3000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        ImageView mic = new ImageView(context);
        mic.setImageResource(android.R.drawable.ic_btn_speak_now);
        layout.addView(mic, new LinearLayout.LayoutParams((int) (64 * density), (int) (64 * density)));
        timerText = new TextView(context);
        timerText.setTextColor(Color.WHITE);
        timerText.setVisibility(View.GONE);
        layout.addView(timerText);
        stateText = new TextView(context);
        stateText.setTextColor(Color.WHITE);
        stateText.setText("手指上滑，取消发送");
        stateText.setPadding(padding / 2, padding / 4, padding / 2, padding / 4);
        layout.addView(stateText);
        popup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Shown only if rootView is attached to a window; otherwise the popup exists but stays
        // hidden, and dismissWindow just drops it.
        if (rootView.getWindowToken() != null) {
            popup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        }
    }

    private void dismissWindow() {
        if (popup != null) {
            if (popup.isShowing()) popup.dismiss();
            popup = null;
        }
    }
}

/*
 * Plays the path or URL passed through actionStart in a VideoView with the stock MediaController,
 * and keeps the playback position across pause and resume. mPosition is written in onPause and
 * read both in onResume and in the prepared callback, so a video that prepares again continues
 * where it stopped. onDestroy ends playback.
 */
package com.welmerel.bild.ui.play;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.welmerel.bild.R;
import com.welmerel.bild.util.ToastUtil;

/**
 * Full-screen player for one video, given as a URL or a local file path. Playback starts as soon
 * as the video is prepared; a spinner shows until then.
 */
public class RecodePlayActivity extends AppCompatActivity {
    private static final String EXTRA_URL = "url";
    private VideoView videoView;
    private ProgressBar progressBar;
    /**
     * Milliseconds played when the screen last paused. It stays 0 until the first pause, which
     * keeps onResume from starting playback before the video is prepared.
     */
    private int mPosition;

    public static void actionStart(Context context, String url) {
        Intent intent = new Intent(context, RecodePlayActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recode_play);
        videoView = findViewById(R.id.video_recode_play);
        progressBar = findViewById(R.id.progress_recode_play);
        findViewById(R.id.iv_recode_play_close).setOnClickListener(v -> finish());
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without a path there is nothing to play, so the screen closes before any player is set
        // up.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setOnPreparedListener(mp -> {
            progressBar.setVisibility(View.GONE);
            // After a pause at, say, 12000 ms, a new preparation continues from 12 s rather than
            // from the start.
            if (mPosition > 0) {
                videoView.seekTo(mPosition);
            }
            videoView.start();
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            progressBar.setVisibility(View.GONE);
            ToastUtil.show("视频播放失败");
            // Returning true marks the error as handled, so VideoView shows no dialog of its own
            // and does not call a completion listener.
            return true;
        });
        videoView.setVideoPath(url);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            // The position is read before pausing so that onResume can seek back to it.
            mPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null && mPosition > 0) {
            videoView.seekTo(mPosition);
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            // Releases the player while the view still exists.
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}

/*
 * Wraps one MediaPlayer behind a lazily created singleton. startPlay stops any current clip, takes
 * transient audio focus and prepares the new source asynchronously; the prepared callback then
 * starts playback and reports onStart. Completion, an error, a failed setDataSource and a loss of
 * focus all end in release(), which frees the player, clears the URI and listener, and gives focus
 * back. The listener is read before release, so it can start another clip from its own callback
 * without that new clip being torn down.
 */
package com.welmerel.bild.rongim.manager;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Plays one voice clip at a time (a local file or a URL). Starting another clip stops the current
 * one, which gets onStop. isPlaying() is true from startPlay until the clip ends or is stopped.
 */
public class AudioPlayManager {
    private static AudioPlayManager instance;
    private MediaPlayer mediaPlayer;
    private Uri playingUri;
    private IAudioPlayListener listener;
    private AudioManager audioManager;
    /** Another app taking the audio for good stops the clip. */
    private final AudioManager.OnAudioFocusChangeListener focusListener = change -> {
        if (change == AudioManager.AUDIOFOCUS_LOSS) stopPlay();
    };

    public static synchronized AudioPlayManager getInstance() {
        if (instance == null) {
            instance = new AudioPlayManager();
        }
        return instance;
    }

    public void startPlay(Context context, final Uri uri, IAudioPlayListener playListener) {
        if (context == null || uri == null) {
            return;
        }
        // The old clip's listener gets onStop here, before the new player and listener are put in
        // place.
        stopPlay();
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        playingUri = uri;
        listener = playListener;
        player.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        player.setOnPreparedListener(mp -> {
            // Callbacks from a player that has since been replaced are ignored, so they cannot
            // start or report a stale clip.
            if (mediaPlayer != player) return;
            mp.start();
            if (listener != null) listener.onStart(uri);
        });
        player.setOnCompletionListener(mp -> {
            if (mediaPlayer != player) return;
            IAudioPlayListener l = listener;
            release();
            if (l != null) l.onComplete(uri);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mediaPlayer == player) stopPlay();
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            player.setDataSource(context.getApplicationContext(), uri);
            player.prepareAsync();
        } catch (Exception e) {
            // If the source cannot be set or prepared, the new listener gets onStop at once.
            stopPlay();
        }
    }

    /** Stops the clip that is playing; its listener gets onStop. */
    public void stopPlay() {
        if (mediaPlayer == null) {
            return;
        }
        // These are kept before release() clears them, so onStop still gets the listener and URI
        // of the clip that stopped.
        IAudioPlayListener l = listener;
        Uri uri = playingUri;
        try {
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
        } catch (IllegalStateException ignored) {
        }
        release();
        if (l != null) l.onStop(uri);
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        playingUri = null;
        listener = null;
        if (audioManager != null) {
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    /**
     * This is true while preparing as well, because mediaPlayer is set as soon as startPlay runs.
     */
    public boolean isPlaying() {
        return mediaPlayer != null;
    }

    /** The URI of the clip being played, or null. */
    public Uri getPlayingUri() {
        return playingUri;
    }

    /** No call is going on: recording and playback may use the audio. */
    public boolean isInNormalMode(Context context) {
        return mode(context) == AudioManager.MODE_NORMAL;
    }

    /** A voice call (VoIP) holds the audio. */
    public boolean isInVOIPMode(Context context) {
        return mode(context) == AudioManager.MODE_IN_COMMUNICATION;
    }

    private static int mode(Context context) {
        AudioManager manager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // A missing audio service is treated as MODE_NORMAL.
        return manager == null ? AudioManager.MODE_NORMAL : manager.getMode();
    }
}

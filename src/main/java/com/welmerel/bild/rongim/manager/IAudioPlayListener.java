/*
 * Receives AudioPlayManager events; a clip that has started ends with either onStop or onComplete,
 * never both.
 */
package com.welmerel.bild.rongim.manager;

import android.net.Uri;

/** Playback events of AudioPlayManager, each with the URI being played. */
public interface IAudioPlayListener {
    void onStart(Uri uri);

    /** Playback was stopped before the end, or could not start. */
    void onStop(Uri uri);

    void onComplete(Uri uri);
}

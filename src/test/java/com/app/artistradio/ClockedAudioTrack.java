/*
 * Moves the playback head with SystemClock uptime instead of with writes. play records a start
 * time, native_pause adds the running span to a total, and getPlaybackHeadPosition converts
 * elapsed time to frames, capped by what was written.
 */
package com.app.artistradio;

import android.media.AudioTrack;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

/** Host part: Robolectric's AudioTrack plays every written frame at once; this one plays them by the clock. */
@Implements(AudioTrack.class)
public class ClockedAudioTrack extends ShadowAudioTrack {
    @RealObject
    private AudioTrack track;
    /**
     * Milliseconds played in earlier runs; startedAt is -1 while not playing.
     */
    private long playedMs;
    private long startedAt = -1;

    @Override
    @Implementation
    protected void play() {
        super.play();
        // Calling play again while running keeps the first start time.
        if (startedAt < 0) startedAt = SystemClock.uptimeMillis();
    }

    @Implementation
    protected void native_pause() {
        if (startedAt >= 0) playedMs += SystemClock.uptimeMillis() - startedAt;
        startedAt = -1;
    }

    @Override
    @Implementation
    protected int getPlaybackHeadPosition() {
        long ms = playedMs + (startedAt >= 0 ? SystemClock.uptimeMillis() - startedAt : 0);
        // Frames are elapsed ms times the sample rate over 1000, so 500 ms at 44100 Hz gives
        // 22050, unless fewer frames were written.
        return (int) Math.min(super.getPlaybackHeadPosition(), ms * track.getSampleRate() / 1000);
    }
}

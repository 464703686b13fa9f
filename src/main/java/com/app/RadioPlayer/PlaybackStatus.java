/*
 * String constants for playback states and user commands. Code compares them with equals:
 * MediaNotificationManager checks PAUSED to choose the play or pause button, and RadioManager
 * posts status strings.
 */
package com.app.RadioPlayer;

public class PlaybackStatus {

    public static final String LOADING = "PlaybackStatus_LOADING";
    public static final String PLAYING = "PlaybackStatus_PLAYING";
    public static final String PAUSED = "PlaybackStatus_PAUSED";
    public static final String STOPPED = "PlaybackStatus_STOPPED";
    public static final String ERROR = "PlaybackStatus_ERROR";
    public static final String IDLE = "PlaybackStatus_IDLE";
    public static final String CLICK = "PlaybackStatus_CLICK";
    public static final String NEXT = "PlaybackStatus_NEXT";
    public static final String PRE = "PlaybackStatus_PRE";

}

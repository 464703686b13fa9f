/*
 * Runs one ExoPlayer for station streams and turns its state into PlaybackStatus strings. Callers
 * bound through LocalBinder call playOrPause with a URL and the current station list, and
 * notification buttons arrive as actions in onStartCommand. Each change of player state or
 * play-when-ready goes through updateStatus, which maps the pair to a status. setStatus then posts
 * real changes on EventBus and shows or removes the notification. nextSong and previousSong step
 * through the list given to playOrPause, and stream titles from ICY metadata are broadcast as they
 * arrive.
 */
package com.app.RadioPlayer;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.format.DateUtils;

import com.app.AppConstant.AppConstant;
import com.app.Model.RadioModel;
import com.app.UtilityClass.SharedPreferenceUtils;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Plays one station URL at a time and reports its state as PlaybackStatus strings on EventBus.
 * RadioManager binds to it; the notification buttons reach it through onStartCommand.
 */
public class RadioService extends Service implements Player.Listener {

    /**
     * The binder returns this very instance, so bound callers must run in the same process.
     */
    private final IBinder iBinder = new LocalBinder();
    private SimpleExoPlayer exoPlayer;
    private ProgressiveMediaSource.Factory mediaSourceFactory;
    private MediaSessionCompat mediaSession;
    private MediaNotificationManager notificationManager;
    /**
     * Replaced on each playOrPause call and null before the first one, in which case next and
     * previous do nothing.
     */
    private ArrayList<RadioModel> listRadio;
    /**
     * Last status posted. It starts as IDLE, so a first IDLE from updateStatus is not posted.
     */
    private String status = PlaybackStatus.IDLE;
    /**
     * URL of the loaded stream; playPlayer does nothing while it is null.
     */
    private String streamUrl;
    private String streamTitle = "";
    private String tabName = "";

    public class LocalBinder extends Binder {
        public RadioService getService() {
            return RadioService.this;
        }
    }

    /**
     * Starts the service through the given context, so it also works on an instance that was
     * created with new and never attached.
     */
    public void enqueueWork(Context context, Intent work) {
        context.startService(work);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        exoPlayer = new SimpleExoPlayer.Builder(this).build();
        exoPlayer.addListener(this);
        // Each station URL becomes a progressive media source, read through the default data
        // source.
        mediaSourceFactory = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(this));
        mediaSession = new MediaSessionCompat(this, "RadioService");
        mediaSession.setActive(true);
        notificationManager = new MediaNotificationManager(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return iBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The actions come from the notification buttons built in MediaNotificationManager.
        String action = intent == null || intent.getAction() == null ? "" : intent.getAction();
        switch (action) {
            case "com.radioapp.radio.player.ACTION_PAUSE": pausePlayer(); break;
            case "com.radioapp.radio.player.ACTION_PLAY": playPlayer(); break;
            case "com.radioapp.radio.player.ACTION_STOP": stopServices(); break;
            case "com.radioapp.radio.player.ACTION_PRE": previousSong(); break;
            case "com.radioapp.radio.player.ACTION_NEXT": nextSong(); break;
        }
        // START_NOT_STICKY: if the system kills the service, it is not recreated on its own with a
        // null intent.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        exoPlayer.release();
        mediaSession.release();
        super.onDestroy();
    }

    public MediaSessionCompat getMediaSession() {
        return mediaSession;
    }

    /**
     * The same URL toggles pause and resume while the player holds it; any other URL replaces it.
     */
    public void playOrPause(String url, ArrayList<RadioModel> list) {
        listRadio = list;
        // The toggle applies only while the player holds this URL in a live state. Once the player
        // is idle or ended, the same URL is loaded again from the start.
        if (url.equals(streamUrl) && exoPlayer.getPlaybackState() != Player.STATE_IDLE
                && exoPlayer.getPlaybackState() != Player.STATE_ENDED) {
            if (isPlaying()) {
                pausePlayer();
            } else {
                playPlayer();
            }
        } else {
            play(url);
        }
    }

    private void play(String url) {
        streamUrl = url;
        // The previous stream's ICY title is cleared so that it is not shown for the new station.
        streamTitle = "";
        // Stopping first resets the player before the new source is set. CLICK is posted before
        // any status change that the new stream causes.
        exoPlayer.stop();
        EventBus.getDefault().post(PlaybackStatus.CLICK);
        exoPlayer.setMediaSource(mediaSourceFactory.createMediaSource(MediaItem.fromUri(url)));
        // Set before prepare, so buffering reports LOADING and never a passing PAUSED.
        exoPlayer.setPlayWhenReady(true);
        exoPlayer.prepare();
    }

    /**
     * Resumes; a stopped, failed or finished stream is prepared again from its URL.
     */
    public void playPlayer() {
        if (streamUrl == null) {
            return;
        }
        int state = exoPlayer.getPlaybackState();
        // After a stop, a failure or the end of the stream, the player is idle or ended, and only
        // preparing it again restarts playback.
        if (state == Player.STATE_IDLE || state == Player.STATE_ENDED) {
            play(streamUrl);
        } else {
            exoPlayer.setPlayWhenReady(true);
        }
    }

    public void pausePlayer() {
        exoPlayer.setPlayWhenReady(false);
    }

    public void stopServices() {
        exoPlayer.stop();
        notificationManager.cancelNotify();
        stopSelf();
        // updateStatus would map the stopped player's idle state to IDLE or ERROR, so STOPPED is
        // set explicitly here.
        setStatus(PlaybackStatus.STOPPED);
    }

    public void nextSong() {
        step(1);
    }

    public void previousSong() {
        step(-1);
    }

    /**
     * Moves from the current URL's index by delta, wrapping at both ends, and stores the station
     * in the same RADIO_* preferences a tap on the list writes.
     */
    private void step(int delta) {
        if (listRadio == null || listRadio.isEmpty()) {
            return;
        }
        int size = listRadio.size();
        int idx = -1;
        for (int i = 0; i < size; i++) {
            if (listRadio.get(i).getRadioURL() != null && listRadio.get(i).getRadioURL().equals(streamUrl)) {
                idx = i;
                break;
            }
        }
        // With 5 stations and the current URL at index 4, next gives (4+1+5)%5 = 0, and previous
        // from index 0 gives (0-1+5)%5 = 4; adding size keeps the sum non-negative. If the URL is
        // not in the list, next starts at 0 and previous at the last entry.
        idx = idx == -1 ? (delta > 0 ? 0 : size - 1) : (idx + delta + size) % size;
        RadioModel model = listRadio.get(idx);
        SharedPreferenceUtils prefs = SharedPreferenceUtils.getInstance(this);
        prefs.setValue(AppConstant.RADIO_URL, model.getRadioURL());
        prefs.setValue(AppConstant.RADIO_NAME_LOGO, model.getLogoImg());
        prefs.setValue(AppConstant.RADIO_NAME, model.getRadioName());
        prefs.setValue(AppConstant.RADIO_BITRATE, model.getBitrate());
        prefs.setValue(AppConstant.RADIO_TYPE, "R");
        prefs.setValue(AppConstant.POSITION, idx);
        play(model.getRadioURL());
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        updateStatus();
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        updateStatus();
    }

    @Override
    public void onMetadata(Metadata metadata) {
        for (int i = 0; i < metadata.length(); i++) {
            // Only ICY entries that carry a title count. Each one replaces streamTitle and is
            // broadcast as action_stream_title with the stream_title extra.
            if (metadata.get(i) instanceof IcyInfo && ((IcyInfo) metadata.get(i)).title != null) {
                streamTitle = ((IcyInfo) metadata.get(i)).title;
                sendBroadcast(new Intent("action_stream_title").putExtra("stream_title", streamTitle));
            }
        }
    }

    private void updateStatus() {
        int state = exoPlayer.getPlaybackState();
        // Buffering or ready with playWhenReady off gives PAUSED. With it on, READY gives PLAYING
        // and BUFFERING gives LOADING. ENDED gives STOPPED. IDLE gives ERROR when the player holds
        // an error, otherwise IDLE.
        if (state == Player.STATE_BUFFERING || state == Player.STATE_READY) {
            if (!exoPlayer.getPlayWhenReady()) {
                setStatus(PlaybackStatus.PAUSED);
            } else {
                setStatus(state == Player.STATE_READY ? PlaybackStatus.PLAYING : PlaybackStatus.LOADING);
            }
        } else if (state == Player.STATE_ENDED) {
            setStatus(PlaybackStatus.STOPPED);
        } else {
            setStatus(exoPlayer.getPlayerError() != null ? PlaybackStatus.ERROR : PlaybackStatus.IDLE);
        }
    }

    /**
     * Posts only real changes, so one failure gives one ERROR. PLAYING and PAUSED repost the
     * notification; STOPPED and ERROR remove it.
     */
    private void setStatus(String newStatus) {
        if (newStatus.equals(status)) {
            return;
        }
        status = newStatus;
        EventBus.getDefault().post(newStatus);
        if (newStatus.equals(PlaybackStatus.PLAYING) || newStatus.equals(PlaybackStatus.PAUSED)) {
            SharedPreferenceUtils prefs = SharedPreferenceUtils.getInstance(this);
            // The notification's name and image come from the stored RADIO_NAME and
            // RADIO_NAME_LOGO, not from the playing URL, so they show whatever station step or a
            // list tap saved last.
            notificationManager.startNotify(newStatus, prefs.getStringValue(AppConstant.RADIO_NAME, ""),
                    prefs.getStringValue(AppConstant.RADIO_NAME_LOGO, ""));
        } else if (newStatus.equals(PlaybackStatus.STOPPED) || newStatus.equals(PlaybackStatus.ERROR)) {
            notificationManager.cancelNotify();
        }
    }

    public String getStatus() {
        return status;
    }

    public boolean isPlaying() {
        // LOADING counts as playing, so playOrPause pauses a stream that is still buffering.
        return status.equals(PlaybackStatus.PLAYING) || status.equals(PlaybackStatus.LOADING);
    }

    public boolean getPlayingStatus() {
        // Unlike isPlaying, this reads the player directly. It is true whenever play is requested
        // and the player is not idle, including while buffering or after the stream ended.
        return exoPlayer.getPlayWhenReady() && exoPlayer.getPlaybackState() != Player.STATE_IDLE;
    }

    public Format getAudioFormate() {
        return exoPlayer.getAudioFormat();
    }

    public String getCurrentTime() {
        // The position in milliseconds is cut to whole seconds: 125400 ms gives 125 s, formatted
        // as 2:05.
        return DateUtils.formatElapsedTime(exoPlayer.getCurrentPosition() / 1000);
    }

    /**
     * tabName is only stored here for callers; the service itself never reads it.
     */
    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public ArrayList<RadioModel> getListRadio() {
        return listRadio;
    }

    public String getStreamTitle() {
        return streamTitle;
    }
}

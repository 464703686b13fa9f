/*
 * Drives playback through RadioService from station taps, panel buttons, notification actions, the
 * sleep timer and the close button. Each test builds one RadioActivity after Host's setup and
 * subscribes itself to the default EventBus. Every String status posted is appended to events, and
 * the assertions read that list. The helper play() stands in for a running device loop: it
 * advances the paused main looper's clock and steps the sliding panel until a condition holds or
 * the wall-clock budget ends.
 */
package com.app.artistradio;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.Fragmenet.ManKaRadio;
import com.app.Fragmenet.Setting;
import com.app.RadioPlayer.PlaybackStatus;
import com.app.RadioPlayer.RadioManager;
import com.app.RadioPlayer.RadioService;
import com.app.UtilityClass.SharedPreferenceUtils;
import com.lantouzi.wheelview.WheelView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ClockedAudioTrack.class)
public class PlaybackTest {
    private RadioService service;
    private RadioActivity activity;
    /**
     * Every String posted on the default EventBus while this test is registered, in posting order.
     * send() clears it, so after an action it holds only the statuses that action caused.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Host.resetEventBus();
        Host.startServer();
        service = Host.registerRadioService();
        activity = Robolectric.buildActivity(RadioActivity.class).setup().get();
        // Registering comes after resetEventBus and after the activity is set up, so statuses
        // posted during activity setup are not in events.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(String status) {
        events.add(status);
    }

    /** ExoPlayer waits on the frozen Robolectric clock: advance it, and run the panel's slide frames (nothing draws here). */
    private boolean play(BooleanSupplier done, long seconds) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds);
        while (System.nanoTime() < end) {
            // Unlike Host.idleUntil, each turn moves the looper clock 20 ms forward, so delayed
            // posts become due. Each turn sleeps at least 10 ms, so a 30 s budget allows at most
            // about 3000 turns, about 60 s of looper time.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            ((SlidingUpPanelLayout) activity.findViewById(R.id.slideMain)).computeScroll();
            if (done.getAsBoolean()) return true;
            Thread.sleep(10);
        }
        return false;
    }

    private boolean panelIs(PanelState state) {
        return ((SlidingUpPanelLayout) activity.findViewById(R.id.slideMain)).getPanelState() == state;
    }

    private boolean playingWithNotification() {
        // All three must hold: PLAYING was posted, the service has a foreground notification, and
        // the panel has reached COLLAPSED.
        return events.contains(PlaybackStatus.PLAYING) && shadowOf(service).getLastForegroundNotification() != null
                && panelIs(PanelState.COLLAPSED);
    }

    private String pref(String key) {
        return SharedPreferenceUtils.getInstance(activity).getStringValue(key, "");
    }

    private void tapStation(int position) throws Exception {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and the
        // click then throws a NullPointerException.
        StationListTest.shownList(activity, 6).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private int iconOf(int id) {
        // Robolectric records the resource a drawable was created from, or -1 when it came from
        // elsewhere, such as a bitmap loaded over the network.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private String lastEvent() {
        // An empty list makes get(-1) throw IndexOutOfBoundsException, not return null.
        return events.get(events.size() - 1);
    }

    @Test
    public void tapPlaysStationWithTitleInPanelNotificationAndRecentsAndPauseResumes() throws Exception {
        tapStation(4); // Live Mix Radio, a stream with ICY metadata
        // The tap stores the stream URL under RADIO_URL and the station name under RADIO_IMG, as
        // the next assert shows.
        assertEquals("https://radio-data.example/audio/icy.wav", pref("RADIO_URL"));
        assertEquals("Live Mix Radio", pref("RADIO_IMG"));
        assertTrue(play(this::playingWithNotification, 30));
        assertTrue(events.indexOf(PlaybackStatus.LOADING) < events.indexOf(PlaybackStatus.PLAYING));
        assertEquals("Live Mix Radio", text(R.id.songs_title));
        assertTrue(Host.idleUntil(() -> ((ImageView) activity.findViewById(R.id.songs_cover_one)).getDrawable() != null, 10));
        // -1 means the cover came from a loaded image, not from a drawable resource.
        assertEquals(-1, iconOf(R.id.songs_cover_one)); // the logo, not the error icon
        assertEquals(R.drawable.round_pause_black_48dp, iconOf(R.id.play_button));
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Live Mix Radio", notification.extras.getString(Notification.EXTRA_TITLE));
        // The four actions are used by index in send(): 0 previous, 1 pause or play, 2 next, 3
        // stop.
        assertEquals(4, notification.actions.length);
        TextView name = activity.getFragmentManager().findFragmentById(R.id.fragment_container).getView().findViewById(R.id.name);
        // The name view changes to "Live Artist - Live Song" only as looper time passes, so play()
        // keeps advancing the clock until it does.
        assertTrue(play(() -> name.getText().toString().equals("Live Artist - Live Song"), 30));

        click(R.id.play_button);
        assertTrue(play(() -> lastEvent().equals(PlaybackStatus.PAUSED), 10));
        assertEquals(R.drawable.round_play_arrow_black_48dp, iconOf(R.id.play_button));
        // Pause goes through play_button and resume through play_button_main, so both controls are
        // covered.
        click(R.id.play_button_main);
        assertTrue(play(() -> lastEvent().equals(PlaybackStatus.PLAYING), 10));

        RecyclerView tabs = activity.findViewById(R.id.secondary_tab_rv);
        tabs.measure(0, 0);
        // A 3000 px wide strip lays out enough tabs for position 2 to have a view holder.
        tabs.layout(0, 0, 3000, 200);
        tabs.findViewHolderForAdapterPosition(2).itemView.performClick(); // Recently Played
        assertEquals(List.of("Live Mix Radio"), StationListTest.names(StationListTest.shownList(activity, 1)));
    }

    @Test
    public void notificationActionsPauseResumeStepAndStop() throws Exception {
        tapStation(0);
        assertTrue(play(this::playingWithNotification, 30));
        send(1, "ACTION_PAUSE", PlaybackStatus.PAUSED);
        send(1, "ACTION_PLAY", PlaybackStatus.PLAYING);
        send(2, "ACTION_NEXT", PlaybackStatus.PLAYING);
        assertEquals("Bhakti Sagar", pref("RADIO_IMG"));
        send(0, "ACTION_PRE", PlaybackStatus.PLAYING);
        assertEquals("Desi Beats FM", pref("RADIO_IMG"));
        // Each send call waits for a fresh notification, except STOP. After STOP the service
        // leaves the foreground and stops itself, and the panel then hides.
        send(3, "ACTION_STOP", PlaybackStatus.STOPPED);
        assertTrue(shadowOf(service).isForegroundStopped() && shadowOf(service).isStoppedBySelf());
        assertTrue(play(() -> panelIs(PanelState.HIDDEN), 5));
    }

    /** Delivers the current notification's action (Robolectric records started services without running them). */
    private void send(int action, String expectedAction, String expectedStatus) throws Exception {
        Notification notification = shadowOf(service).getLastForegroundNotification();
        Intent intent = shadowOf(notification.actions[action].actionIntent).getSavedIntent();
        // The action string is the prefix "com.radioapp.radio.player." followed by the name, for
        // example com.radioapp.radio.player.ACTION_PAUSE.
        assertEquals("com.radioapp.radio.player." + expectedAction, intent.getAction());
        events.clear();
        service.onStartCommand(intent, 0, 1);
        // Before a non-stop status counts, the last foreground notification must be a different
        // object from the one the action came from. A status alone could be left over from before
        // the rebuild.
        assertTrue(expectedAction, play(() -> lastEvent().equals(expectedStatus) && (expectedStatus.equals(PlaybackStatus.STOPPED)
                || shadowOf(service).getLastForegroundNotification() != notification), 30));
    }

    @Test
    public void nextAndPreviousWrapAtTheEndsOfTheServiceList() throws Exception {
        tapStation(0);
        // There are six stations. Previous from index 0 wraps to index 5, Silent Signal, and next
        // from index 5 wraps back to index 0.
        click(R.id.preL);
        assertEquals("Silent Signal", text(R.id.songs_title)); // shown from the RADIO_* prefs the step saved
        click(R.id.nextL);
        assertEquals("Desi Beats FM", text(R.id.songs_title));

        ManKaRadio main = (ManKaRadio) activity.getFragmentManager().findFragmentById(R.id.fragment_container);
        // Calling nextRadio straight on the fragment steps from index 0, after the wrap back, to
        // index 1. After tapping index 3 it steps to index 4.
        main.nextRadio();
        assertEquals("Bhakti Sagar", pref("RADIO_IMG"));
        tapStation(3);
        main.nextRadio(); // steps from the tapped station
        assertEquals("Live Mix Radio", pref("RADIO_IMG"));
    }

    /** A manager counts as bound from the service's connection until it unbinds, not from its bind request. */
    @Test
    public void radioManagerIsBoundOnlyWhileConnected() {
        RadioManager manager = RadioManager.with(activity.getApplication());
        assertFalse(manager.isBind());
        manager.bind();
        // isBind turns true only after the connection callback, which arrives when the main looper
        // runs.
        ShadowLooper.idleMainLooper();
        assertTrue(manager.isBind());
        manager.unbind();
        assertFalse(manager.isBind());
    }

    @Test
    public void failingStreamShowsStationErrorWhoseReportOpensEmail() throws Exception {
        tapStation(5); // Silent Signal: its stream answers 404
        // The 404 must both post ERROR and hide the panel before the error alert is checked.
        assertTrue(play(() -> events.contains(PlaybackStatus.ERROR) && panelIs(PanelState.HIDDEN), 30));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing() && shadowOf(alert).getTitle().toString().equals("Station error"));

        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        // The report mail's text is built from the failing station's name.
        assertEquals("Silent Signal is not working please update or remove from here.", email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sleepTimerStopsServiceAndFinishesWhenItFires() throws Exception {
        click(R.id.alarm);
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = dialog.findViewById(R.id.set_timer_weel);
        // The wheel value 2 stands for 9 minutes here, so the timer fires at 540 s of looper time.
        wheel.setValue(2); // 9 minutes
        dialog.findViewById(R.id.time_set_button).performClick();

        // At 539 s the activity must still be open. One more second reaches 540 s, which fires the
        // timer, finishes the activity and stops the service.
        ShadowLooper.idleMainLooper(9 * 60 - 1, TimeUnit.SECONDS);
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing() && shadowOf(service).isStoppedBySelf());
        assertEquals(PlaybackStatus.STOPPED, service.getStatus());
    }

    @Test
    public void volumeBarShowsAndSetsMusicVolume() throws Exception {
        AudioManager audio = activity.getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        // A second activity is built so its bar reads the volume of 4 set just above. The setUp
        // activity was built before that change.
        SeekBar bar = Robolectric.buildActivity(RadioActivity.class).setup().get().findViewById(R.id.seekBar3);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
        assertEquals(4, bar.getProgress());

        // Moving the bar to 11 must write straight through to STREAM_MUSIC.
        bar.setProgress(11);
        assertEquals(11, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void closeButtonStopsServiceAndFinishesBackPopsSubScreen() throws Exception {
        click(R.id.btnSetting);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.fragment_container) instanceof Setting);
        // Back from the Setting screen pops it to ManKaRadio without finishing the activity.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.fragment_container) instanceof ManKaRadio);
        assertFalse(activity.isFinishing());

        // The search_page button is the close button here: it finishes the activity and stops the
        // service.
        click(R.id.search_page);
        assertTrue(activity.isFinishing() && shadowOf(service).isStoppedBySelf());
        assertEquals(PlaybackStatus.STOPPED, service.getStatus());
    }
}

/*
 * Covers the dialogs RadioActivity shows at launch and the intents they send: the disclaimer, the
 * rate dialog, the rate prompt, the cast route chooser and the sponsored dialog. launch returns
 * the ActivityController, so a test can pause, stop and destroy one instance and launch again
 * within the same test. Preferences and ShadowDialog's list of shown dialogs carry over between
 * those launches, so "once" and "third launch" are checked by counting dialogs shown so far.
 */
package com.app.artistradio;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.mediarouter.app.MediaRouteChooserDialog;
import androidx.mediarouter.media.MediaRouter;
import androidx.recyclerview.widget.RecyclerView;

import com.app.RadioPlayer.PlaybackStatus;
import com.app.UtilityClass.SharedPreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start dialogs: disclaimer, rate dialog, rate prompt, cast and sponsored dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartDialogsTest {
    /**
     * Every String posted on the default EventBus once a test registers this object, in order.
     */
    private final List<String> statuses = new ArrayList<>();

    @Subscribe
    public void onEvent(String status) {
        statuses.add(status);
    }

    @Before
    public void setUp() throws Exception {
        Host.resetEventBus();
        Host.startServer();
        Host.registerRadioService();
        // androidx MediaRouter keeps its global router in a static that outlives the sandbox's reset framework router
        java.lang.reflect.Field global = MediaRouter.class.getDeclaredField("sGlobal");
        global.setAccessible(true);
        // Setting sGlobal to null makes the next MediaRouter use create a fresh global router in
        // this test's framework.
        global.set(null, null);
    }

    /** Starts RadioActivity as the launcher does and waits until the station list shows. */
    private ActivityController<RadioActivity> launch() throws Exception {
        ActivityController<RadioActivity> controller = Robolectric.buildActivity(RadioActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.rvNumbers);
        // Each launch waits for the six stations, so the start dialogs have had looper time to
        // appear.
        assertTrue(Host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6, 30));
        return controller;
    }

    private static List<Dialog> dialogsWith(Class<?> type, int id) {
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> type.isInstance(d.findViewById(id))).collect(Collectors.toList());
    }

    @Test
    public void disclaimerOnFirstLaunchOnly() throws Exception {
        launch().pause().stop().destroy();
        List<Dialog> disclaimers = dialogsWith(WebView.class, R.id.webview);
        // Exactly one disclaimer is expected after the first launch.
        assertEquals(1, disclaimers.size());
        Dialog dialog = disclaimers.get(0);
        WebView page = dialog.findViewById(R.id.webview);
        assertTrue(shadowOf(page).getLastLoadData().data.contains("Disclaimer"));
        dialog.onBackPressed();
        // Back does not close the disclaimer; only the OK button does.
        assertTrue(dialog.isShowing()); // closes only through OK
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());

        launch();
        // The count stays at one after a second launch, so no new disclaimer was shown.
        assertEquals(1, dialogsWith(WebView.class, R.id.webview).size());
    }

    @Test
    public void rateDialogSendsStoreEmailAndShare() throws Exception {
        RadioActivity activity = launch().get();
        // The store link the rate actions are expected to open, built from this app's package
        // name.
        String store = "market://details?id=" + activity.getPackageName();

        activity.findViewById(R.id.angry_btn).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.ratingBar223).performClick();
        // Tapping the rating bar closes the rate dialog and opens the store link.
        assertFalse(rate.isShowing());
        assertEquals(store, shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.rateImage1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ratingButton).performClick();
        assertEquals(store, shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.rateImage1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.email_us).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // The email action wraps an ACTION_SENDTO with a bare "mailto:" in a chooser.
        assertEquals("mailto:", email.getDataString());

        activity.findViewById(R.id.rateImage1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_button).performClick();
        chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text carries the app's store id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + activity.getPackageName()));
    }

    @Test
    public void withoutStoreAppRateOpensStoreWebPage() throws Exception {
        RadioActivity activity = launch().get();
        // With checkActivities on, startActivity throws when no activity resolves the intent. The
        // market: link therefore finds no handler.
        shadowOf(activity.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        pm.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        // The fake browser resolves only http VIEW intents, so the fallback http store page is the
        // one expected to start.
        pm.addIntentFilterForActivity(browser, web);

        activity.findViewById(R.id.rateImage1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ratingButton).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void ratePromptOnThirdLaunch() throws Exception {
        launch().pause().stop().destroy();
        launch().pause().stop().destroy();
        // Two launches show no rate prompt.
        assertEquals(0, ratePrompts().size());
        launch();
        List<Dialog> prompts = ratePrompts();
        assertEquals(1, prompts.size());
        // The third launch shows it, once, still showing.
        assertTrue(prompts.get(0).isShowing());
    }

    private static List<Dialog> ratePrompts() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                && "Rate this app".contentEquals(shadowOf((AlertDialog) d).getTitle())).collect(Collectors.toList());
    }

    @Test
    public void routeButtonShowsAndStationPlaysLocally() throws Exception {
        // Registering comes before launch, so statuses from launch on are collected.
        EventBus.getDefault().register(this);
        RadioActivity activity = launch().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.media_route_button).getVisibility());
        activity.findViewById(R.id.media_route_button).performClick();
        ShadowLooper.idleMainLooper();
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser instanceof MediaRouteChooserDialog && chooser.isShowing());
        chooser.cancel();
        // Cancelling the route chooser leaves no cast session connected.
        assertFalse(activity.getcasterContext().isConnected());

        RecyclerView list = activity.findViewById(R.id.rvNumbers);
        list.measure(0, 0);
        // The list is laid out so position 0 has a view holder to click.
        list.layout(0, 0, 1080, 1920);
        statuses.clear();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // ExoPlayer's playback thread waits on the clock: let it run while idling (the stub WAV then plays through)
        assertTrue(Host.idleUntil(() -> {
            // Each check also advances the looper clock by 10 ms, so the playback thread's timed
            // waits can finish.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            return statuses.contains(PlaybackStatus.PLAYING);
        }, 30));
        // No PAUSED status and still no cast session means the station played on the device.
        assertFalse(statuses.contains(PlaybackStatus.PAUSED));
        assertEquals("https://radio-data.example/audio/tone1.wav",
                SharedPreferenceUtils.getInstance(activity).getStringValue("RADIO_URL", null));
        assertFalse(activity.getcasterContext().isConnected());
    }

    @Test
    public void sponsoredDialogOnceAndOkOpensLink() throws Exception {
        SharedPreferenceUtils prefs = SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication());
        prefs.setValue("SP_IMG", "http://thumbs.example/upload/logo2.png");
        prefs.setValue("SP_MSG", "Listen to Desi Beats FM");
        prefs.setValue("SP_link", "https://radio-data.example/articles/1.html");
        ActivityController<RadioActivity> controller = launch();
        RadioActivity activity = controller.get();

        List<Dialog> sponsored = dialogsWith(TextView.class, R.id.textView);
        assertEquals(1, sponsored.size());
        Dialog dialog = sponsored.get(0);
        assertEquals("Listen to Desi Beats FM", ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://radio-data.example/articles/1.html", link.getDataString());
        // Pressing OK opens SP_link and sets SP_IMG to "".
        assertEquals("", prefs.getStringValue("SP_IMG", null));

        controller.pause().stop().destroy();
        launch();
        // The second launch adds no sponsored dialog, so the count stays at one.
        assertEquals(1, dialogsWith(TextView.class, R.id.textView).size());
    }

    @Test
    public void sponsoredCancelOpensNothing() throws Exception {
        SharedPreferenceUtils prefs = SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication());
        prefs.setValue("SP_IMG", "http://thumbs.example/upload/logo2.png");
        prefs.setValue("SP_link", "https://radio-data.example/articles/1.html");
        RadioActivity activity = launch().get();
        Dialog dialog = dialogsWith(TextView.class, R.id.textView).get(0);
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog without starting any activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sponsoredWithoutLinkOkOnlyCloses() throws Exception {
        SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).setValue("SP_IMG", "http://thumbs.example/upload/logo2.png");
        RadioActivity activity = launch().get();
        // With checkActivities on, an unresolvable start would throw. An empty started-activity
        // queue shows that OK tried to open nothing.
        shadowOf(activity.getApplication()).checkActivities(true);
        Dialog dialog = dialogsWith(TextView.class, R.id.textView).get(0);
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

/*
 * Drives the settings menu on a running RadioActivity, after the stub server and radio service are
 * up and the station list holds six entries. The test opens Setting from btnSetting and taps menu
 * rows by their visible label. It then checks the store intent, the preference under "20", the
 * "requestId" push flag with its toasts, back navigation, and the Close entry stopping the service
 * and finishing the activity.
 */
package com.app.Fragmenet;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.app.RadioPlayer.PlaybackStatus;
import com.app.RadioPlayer.RadioService;
import com.app.UtilityClass.SharedPreferenceUtils;
import com.app.artistradio.Host;
import com.app.artistradio.R;
import com.app.artistradio.RadioActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** btnSetting opens Setting; More apps, Layout, Push and Close; back pops it. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private RadioService service;
    private RadioActivity activity;

    @Before
    public void setUp() throws Exception {
        Host.resetEventBus();
        Host.startServer();
        service = Host.registerRadioService();
        activity = Robolectric.buildActivity(RadioActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvNumbers);
        // The assertion fails unless Host.idleUntil reports the six-row list within its limit of
        // 30.
        assertTrue(Host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6, 30));
    }

    /**
     * Looks in the platform fragment manager's fragment_container, where both Setting and
     * ManKaRadio are checked.
     */
    private android.app.Fragment shown() {
        return activity.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private void tapMenu(String name) {
        RecyclerView menu = activity.findViewById(R.id.setting_list);
        // Measuring and laying out the list creates its view holders; without this,
        // findViewHolderForAdapterPosition returns null for every row.
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 1920);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = menu.findViewHolderForAdapterPosition(i);
            // Matches on the row's visible text; contentEquals compares against the CharSequence
            // without converting it first.
            if (name.contentEquals(((android.widget.TextView) holder.itemView.findViewById(R.id.name)).getText())) {
                holder.itemView.performClick();
                // Runs the main-thread work the click posts before the caller asserts.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Reached only when no row's label equals name.
        throw new AssertionError("no menu entry " + name);
    }

    @Test
    public void settingMenuMoreAppsLayoutPushBackAndClose() throws Exception {
        SharedPreferenceUtils prefs = SharedPreferenceUtils.getInstance(activity);
        activity.findViewById(R.id.btnSetting).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btnSetting).performClick(); // a second tap stacks no second Setting
        ShadowLooper.idleMainLooper();
        assertTrue(shown() instanceof Setting);

        tapMenu("MoreApp");
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://search?q=pub:Example Publisher", store.getDataString());

        // The value under "20" starts as "3", and Layout changes it to "1" even while its toast
        // says no change is allowed.
        assertEquals("3", prefs.getStringValue("20", null));
        tapMenu("Layout");
        assertEquals("1", prefs.getStringValue("20", null));
        assertEquals("Change is not allow for this page!", ShadowToast.getTextOfLatestToast());

        tapMenu("Push");
        // Push toggles the boolean "requestId": the first tap sets it true and the second false.
        // Each check passes the opposite default, so a missing key cannot pass.
        assertTrue(prefs.getBoolanValue("requestId", false));
        assertEquals("Push sending on", ShadowToast.getTextOfLatestToast());
        tapMenu("Push");
        assertFalse(prefs.getBoolanValue("requestId", true));
        assertEquals("Push sending off", ShadowToast.getTextOfLatestToast());

        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Back pops Setting and leaves ManKaRadio in the container.
        assertTrue(shown() instanceof ManKaRadio);

        activity.findViewById(R.id.btnSetting).performClick();
        ShadowLooper.idleMainLooper();
        tapMenu("Close");
        // Close sets playback to STOPPED, has the service stop itself and finishes the activity.
        assertEquals(PlaybackStatus.STOPPED, service.getStatus());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(activity.isFinishing());
    }
}

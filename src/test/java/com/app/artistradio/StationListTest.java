/*
 * Robolectric tests of the main radio screen, run against the local server that Host starts before
 * each test together with a reset event bus and a registered radio service. They cover several
 * cases: the station list is fetched, shown and stored in the database; the stored list is shown
 * again when the server can't be reached; an internet alert appears when nothing is stored and the
 * server is down; the settings screen cycles the list layout; a tap without a network plays
 * nothing. The helpers are shared: serverDown points the app's requests at a refused port,
 * shownList waits for and lays out the list, and names reads the rows on screen.
 */
package com.app.artistradio;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.app.AppController.AppContoller;
import com.app.Database.YouTubeSqlDb;
import com.app.Model.RadioModel;
import com.app.UtilityClass.SharedPreferenceUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StationListTest {
    /**
     * Station names in the order the server's list gives them; the tests compare the rows shown,
     * and the stored rows, against this order.
     */
    private static final List<String> NAMES = List.of("Desi Beats FM", "Bhakti Sagar", "Punjabi Tadka", "Retro Geet",
            "Live Mix Radio", "Silent Signal");

    @Before
    public void setUp() throws Exception {
        Host.resetEventBus();
        Host.startServer();
        Host.registerRadioService();
    }

    /** Server down, host side: the app's Volley queue sends to port 1 of the same hosts, which refuses. */
    private static void serverDown() throws Exception {
        // The queue is a private field of the app's controller singleton, so it is swapped by
        // reflection instead of through the app's own code.
        Field field = AppContoller.class.getDeclaredField("mRequestQueue");
        field.setAccessible(true);
        RequestQueue old = (RequestQueue) field.get(AppContoller.getInstance());
        // Stopping the old queue keeps its dispatcher threads from sending more requests to the
        // live server after the swap.
        if (old != null) old.stop();
        HurlStack refused = new HurlStack(url -> url.replaceFirst("^(https?://[^/]+)", "$1:1"));
        field.set(AppContoller.getInstance(), Volley.newRequestQueue(RuntimeEnvironment.getApplication(), refused));
    }

    static RecyclerView shownList(RadioActivity activity, int count) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.rvNumbers);
        // Waits until the adapter holds exactly count rows, with 30 as the limit passed to
        // Host.idleUntil.
        assertTrue(Host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count, 30));
        // RecyclerView creates child views only when laid out, so without measure and layout
        // names() would find no children.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // getChildCount counts only rows laid out inside the 1080 by 1920 box, so this returns the
        // names visible on screen, not the adapter's whole list.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.radio_name)).getText().toString());
        }
        return names;
    }

    private static String alertTitle() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no alert exists or the latest one was dismissed, which lets tests assert that
        // no alert is up.
        return alert != null && alert.isShowing() ? shadowOf(alert).getTitle().toString() : null;
    }

    @Test
    public void freshInstallFetchesAndStoresListNextStartShowsStoredListWhenServerDown() throws Exception {
        ActivityController<RadioActivity> first = Robolectric.buildActivity(RadioActivity.class).setup();
        assertEquals(NAMES, names(shownList(first.get(), 6)));
        // Waiting here makes sure the database writes have finished before the stored rows are
        // read below.
        assertTrue(Host.idleUntilFetchesAndParsesEnd(30)); // the start fetches and stores the list twice
        List<RadioModel> stored = YouTubeSqlDb.getInstance().videos(YouTubeSqlDb.VIDEOS_TYPE.LIST).readAll("");
        assertEquals(6, stored.size());
        // The sixth stored row matches the sixth name, so the stored rows keep the fetched order.
        assertEquals(NAMES.get(5), stored.get(5).getRadioName());
        assertNull(alertTitle());
        // The first activity is destroyed before the second start, so the second screen has to
        // build its list from the database.
        first.pause().stop().destroy();

        serverDown();
        RadioActivity next = Robolectric.buildActivity(RadioActivity.class).setup().get();
        // With every request refused, these six names can only come from the rows stored by the
        // first start.
        assertEquals(NAMES, names(shownList(next, 6)));
        assertNull(alertTitle());
    }

    @Test
    public void nothingStoredAndServerDownShowsInternetErrorAlert() throws Exception {
        serverDown();
        Robolectric.buildActivity(RadioActivity.class).setup();
        assertTrue(Host.idleUntil(() -> "No internet connection".equals(alertTitle()), 30));
    }

    @Test
    public void layoutSettingCyclesThreeColumnsListTwoColumns() throws Exception {
        ActivityController<RadioActivity> controller = Robolectric.buildActivity(RadioActivity.class).setup();
        RecyclerView list = shownList(controller.get(), 6);
        // The first layout mode is a three-column grid; each trip through the settings moves one
        // step: grid of 3, then a plain list, then a grid of 2.
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());

        chooseLayoutInSettings(controller);
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(NAMES, names(shownList(controller.get(), 6)));
        chooseLayoutInSettings(controller);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
    }

    /** Layout in Setting stores the next mode; the list takes it when the main screen resumes. */
    private static void chooseLayoutInSettings(ActivityController<RadioActivity> controller) {
        RadioActivity activity = controller.get();
        activity.findViewById(R.id.btnSetting).performClick();
        // Runs the click's posted work so the settings menu is on screen before it is searched.
        ShadowLooper.idleMainLooper();
        RecyclerView menu = activity.findViewById(R.id.setting_list);
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 1920);
        menu.findViewHolderForAdapterPosition(1).itemView.performClick(); // "Layout"
        activity.onBackPressed();
        // The list reads the stored mode only on resume, so without this pause and resume the old
        // layout manager would stay.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tapWithoutConnectionShowsInternetErrorAndPlaysNothing() throws Exception {
        RadioActivity activity = Robolectric.buildActivity(RadioActivity.class).setup().get();
        RecyclerView list = shownList(activity, 6);
        // Connectivity is removed only after the list has loaded, so only the tap sees the missing
        // network.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("No internet connection", alertTitle());
        // The empty default comes back, so the tap stored no stream URL under "RADIO_URL".
        assertEquals("", SharedPreferenceUtils.getInstance(activity).getStringValue("RADIO_URL", ""));
    }
}

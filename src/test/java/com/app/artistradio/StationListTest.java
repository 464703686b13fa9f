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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StationListTest {
    private static final String[] NAMES = {"Desi Beats FM", "Bhakti Sagar", "Punjabi Tadka", "Retro Geet",
            "Live Mix Radio", "Silent Signal"};

    @Before
    public void setUp() throws Exception {
        Host.resetEventBus();
        Host.startServer();
        Host.registerRadioService();
    }

    /**
     * Server down, host side: the app's Volley queue is replaced by one whose requests go to port 1 of
     * the same host names (through the hosts file), where nothing listens, so every fetch is refused.
     */
    static void serverDown() throws Exception {
        Field field = AppContoller.class.getDeclaredField("mRequestQueue");
        field.setAccessible(true);
        RequestQueue old = (RequestQueue) field.get(AppContoller.getInstance());
        if (old != null) old.stop();
        HurlStack refused = new HurlStack(url -> url.replaceFirst("^(https?://[^/]+)", "$1:1"));
        field.set(AppContoller.getInstance(), Volley.newRequestQueue(RuntimeEnvironment.getApplication(), refused));
    }

    static RecyclerView shownList(RadioActivity activity, int count) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.rvNumbers);
        assertTrue(Host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count, 30));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.radio_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void freshInstallFetchesAndStoresListNextStartShowsStoredListWhenServerDown() throws Exception {
        ActivityController<RadioActivity> first = Robolectric.buildActivity(RadioActivity.class).setup();
        assertEquals(List.of(NAMES), names(shownList(first.get(), 6)));
        List<String> stored = new ArrayList<>();
        for (RadioModel model : YouTubeSqlDb.getInstance().videos(YouTubeSqlDb.VIDEOS_TYPE.LIST).readAll("")) {
            stored.add(model.getRadioName());
        }
        assertEquals(List.of(NAMES), stored);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        first.pause().stop().destroy();

        serverDown();
        RadioActivity next = Robolectric.buildActivity(RadioActivity.class).setup().get();
        assertEquals(List.of(NAMES), names(shownList(next, 6)));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void nothingStoredAndServerDownShowsInternetErrorAlert() throws Exception {
        serverDown();
        Robolectric.buildActivity(RadioActivity.class).setup();
        assertTrue(Host.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 30));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("No internet connection", shadowOf(alert).getTitle().toString());
        assertFalse(YouTubeSqlDb.getInstance().videos(YouTubeSqlDb.VIDEOS_TYPE.LIST).dataAvailable());
    }

    @Test
    public void layoutSettingCyclesThreeColumnsListTwoColumns() throws Exception {
        RadioActivity activity = Robolectric.buildActivity(RadioActivity.class).setup().get();
        RecyclerView list = shownList(activity, 6);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());

        chooseLayoutInSettings(activity);
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(List.of(NAMES), names(list));

        chooseLayoutInSettings(activity);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
    }

    private static void chooseLayoutInSettings(RadioActivity activity) throws Exception {
        activity.findViewById(R.id.btnSetting).performClick();
        Host.idleUntil(() -> activity.findViewById(R.id.setting_list) != null, 5);
        RecyclerView menu = activity.findViewById(R.id.setting_list);
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 1920);
        menu.findViewHolderForAdapterPosition(1).itemView.performClick(); // "Layout"
        Host.idleUntil(() -> true, 1);
    }

    @Test
    public void tapWithoutConnectionShowsInternetErrorAndPlaysNothing() throws Exception {
        RadioActivity activity = Robolectric.buildActivity(RadioActivity.class).setup().get();
        RecyclerView list = shownList(activity, 6);
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No internet connection", shadowOf(alert).getTitle().toString());
        assertEquals("", com.app.UtilityClass.SharedPreferenceUtils.getInstance(activity).getStringValue("RADIO_URL", ""));
    }
}

/*
 * Covers the search tab, which opens SearchActivity for a result with the station list in the
 * "LIST" extra. It also covers the language spinner, which fetches a channel's list, a channel
 * whose load fails, and SearchActivity's filter on its own. Tests that need the main screen wait
 * through startMain until the server's six stations show. The filter tests instead hand
 * SearchActivity a list built in the test.
 */
package com.app.artistradio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.app.AppController.AppContoller;
import com.app.Database.YouTubeSqlDb;
import com.app.Model.CategoriesList;
import com.app.Model.RadioModel;
import com.app.UtilityClass.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.app.artistradio.FavouritesTest.names;
import static com.app.artistradio.FavouritesTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search, language channels, and SearchActivity's filter rules. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndChannelsTest {
    /**
     * Adapter position of the search tab in the secondary tab strip.
     */
    private static final int TAB_SEARCH = 1;

    @Before
    public void setUp() throws Exception {
        Host.resetEventBus();
        Host.startServer();
        Host.registerRadioService();
    }

    private RadioActivity startMain() throws Exception {
        RadioActivity activity = Robolectric.buildActivity(RadioActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvNumbers);
        // Tests start only after exactly six stations show, so later counts compare against a full
        // list.
        assertTrue(Host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6, 30));
        return activity;
    }

    private static SearchActivity search(ArrayList<RadioModel> stations) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        // SearchActivity takes its stations only from this "LIST" extra, so these tests need no
        // server fetch.
        intent.putParcelableArrayListExtra("LIST", stations);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static List<String> type(SearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.search_text)).setText(text);
        // Names are read right after setText, with no looper idling, so the filter must apply
        // during the text change itself.
        return names(search.findViewById(R.id.search_list));
    }

    @Test
    public void searchTabFiltersPlaysAndReturnsTheList() throws Exception {
        RadioActivity main = startMain();
        tap(main.findViewById(R.id.secondary_tab_rv), TAB_SEARCH);
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), opened.intent.getComponent().getClassName());
        // RadioActivity opens search for a result with request code 19.
        assertEquals(19, opened.requestCode);

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, opened.intent).setup().get();
        assertEquals(6, names(search.findViewById(R.id.search_list)).size());
        // The lowercase query matches "Punjabi Tadka", so matching ignores case.
        assertEquals(List.of("Punjabi Tadka"), type(search, "punjabi"));
        tap(search.findViewById(R.id.search_list), 0);
        SharedPreferenceUtils prefs = SharedPreferenceUtils.getInstance(main);
        assertEquals("https://radio-data.example/audio/tone3.wav", prefs.getStringValue("RADIO_URL", ""));
        assertEquals("Punjabi Tadka", prefs.getStringValue("RADIO_IMG", ""));
        // The tapped station is saved to the prefs and to the recently watched table, and it is
        // the newest recent entry.
        assertEquals("Punjabi Tadka", YouTubeSqlDb.getInstance().videos(YouTubeSqlDb.VIDEOS_TYPE.RECENTLY_WATCHED)
                .readAllRecent("").get(0).getRadioName());

        search.onBackPressed();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Intent result = shadowOf(search).getResultIntent();
        // The result carries the full list of six stations, not the filtered list of one.
        assertEquals(6, result.getParcelableArrayListExtra("LIST").size());

        // ManKaRadio keeps the returned list: the next search opens with it
        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, result);
        tap(main.findViewById(R.id.secondary_tab_rv), TAB_SEARCH);
        // After the result is delivered, the next search tap opens SearchActivity with the
        // returned list of six.
        assertEquals(6, shadowOf(main).getNextStartedActivityForResult().intent.getParcelableArrayListExtra("LIST").size());
    }

    @Test
    public void languageSpinnerFetchesTheChannelAndIndexZeroShowsTheStoredList() throws Exception {
        RadioActivity main = startMain();
        RecyclerView list = main.findViewById(R.id.rvNumbers);
        Spinner spinner = main.findViewById(R.id.spinner2);
        assertEquals(3, spinner.getAdapter().getCount());
        // The spinner has three entries, and index 1 is "Bhakti".
        assertEquals("Bhakti", spinner.getAdapter().getItem(1));

        spinner.setSelection(2);
        assertTrue(Host.idleUntil(() -> names(list).contains("Bhangra Beats"), 30));
        assertEquals(List.of("Bhangra Beats", "Punjabi Lok Geet", "Sufi Rang"), names(list));
        // Picking index 2 replaces the list with that channel's three stations and stores 2 as the
        // KEYFM value.
        assertEquals(2, AppContoller.getInstance().getKEYFM());

        spinner.setSelection(0);
        // Index 0 shows the stored six-station list again and resets KEYFM to 0.
        assertTrue(Host.idleUntil(() -> list.getAdapter().getItemCount() == 6, 10));
        assertEquals("Desi Beats FM", names(list).get(0));
        assertEquals(0, AppContoller.getInstance().getKEYFM());
    }

    @Test
    public void channelThatFailsToLoadShowsTheInternetAlertAndKeepsTheList() throws Exception {
        // The category's list location is given Base64-encoded. Here it names a JSON path the test
        // expects the server not to serve.
        String gone = Base64.encodeToString("https://radio-data.example/CurrentProject/missing.json".getBytes(), Base64.NO_WRAP);
        // The category must be added before startMain so the spinner builds with it as its fourth
        // entry, index 3.
        AppContoller.getInstance().getListCat().add(new CategoriesList("Gone", gone, "3"));
        RadioActivity main = startMain();
        // Dismissing the launch dialogs means a showing latest alert can only come from the failed
        // channel load.
        for (Dialog shown : ShadowDialog.getShownDialogs()) shown.dismiss();

        ((Spinner) main.findViewById(R.id.spinner2)).setSelection(3);
        assertTrue(Host.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 30));
        assertEquals("No internet connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The failed load leaves the six stations in place.
        assertEquals(6, names(main.findViewById(R.id.rvNumbers)).size());
    }

    @Test
    public void filterMatchesAnyPartOfTheNameAndClearingShowsAll() {
        ArrayList<RadioModel> stations = new ArrayList<>(List.of(
                new RadioModel("l", "u1", "Desi Beats FM", "", ""),
                new RadioModel("l", "u2", "Retro Geet", "", ""),
                new RadioModel("l", "u3", "Live Mix Radio", "", "")));
        SearchActivity search = search(stations);
        // Case is ignored: "I" matches the i in "Desi" and in "Live Mix Radio", and "Retro Geet"
        // has no i.
        assertEquals(List.of("Desi Beats FM", "Live Mix Radio"), type(search, "I"));
        // A query can span a space: "o g" matches across "Retro Geet" and nowhere else.
        assertEquals(List.of("Retro Geet"), type(search, "o g"));
        assertEquals(List.of(), type(search, "xyz"));
        // Clearing the text shows every station again.
        assertEquals(3, type(search, "").size());
    }

    @Test
    public void stationWithoutUrlOnlyShowsItsName() {
        SearchActivity search = search(new ArrayList<>(List.of(new RadioModel("l", "", "Mute FM", "", ""))));
        tap(search.findViewById(R.id.search_list), 0);
        assertEquals("Mute FM", ShadowToast.getTextOfLatestToast());
        assertNull(SharedPreferenceUtils.getInstance(search).getStringValue("RADIO_URL", null));
        // Tapping a station with an empty URL only shows a toast of its name. Nothing is stored in
        // RADIO_URL and nothing is added to the recent table.
        assertFalse(YouTubeSqlDb.getInstance().videos(YouTubeSqlDb.VIDEOS_TYPE.RECENTLY_WATCHED).dataAvailable());
    }
}

/*
 * Drives favourites and recents through RadioActivity once its six-station list has loaded. tap
 * and names give a RecyclerView a fixed 1080 by 1920 layout so holders exist, then click one row
 * or read every row's radio_name. Tab positions 0, 2 and 3 show all stations, recents and
 * favourites in the same rvNumbers list. Playback is checked through the "RADIO_URL" preference,
 * and favourites through the heart's drawable, toasts and direct database inserts.
 */
package com.app.artistradio;

import android.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.AppController.AppContoller;
import com.app.Database.YouTubeSqlDb;
import com.app.Fragmenet.FavoriteRadio;
import com.app.Model.RadioModel;
import com.app.UtilityClass.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The heart and Favorites tab, the Recently Played tab and the favourites screen. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    /**
     * Positions in secondary_tab_rv; position 0 is the full station list.
     */
    private static final int TAB_RECENT = 2, TAB_FAVORITES = 3;
    private RadioActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        Host.resetEventBus();
        Host.startServer();
        Host.registerRadioService();
        activity = Robolectric.buildActivity(RadioActivity.class).setup().get();
        list = activity.findViewById(R.id.rvNumbers);
        assertTrue(Host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6, 30));
    }

    /** Lays the list out and clicks the item at pos as a finger would. */
    static void tap(RecyclerView rv, int pos) {
        // Scroll first so the row at pos is among the views the layout creates.
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    static List<String> names(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        // Reads every row, so every row must fit in one 1080 by 1920 layout or its holder is null.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            names.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.radio_name)).getText().toString());
        }
        return names;
    }

    private void tab(int index) {
        tap(activity.findViewById(R.id.secondary_tab_rv), index);
    }

    private String pref(String key) {
        return SharedPreferenceUtils.getInstance(activity).getStringValue(key, null);
    }

    @Test
    public void heartAddsAndRemovesTheCurrentStationAndTheFavoritesTabListsIt() {
        TextView empty = activity.findViewById(R.id.text_no_containt);
        ImageButton heart = activity.findViewById(R.id.faveLayout);
        tab(TAB_FAVORITES);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No favorite radio station available!", empty.getText().toString());

        tab(0);
        tap(list, 2);
        // Playing row 2 stores its stream URL, and the heart then acts on that station.
        assertEquals("https://radio-data.example/audio/tone3.wav", pref("RADIO_URL"));
        heart.performClick();
        assertEquals("Added successfully.", ShadowToast.getTextOfLatestToast());
        // The heart shows lovepink while the current station is a favourite and love once it is
        // removed.
        assertEquals(R.drawable.lovepink, shadowOf(heart.getDrawable()).getCreatedFromResId());

        tab(TAB_FAVORITES);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(List.of("Punjabi Tadka"), names(list));

        heart.performClick();
        assertEquals("Remove from favorite successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.love, shadowOf(heart.getDrawable()).getCreatedFromResId());
        tab(TAB_FAVORITES);
        assertEquals("No favorite radio station available!", empty.getText().toString());
        // With no favourites the shared list itself is hidden, not just emptied.
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void recentlyPlayedListsNewestFirstAndAReplayMovesToTheTop() {
        TextView empty = activity.findViewById(R.id.text_no_containt);
        tab(TAB_RECENT);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No recent radio station available!", empty.getText().toString());

        tab(0);
        tap(list, 0);
        tap(list, 3);
        tap(list, 1);
        tab(TAB_RECENT);
        // Rows 0, 3 and 1 were played, so recents shows them newest first.
        assertEquals(List.of("Bhakti Sagar", "Retro Geet", "Desi Beats FM"), names(list));

        // Row 2 of recents is the oldest, Desi Beats FM; replaying it moves it to the top and
        // shifts the others down.
        tap(list, 2); // replay from the recents list itself
        assertEquals("https://radio-data.example/audio/tone1.wav", pref("RADIO_URL"));
        tab(TAB_RECENT);
        assertEquals(List.of("Desi Beats FM", "Bhakti Sagar", "Retro Geet"), names(list));
    }

    @Test
    public void favouritesScreenShowsTheGridRemovesAndPlays() throws InterruptedException {
        // After this, readAll returns the list as it stands once both stores have finished.
        assertTrue(Host.idleUntilFetchesAndParsesEnd(30)); // the start fetches and stores the list twice
        YouTubeSqlDb.Videos favourites = YouTubeSqlDb.getInstance().videos(YouTubeSqlDb.VIDEOS_TYPE.FAVORITE);
        ArrayList<RadioModel> stored = YouTubeSqlDb.getInstance().videos(YouTubeSqlDb.VIDEOS_TYPE.LIST).readAll("");
        // The names expected below match stored rows 0, 4 and 3 in the order inserted.
        favourites.create(stored.get(0));
        favourites.create(stored.get(4));
        favourites.create(stored.get(3));

        // Shows the favourites screen by adding a FavoriteRadio built with the app's radio manager
        // and the key1 string.
        activity.switchFragmentToAdd(FavoriteRadio.newInstance(AppContoller.getRadioManagerInstance(), activity.getString(R.string.key1)));
        ShadowLooper.idleMainLooper();
        Fragment screen = activity.getFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(screen instanceof FavoriteRadio);
        RecyclerView grid = screen.getView().findViewById(R.id.rvNumbers);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(List.of("Desi Beats FM", "Live Mix Radio", "Retro Geet"), names(grid));

        // Removing grid row 1 deletes Live Mix Radio, whose stream is icy.wav, from both the table
        // and the grid.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.remove_button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(favourites.checkIfExists("https://radio-data.example/audio/icy.wav"));
        assertEquals(List.of("Desi Beats FM", "Retro Geet"), names(grid));

        ((FavoriteRadio) screen).nextRadio(); // nothing tapped or stored yet: the first
        assertEquals("Desi Beats FM", ShadowToast.getTextOfLatestToast());
        tap(grid, 1);
        assertEquals("Retro Geet", ShadowToast.getTextOfLatestToast());
        assertEquals("https://radio-data.example/audio/tone4.wav", pref("RADIO_URL"));
        // The tap stores the stream URL and, under "RADIO_IMG", the station name.
        assertEquals("Retro Geet", pref("RADIO_IMG"));
        ((FavoriteRadio) screen).preRadio(); // steps from the tapped station
        // Starting from Retro Geet at position 1, preRadio steps back to position 0.
        assertEquals("Desi Beats FM", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Exercises the database helper's per-type tables through its singleton. Favourites reject a
 * second insert of the same stream URL and report each delete by its outcome. Recents come back
 * newest first, with a replayed station moved to the front. The list table's availability check
 * and its clear-all leave the other tables alone.
 */
package com.app.Database;

import com.app.Database.YouTubeSqlDb.VIDEOS_TYPE;
import com.app.Model.RadioModel;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.*;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class YouTubeSqlDbTest {

    private static RadioModel station(String name) {
        return new RadioModel("logo-" + name, "https://radio.example/" + name, name, "", "64");
    }

    private static YouTubeSqlDb.Videos table(VIDEOS_TYPE type) {
        return YouTubeSqlDb.getInstance().videos(type);
    }

    private static List<String> recentNames() {
        List<String> names = new ArrayList<>();
        // Keeps the order readAllRecent returns, so the assertions below check ordering and not
        // just membership.
        for (RadioModel model : table(VIDEOS_TYPE.RECENTLY_WATCHED).readAllRecent("F")) names.add(model.getRadioName());
        return names;
    }

    @Test
    public void favouriteCreateIsFalseForAStoredUrlAndDeleteRemovesIt() {
        YouTubeSqlDb.Videos favourites = table(VIDEOS_TYPE.FAVORITE);
        assertTrue(favourites.create(station("a")));
        // The second create returns false and adds no row, as the size of one just below confirms.
        assertFalse(favourites.create(station("a")));
        assertEquals(1, favourites.readAll("F").size());

        assertTrue(favourites.delete("https://radio.example/a"));
        // Deleting a URL that is already gone returns false.
        assertFalse(favourites.delete("https://radio.example/a"));
        assertFalse(favourites.checkIfExists("https://radio.example/a"));
    }

    @Test
    public void recentsAreNewestFirstAndReplayMovesAStationToTheTop() {
        for (String name : new String[]{"a", "b", "c"}) table(VIDEOS_TYPE.RECENTLY_WATCHED).createRecent(station(name));
        assertEquals(List.of("c", "b", "a"), recentNames());
        // Replaying "a" gives a, c, b: it leaves its old place instead of appearing twice.
        table(VIDEOS_TYPE.RECENTLY_WATCHED).createRecent(station("a"));
        assertEquals(List.of("a", "c", "b"), recentNames());
    }

    @Test
    public void listDataAvailableAndDeleteAllKeepToTheirTable() {
        assertFalse(table(VIDEOS_TYPE.LIST).dataAvailable());
        table(VIDEOS_TYPE.LIST).create(station("a"));
        // The favourite row lets the later deleteAll on the list table be shown to leave other
        // tables untouched.
        table(VIDEOS_TYPE.FAVORITE).create(station("b"));
        assertTrue(table(VIDEOS_TYPE.LIST).dataAvailable());

        table(VIDEOS_TYPE.LIST).deleteAll();
        assertFalse(table(VIDEOS_TYPE.LIST).dataAvailable());
        assertTrue(table(VIDEOS_TYPE.FAVORITE).dataAvailable());
    }
}

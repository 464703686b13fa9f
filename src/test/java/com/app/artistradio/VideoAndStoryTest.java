/*
 * Robolectric tests of the video tabs and story screens and of the JSON parsing behind them, all
 * using the server, event bus and radio service that Host sets up before each test. Each UI test
 * starts the main screen, waits for its six stations and then taps a secondary tab. A live news
 * video goes to the ExoPlayer screen, a Hindi movie goes to the list player, and a story category
 * leads to a story list whose playback is read from the service's own player. tap lays the list
 * out large enough that the wanted row exists, and listOf and top read the fragment currently in
 * the container. Other tests post click events directly, parse hand-built JSON, or load story URLs
 * that fail to check the error alerts and toasts.
 */
package com.app.artistradio;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.AppController.AppContoller;
import com.app.Fragmenet.HindiStory;
import com.app.Fragmenet.ManKaRadio;
import com.app.Fragmenet.PodcastSub;
import com.app.Model.VideoClickModel;
import com.app.Model.YouTubeVideoParceble;
import com.app.Parser.JsonParsing;
import com.app.Player.ActivityVideoPlayer;
import com.app.Player.PlayerActivity;
import com.app.RadioPlayer.PlaybackStatus;
import com.app.RadioPlayer.RadioService;
import com.app.adapter.NewsLiveAdapter;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoAndStoryTest {
    /**
     * Positions of the tabs in the secondary tab row that tap() clicks.
     */
    private static final int LIVE_NEWS = 6, HINDI_STORY = 7, HINDI_MOVIE = 8;
    /**
     * Kept from setUp so playerUri can read the URL held by this service's player.
     */
    private RadioService service;

    @Before
    public void setUp() throws Exception {
        Host.resetEventBus();
        Host.startServer();
        service = Host.registerRadioService();
    }

    private RadioActivity start() throws Exception {
        RadioActivity activity = Robolectric.buildActivity(RadioActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvNumbers);
        assertTrue(Host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6, 30));
        return activity;
    }

    private static void tap(RecyclerView rv, int position) {
        // An exact 4000 by 4000 size lays out every row up to the wanted position;
        // findViewHolderForAdapterPosition returns null for rows that were never laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 4000, 4000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static RecyclerView listOf(RadioActivity activity) {
        // Searches inside the view of the fragment now in the container, because story fragments
        // show their own rvNumbers list apart from the one activity.findViewById finds.
        return activity.getFragmentManager().findFragmentById(R.id.fragment_container).getView().findViewById(R.id.rvNumbers);
    }

    /** Opens a tab and waits until the main list holds that tab's videos. */
    private static RecyclerView openVideoTab(RadioActivity activity, int tab, int count) throws Exception {
        tap(activity.findViewById(R.id.secondary_tab_rv), tab);
        RecyclerView list = activity.findViewById(R.id.rvNumbers);
        // Checking the adapter type tells the tab's videos apart from the station list, which has
        // its own adapter and may also have items.
        assertTrue(Host.idleUntil(() -> list.getAdapter() instanceof NewsLiveAdapter
                && list.getAdapter().getItemCount() == count, 30));
        return list;
    }

    @Test
    public void liveNewsTapPlaysTheVideoUrlInExoPlayer() throws Exception {
        RadioActivity activity = start();
        RecyclerView list = openVideoTab(activity, LIVE_NEWS, 4);
        // The live news videos are shown as a two-column grid.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());

        tap(list, 1);
        assertEquals("Khel Update", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.textViewCategory)).getText().toString());
        // Robolectric only records started activities, so the intent is taken here and the player
        // screen is built from it below.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityVideoPlayer.class.getName(), intent.getComponent().getClassName());

        ActivityVideoPlayer player = Robolectric.buildActivity(ActivityVideoPlayer.class, intent).setup().get();
        PlayerView view = player.findViewById(R.id.player_view);
        assertNotNull(view.getPlayer());
        // The player holds the URL of the tapped second item and is set to play without another
        // tap.
        assertEquals("https://radio-data.example/video/live2.mp4",
                view.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        assertTrue(view.getPlayer().getPlayWhenReady());
    }

    @Test
    public void hindiMovieTapShowsTheChosenVideoWithTheRestOfTheList() throws Exception {
        RadioActivity activity = start();
        tap(openVideoTab(activity, HINDI_MOVIE, 3), 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        // POS carries the tapped index, 1, so the player starts on the second movie.
        assertEquals(1, intent.getIntExtra("POS", -1));

        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        TextView title = player.findViewById(R.id.player_title);
        ListView others = player.findViewById(R.id.player_list);
        assertEquals("Doosri Film", title.getText().toString());
        assertTrue(shadowOf((WebView) player.findViewById(R.id.player_web)).getLastLoadDataWithBaseURL().data.contains("movie002"));
        // The side list holds every movie except the one playing: with the second chosen, the
        // first and third remain.
        assertEquals(Arrays.asList("Pehli Film", "Teesri Film"), itemsOf(others));

        // Index 1 of the side list is "Teesri Film", so that movie becomes the title and the list
        // becomes the first and second movies.
        others.performItemClick(null, 1, 1);
        assertEquals("Teesri Film", title.getText().toString());
        assertEquals(Arrays.asList("Pehli Film", "Doosri Film"), itemsOf(others));
    }

    private static List<String> itemsOf(ListView listView) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) items.add((String) listView.getAdapter().getItem(i));
        return items;
    }

    @Test
    public void hindiStoryPlaysAStoryAndBackClosesPanelThenScreens() throws Exception {
        RadioActivity activity = start();
        tap(activity.findViewById(R.id.secondary_tab_rv), HINDI_STORY);
        // Waits until the category fragment is on top and its own list has three categories.
        assertTrue(Host.idleUntil(() -> top(activity) instanceof HindiStory && listOf(activity).getAdapter() != null
                && listOf(activity).getAdapter().getItemCount() == 3, 30));

        tap(listOf(activity), 0);
        assertEquals("Panchtantra Kahaniyan", nameAt(listOf(activity), 0));
        assertTrue(Host.idleUntil(() -> top(activity) instanceof PodcastSub && listOf(activity).getAdapter() != null
                && listOf(activity).getAdapter().getItemCount() == 3, 30));
        View panel = top(activity).getView().findViewById(R.id.mediaplayerLayout);
        // The player panel stays hidden until a story is actually playing.
        assertEquals(View.GONE, panel.getVisibility());
        PodcastSub stories = (PodcastSub) top(activity);
        stories.nextRadio(); // nothing tapped or stored yet: the first story
        // Toasts name the story as category, dash, then "Kahani" and the story's number.
        assertEquals("Panchtantra Kahaniyan - Kahani 1", ShadowToast.getTextOfLatestToast());

        tap(listOf(activity), 1);
        assertEquals("Panchtantra Kahaniyan - Kahani 2", ShadowToast.getTextOfLatestToast());
        // Playback runs on ExoPlayer's thread, so the panel is waited for with the clock running
        // instead of only idling the looper.
        assertTrue(playUntil(() -> panel.getVisibility() == View.VISIBLE, 30));
        // Tapping the second story loads its audio into the service's player.
        assertEquals("https://radio-data.example/audio/tone2.wav", playerUri(service));
        stories.preRadio(); // steps from the tapped story
        assertEquals("Panchtantra Kahaniyan - Kahani 1", ShadowToast.getTextOfLatestToast());

        // The first back only hides the panel, and the story list stays on top.
        activity.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(top(activity) instanceof PodcastSub);
        activity.onBackPressed();
        // Each further back pops one screen: first the categories return, then the station screen,
        // and the activity stays open.
        assertTrue(Host.idleUntil(() -> top(activity) instanceof HindiStory, 5));
        activity.onBackPressed();
        assertTrue(Host.idleUntil(() -> top(activity) instanceof ManKaRadio, 5));
        assertTrue(!activity.isFinishing());
    }

    private static String nameAt(RecyclerView rv, int position) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.radio_name)).getText().toString();
    }

    /**
     * The title is set to the id so items are easy to tell apart in assertions.
     */
    private static YouTubeVideoParceble video(String id, String token) {
        YouTubeVideoParceble video = new YouTubeVideoParceble();
        video.setId(id);
        video.setTitle(id);
        video.setNextToken(token);
        return video;
    }

    /** Only the token "EXO" (any case) goes to the ExoPlayer screen; no token goes to the list player. */
    @Test
    public void videoTapRoutesOnTheExoToken() throws Exception {
        RadioActivity activity = Robolectric.buildActivity(RadioActivity.class).setup().get();
        ArrayList<YouTubeVideoParceble> list = new ArrayList<>(Arrays.asList(
                video("https://radio-data.example/video/a.mp4", "exo"), video("yt001", null)));

        // The activity must handle the event before post returns, because the started intent is
        // read right after.
        EventBus.getDefault().post(new VideoClickModel(list, 0, true));
        Intent exo = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityVideoPlayer.class.getName(), exo.getComponent().getClassName());
        assertEquals("https://radio-data.example/video/a.mp4", exo.getStringExtra("url"));
        // The ExoPlayer route starts its activity with the new-task flag and passes only the URL.
        assertTrue((exo.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        EventBus.getDefault().post(new VideoClickModel(list, 1, true));
        Intent other = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), other.getComponent().getClassName());
        assertEquals(1, other.getIntExtra("POS", -1));
        // The list player receives the whole list under LIST, and the same list is saved on the
        // controller.
        assertEquals(2, other.getParcelableArrayListExtra("LIST").size());
        assertEquals(list, AppContoller.getInstance().getSaveList());
    }

    /** A movie without a thumbnail is left out, the items after it stay; a bare live thumbnail name gets the upload base. */
    @Test
    public void listItemsWithoutFullThumbnail() {
        // Three movies are built: m1 with a medium thumbnail, m2 with no thumbnails, and m3 with
        // an empty medium URL but a high one.
        String movies = "{\"items\":[" + movie("m1", ",\"thumbnails\":{\"medium\":{\"url\":\"http://t/1.png\"}}")
                + "," + movie("m2", "") + "," + movie("m3", ",\"thumbnails\":{\"medium\":{\"url\":\"\"},\"high\":{\"url\":\"http://t/3.png\"}}") + "]}";
        List<YouTubeVideoParceble> parsed = new JsonParsing(movies).getRadioYouTube();
        // Only m2 is dropped; m3, after it, is still parsed.
        assertEquals(2, parsed.size());
        assertEquals("m1", parsed.get(0).getId());
        assertEquals("m3", parsed.get(1).getId());
        // With the medium URL empty, m3 takes the high thumbnail.
        assertEquals("http://t/3.png", parsed.get(1).getThumbnailURL());

        List<YouTubeVideoParceble> live = new JsonParsing("{\"posts\":[{\"video_title\":\"L\",\"video_thumbnail\":\"live2.png\","
                + "\"video_url\":\"https://radio-data.example/video/live2.mp4\"}]}").getLiveChannel();
        // The bare file name "live2.png" gets the upload base put in front of it.
        assertEquals("http://thumbs.example/upload/live2.png", live.get(0).getThumbnailURL());
        // Live items get the "EXO" token, which sends their taps to the ExoPlayer screen.
        assertEquals("EXO", live.get(0).getNextToken());
    }

    private static String movie(String id, String thumbnails) {
        // For example, movie("m2", "") yields {"id":{"videoId":"m2"},"snippet":{"title":"m2"}},
        // and a non-empty argument adds the thumbnails after the title.
        return "{\"id\":{\"videoId\":\"" + id + "\"},\"snippet\":{\"title\":\"" + id + "\"" + thumbnails + "}}";
    }

    /** A story category list that can't be fetched shows the internet-error alert. */
    @Test
    public void storyCategoriesFetchErrorShowsInternetAlert() throws Exception {
        RadioActivity activity = Robolectric.buildActivity(RadioActivity.class).setup().get();
        // The story categories are loaded from a URL that the test expects to fail.
        activity.switchFragmentToAdd(HindiStory.newInstance(AppContoller.getRadioManagerInstance(),
                "https://radio-data.example/CurrentProject/missing.json"));
        assertTrue(Host.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "No internet connection".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()), 30));
        // Zero either way: no adapter, or an adapter with no rows.
        assertEquals(0, listOf(activity).getAdapter() == null ? 0 : listOf(activity).getAdapter().getItemCount());
    }

    /** Next on a story list that failed to load finds none; a tap with no radio manager shows the station error. */
    @Test
    public void storyListWithoutListOrRadioManager() throws Exception {
        RadioActivity activity = Robolectric.buildActivity(RadioActivity.class).setup().get();
        PodcastSub failed = PodcastSub.newInstance(AppContoller.getRadioManagerInstance(), "https://radio-data.example/CurrentProject/missing.json");
        activity.switchFragmentToAdd(failed);
        // The alert shows that the failed load has finished before next is tried.
        assertTrue(Host.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 30));
        failed.nextRadio();
        assertEquals("no radio channel for next!", ShadowToast.getTextOfLatestToast());

        // A null radio manager with a story list that loads makes the tap below reach the station
        // error.
        activity.switchFragmentToAdd(PodcastSub.newInstance(null, "https://radio-data.example/CurrentProject/stories_1.json"));
        // Checking that the top fragment is not the failed one makes the wait end on the new
        // list's three rows, not the old fragment's.
        assertTrue(Host.idleUntil(() -> top(activity) != failed && listOf(activity).getAdapter() != null
                && listOf(activity).getAdapter().getItemCount() == 3, 30));
        tap(listOf(activity), 0);
        assertEquals("Station error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    /** Like Host.idleUntil, but lets the clock run, so ExoPlayer's timed work on its own thread goes on. */
    private static boolean playUntil(java.util.function.BooleanSupplier done, long seconds) throws InterruptedException {
        long end = System.nanoTime() + seconds * 1_000_000_000L;
        while (System.nanoTime() < end) {
            // Each pass moves the main looper's clock on 10 ms and runs what falls due, then
            // sleeps 10 ms of real time so the player's thread can progress.
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) return true;
            Thread.sleep(10);
        }
        return false;
    }

    /** The URL the service's own player holds. */
    private static String playerUri(RadioService service) throws Exception {
        // The player is a private field of the service, so it is read by reflection.
        java.lang.reflect.Field field = RadioService.class.getDeclaredField("exoPlayer");
        field.setAccessible(true);
        return ((Player) field.get(service)).getCurrentMediaItem().playbackProperties.uri.toString();
    }

    private static Fragment top(RadioActivity activity) {
        // Returns whichever fragment is in the container now, which changes as story screens are
        // added and popped.
        return activity.getFragmentManager().findFragmentById(R.id.fragment_container);
    }
}

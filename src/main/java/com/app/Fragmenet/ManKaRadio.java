/*
 * Fragment that fills one RecyclerView with whatever the selected secondary tab asks for: radio
 * stations, favorites, recently played, recordings, live news channels or movies. Network loads go
 * through RequestData under a tag, and the reply comes back to getResponce, which routes it by
 * that tag. Station lists are parsed on a worker thread by ListAsysnk, live news and movie replies
 * are parsed inline, and a failed dashboard load falls back to the station list stored in
 * YouTubeSqlDb. Favorites and recents are read from the database directly, and recordings are
 * listed from a directory by LongOperation. Taps play through the static RadioManager set in
 * newInstance, or through a cast session; the scroll position is saved in preferences on pause and
 * restored once when the list is rebuilt.
 */
package com.app.Fragmenet;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.AppController.AppContoller;
import com.app.ConnectionRequest.RequestData;
import com.app.Database.YouTubeSqlDb;
import com.app.InterfaceRadio.CallbackVolley;
import com.app.InterfaceRadio.MyOnClickListener;
import com.app.Model.RadioModel;
import com.app.Model.SecondaryTab;
import com.app.Model.YouTubeVideoParceble;
import com.app.News.NewsModel;
import com.app.News.NewsPapersActivity;
import com.app.News.NewsVActivity;
import com.app.News.WebViewActivity;
import com.app.Parser.JsonParsing;
import com.app.RadioPlayer.RadioManager;
import com.app.UtilityClass.CircularSeekBar;
import com.app.UtilityClass.GridSpacingItemDecoration;
import com.app.UtilityClass.ScrollZoomLayoutManager;
import com.app.UtilityClass.SharedPreferenceUtils;
import com.app.UtilityClass.StorageHelper;
import com.app.UtilityClass.Utility;
import com.app.adapter.HorizantalRadioAdapter;
import com.app.adapter.NewsLiveAdapter;
import com.app.adapter.RadioAdapter;
import com.app.adapter.SecondaryTabAdapter;
import com.app.artistradio.R;
import com.app.artistradio.RadioActivity;
import com.app.artistradio.SearchActivity;
import com.lantouzi.wheelview.WheelView;
import com.mradzinski.caster.MediaData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class ManKaRadio extends Fragment implements View.OnClickListener, CallbackVolley, MyOnClickListener, CircularSeekBar.OnCircularSeekBarChangeListener, SecondaryTabAdapter.Listener {


    /**
     * Static, so it is shared by every instance, and each newInstance call replaces it. onResume
     * binds it when it is not bound, and onClickView passes it the tapped station's URL together
     * with the current list.
     */
    private static RadioManager radioManager = null;

    /**
     * Rebuilt on each setRecycleView call; whether it is built with false or true follows the
     * layout setting read there.
     */
    private RadioAdapter latestAdapter;
    /**
     * List currently shown, and the one onClickView indexes into. Each load replaces it, and a tab
     * click sets it to null before the new source fills it.
     */
    private ArrayList<RadioModel> listRadio;
    /**
     * Last complete station list, taken from a parsed reply, from the database fallback or from
     * the search result. It is handed to the search and news activities; the search tab does
     * nothing while it is null.
     */
    private ArrayList<RadioModel> listRadioAllHolder;
    /**
     * Each show and dismiss call checks for null and for the current showing state, so calling
     * them twice in a row has no further effect.
     */
    private Dialog progressBar;
    boolean dataLoaded = true;
    /**
     * URL of the station last played. It is seeded from the "RADIO_URL" preference in onCreateView
     * and updated on each tap, and nextRadio and preRadio use it to find the current index.
     */
    private String streamURL;
    private TextView text_no_containt;
    private RecyclerView mRecyclerView;
    private RequestData requestVolleyData;
    private SharedPreferenceUtils sharedPreferenceUtils;
    private View rootView;
    private Utility utility;
    /**
     * Index into listRadio of the current station; -1 until it has been found by URL or set by a
     * tap.
     */
    private int position = -1;
    /**
     * Raw list of minute strings for the sleep timer wheel, filled by getList.
     */
    private List timeList;
    private TextView triggerName;
    /**
     * Becomes true once ListAsysnk has posted a result, and survives recreation through the "flag"
     * key. Once it is true, channel key 0 shows the stored list instead of fetching again.
     */
    private boolean refreshFlag = false;
    private Handler handler = new Handler();


    private RelativeLayout breakingNewsLayout;
    private ImageButton imageView;
    TextView marqueeText;

    /**
     * Link of the current breaking news item, opened when the banner is tapped; null until
     * setBreakingnews receives a title.
     */
    String directLink;
    /**
     * Parse task in flight. At most one is kept: an earlier one is cancelled before a new one
     * starts, and onDestroy cancels whatever is left.
     */
    private ListAsysnk listAsysnk = null;
    /**
     * First visible item index and its pixel offset, captured in onPause and written to the "POS"
     * and "TOP" preferences.
     */
    private int positionScrolling = -1;
    private int topOffset = -1;
    private GridSpacingItemDecoration gridSpacingItemDecoration;


    /**
     * The framework recreates fragments through a public no-argument constructor; newInstance is
     * the way to supply the "URL" argument.
     */
    public ManKaRadio() {

    }

    /**
     * The station's URL is sent as a live stream of type audio/mpeg, with its name as the title,
     * its category as the description and its logo as the thumbnail, auto-playing at normal rate.
     */
    private MediaData createSampleMediaData(RadioModel model) {

        // Create media data object for the cast player

        return new MediaData.Builder(model.getRadioURL())
                .setStreamType(MediaData.STREAM_TYPE_LIVE)
                .setContentType("audio/mpeg")
                .setMediaType(MediaData.MEDIA_TYPE_MUSIC_TRACK)
                .setTitle(model.getRadioName())
                .setDescription(model.getCatName())
                .setThumbnailUrl(model.getLogoImg())
                .setPlaybackRate(1.0)
                .setAutoPlay(true)
                .build();
    }

    /**
     * On API 21 and above this is a "records" folder in the external storage root, created when it
     * is absent; below that, it is the app's internal files directory. It returns null if an
     * exception is thrown before the assignment.
     */
    private File createFile() {
        File f = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Do something for lollipop and above versions
                f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/records");
                // mkdir creates only the last path level and its result is not checked. If the
                // folder is still missing, the listing in getDataFromSDCard ends in its catch and
                // adds nothing.
                if (!f.exists())
                    f.mkdir();
            } else {
                // do something for phones running an SDK before lollipop
                f = new File(getActivity().getFilesDir().getAbsolutePath());
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return f;
    }

    /**
     * Loads the default dashboard list. The encoded URL comes from the "URL" argument, with every
     * '-' removed before Base64 decoding; for example, "ab-cd" is decoded as "abcd".
     */
    private void fatchdata() {
        try {
            if (progressBar != null && !progressBar.isShowing())
                progressBar.show();
            // Drops a pending dashboard request, so a late reply cannot overwrite the list built
            // from this one.
            if (requestVolleyData != null)
                requestVolleyData.cancelRequest("STATE_DASHBOARD_PAGE_RADIO");

            // getArguments is null when the fragment was not made by newInstance; the exception
            // that follows is caught and nothing is fetched.
            String url = getArguments().getString("URL");
            String a = url.replace("-", "");
            byte[] data = Base64.decode(a.getBytes(), Base64.DEFAULT);
            url = new String(data);
            // The tag given to RequestData comes back as getResponce's tag and must match one
            // of the names checked there.
            requestVolleyData = new RequestData(this, "STATE_DASHBOARD_PAGE_RADIO", url);
            requestVolleyData.getNetworkData();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Uses the same '-' stripping and Base64 decoding on a category URL. The "_Boll" tag makes
     * getResponce use the category parser. Only the dashboard tag is cancelled here;
     * selectLaungaugeChannel cancels the "_Boll" tag before it calls this.
     */
    private void fatchdataBollywood(String url) {
        try {
            if (progressBar != null && !progressBar.isShowing())
                progressBar.show();
            if (requestVolleyData != null)
                requestVolleyData.cancelRequest("STATE_DASHBOARD_PAGE_RADIO");
            String a = url.replace("-", "");
            byte[] data = Base64.decode(a.getBytes(), Base64.DEFAULT);
            url = new String(data);
            requestVolleyData = new RequestData(this, "STATE_DASHBOARD_PAGE_RADIO_Boll", url);
            requestVolleyData.getNetworkData();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Fetches the live news channel JSON under STATE_LIVE. getResponce renders the reply inline
     * into a NewsLiveAdapter instead of handing it to ListAsysnk.
     */
    private void fatchdataLiveData() {
        try {
            String[] AKEY = new String[]{sharedPreferenceUtils.getStringValue("AKEY1", ""), sharedPreferenceUtils.getStringValue("AKEY2", ""), sharedPreferenceUtils.getStringValue("AKEY3", "")};
            Random rand = new Random();

            String randomAKEY = AKEY[rand.nextInt(AKEY.length)];
            if (progressBar != null && !progressBar.isShowing())
                progressBar.show();
            if (requestVolleyData != null)
                requestVolleyData.cancelRequest("STATE_LIVE");

            String url = "https://radio-data.example/LatestRadio/live_news.json";

            requestVolleyData = new RequestData(this, "STATE_LIVE", url);
            requestVolleyData.getNetworkData();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Fetches the movie JSON under STATE_LIVE_MOVIES; getResponce parses the reply with
     * getRadioYouTube and shows it with the live layout.
     */
    private void fatchdataLiveDataMovie() {
        try {

            if (progressBar != null && !progressBar.isShowing())
                progressBar.show();
            if (requestVolleyData != null)
                requestVolleyData.cancelRequest("STATE_LIVE_MOVIES");
            String url = "https://radio-data.example/CurrentProject/hindi_movies.json";

            requestVolleyData = new RequestData(this, "STATE_LIVE_MOVIES", url);
            requestVolleyData.getNetworkData();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * listRadio is set to null first, so getDataFromSDCard starts a new list instead of appending
     * files to the stations of the previous tab.
     */
    private void fatchdataRecordData() {
        try {
            listRadio = null;
            new LongOperation().execute();

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * onSecTabButtonClicked and onResume match tab names against these same string resources, so a
     * tab's name and its handler always agree.
     */
    private List<SecondaryTab> getSecondaryTabList() {
        List<SecondaryTab> secondaryTabs = new ArrayList<>();
        secondaryTabs.add(new SecondaryTab(getString(R.string.All), R.drawable.all, true));
        secondaryTabs.add(new SecondaryTab(getString(R.string.search), R.drawable.ic_search_red, true));
        secondaryTabs.add(new SecondaryTab(getString(R.string.recently_played), R.drawable.ic_music_note_red, true));
        secondaryTabs.add(new SecondaryTab(getString(R.string.favorites), R.drawable.ic_favorite_red, true));
        secondaryTabs.add(new SecondaryTab(getString(R.string.news), R.drawable.newspaper, true));
        secondaryTabs.add(new SecondaryTab(getString(R.string.news_papers), R.drawable.news_paper, true));
        secondaryTabs.add(new SecondaryTab(getString(R.string.live_news), R.drawable.live, true));
        secondaryTabs.add(new SecondaryTab(getString(R.string.hindi_story), R.drawable.script, true));
        secondaryTabs.add(new SecondaryTab(getString(R.string.hindi_movie), R.drawable.filmstrip, true));
        return secondaryTabs;
    }

    /**
     * Stores the manager in the static field, which affects every existing instance, and puts the
     * encoded list URL under "URL" for fatchdata to read.
     */
    public static ManKaRadio newInstance(RadioManager radioManagerlocal, String url) {
        radioManager = radioManagerlocal;
        ManKaRadio fragmentSampleFragment = new ManKaRadio();
        Bundle mBundle = new Bundle();
        mBundle.putString("URL", url);
        fragmentSampleFragment.setArguments(mBundle);
        return fragmentSampleFragment;
    }

    /**
     * Rebuilds the main list in three steps. It first clears decorations and child views. It then
     * picks a layout from preference "20": "1" builds the adapter with false and uses
     * setRecycleviewONE; "2" uses setRecycleviewTWO; any other value, empty included, uses
     * setRecycleviewTHREE. Finally it restores a saved scroll position.
     */
    private void setRecycleView(final ArrayList<RadioModel> radioList) {
        try {
            mRecyclerView.setVisibility(View.VISIBLE);
            // Removing index 0 until the count reaches zero clears every decoration, so
            // decorations left by an earlier layout choice do not pile up across rebuilds.
            while (mRecyclerView.getItemDecorationCount() > 0) {
                mRecyclerView.removeItemDecorationAt(0);
            }
            mRecyclerView.removeAllViewsInLayout();
            // requireNonNull throws when no layout manager has been set yet, as on the first
            // build. The catch lets the layout setup below run anyway.
            Objects.requireNonNull(mRecyclerView.getLayoutManager()).removeAllViews();
        } catch (Exception e) {
            e.getMessage();
        }

        try {
            if (sharedPreferenceUtils.getStringValue("20", "").equalsIgnoreCase("1")) {
                latestAdapter = new RadioAdapter(getActivity(), radioList, utility, this, false);
                utility.setRecycleviewONE(mRecyclerView, getActivity());

            } else {
                latestAdapter = new RadioAdapter(getActivity(), radioList, utility, this, true);
                if (sharedPreferenceUtils.getStringValue("20", "").equalsIgnoreCase("2")) {
                    gridSpacingItemDecoration = new GridSpacingItemDecoration();
                    utility.setRecycleviewTWO(mRecyclerView, getActivity());
                } else {
                    utility.setRecycleviewTHREE(mRecyclerView, getActivity());
                }
            }
            // Written by onPause; -1 means there is no position to return to.
            int POS = SharedPreferenceUtils.getInstance(getActivity()).getIntValue("POS", -1);
            int TOP = SharedPreferenceUtils.getInstance(getActivity()).getIntValue("TOP", -1);

            // The entry animation plays only when there is no saved position to restore.
            if (POS == -1) {
                LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.right_animation);
                mRecyclerView.setLayoutAnimation(animation);
            }
            // When the list is null, no new adapter is attached.
            if (radioList != null)
                mRecyclerView.setAdapter(latestAdapter);
            setRecycleViewHorizantal(radioList);

            if (POS != -1) {
                SharedPreferenceUtils.getInstance(getActivity()).setValue("TOP", TOP);
                // GridLayoutManager extends LinearLayoutManager, so this branch covers both. For
                // example, POS 12 and TOP -40 place item 12 with its top 40 pixels above the
                // list's top padding, where it was when the fragment paused.
                if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(POS, TOP);
                } else {
                    ((GridLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(POS, TOP);
                }
                positionScrolling = -1;
            }
            // Both keys are reset to -1 so a saved position is used only once; the next rebuild,
            // such as another tab, starts at the top.
            SharedPreferenceUtils.getInstance(getActivity()).setValue("POS", -1);
            SharedPreferenceUtils.getInstance(getActivity()).setValue("TOP", -1);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    private void setRecycleViewHorizantal(final ArrayList<RadioModel> radioList) {
        try {
            new HorizantalRadioAdapter(getActivity(), radioList, utility, this);
            ScrollZoomLayoutManager zoomLayoutManager = new ScrollZoomLayoutManager(getActivity(), 20);

            if (!getResources().getBoolean(R.bool.isTablet)) {
                zoomLayoutManager.setMaxScale(1.5f);
            } else {
                zoomLayoutManager.setMaxScale(1.3f);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Horizontal tab strip. Vertical and nested scrolling are turned off, so vertical swipes over
     * it go to the surrounding layout.
     */
    private void setUpSecondaryTabsView() {
        RecyclerView secondaryTabRecyclerView = rootView.findViewById(R.id.secondary_tab_rv);
        secondaryTabRecyclerView.setVisibility(View.VISIBLE);
        secondaryTabRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;

            }
        };

        secondaryTabRecyclerView.setLayoutManager(layoutManager);
        ViewCompat.setNestedScrollingEnabled(secondaryTabRecyclerView, false);
        secondaryTabRecyclerView.setNestedScrollingEnabled(false);
        secondaryTabRecyclerView.setAdapter(new SecondaryTabAdapter(getActivity(), getSecondaryTabList(), this));
    }


    /**
     * The wheel shows timeList, so getList must have run first; onCreateView calls it. Confirming
     * parses the selected string as minutes and passes them to RadioActivity.setTimer, and the
     * host activity must be a RadioActivity.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void alarmDialogSetTime() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.timer_sleep);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
        final WheelView view = dialog.findViewById(R.id.set_timer_weel);
        view.setItems(timeList);

        final Button button = dialog.findViewById(R.id.time_set_button);
        final Button cancelButton = dialog.findViewById(R.id.timer_cancel);

        // Both touch listeners only recolour the button and return false, so the event is not
        // consumed and the click listeners below still fire.
        cancelButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // RELEASED
                    cancelButton.setBackgroundColor(Color.RED);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // PRESSED
                    cancelButton.setBackgroundColor(Color.GREEN);
                } else {
                    return false;
                }
                return false;
            }
        });

        button.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // RELEASED
                    button.setBackgroundColor(Color.RED);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // PRESSED
                    button.setBackgroundColor(Color.GREEN);
                } else {
                    return false;
                }
                return false;
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        button.setOnClickListener(v -> {
            // For example, if the wheel is at index 4, the item is "15" and setTimer receives 15.
            int min = Integer.parseInt(view.getItems().get(view.getSelectedPosition()));

            dialog.dismiss();
            ((RadioActivity) getActivity()).setTimer(min);
        });

        dialog.show();
    }

    /**
     * A null or empty text keeps the previous title. setSelected(true) is needed for a TextView
     * marquee to scroll.
     */
    public void changedtrackTitle(String text) {
        try {
            triggerName = (TextView) rootView.findViewById(R.id.name);
            if (text != null && !text.isEmpty())
                triggerName.setText(text);
            triggerName.setSelected(true);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Reads favorites from the database synchronously with "F". An empty result shows a message
     * and hides the list.
     */
    public void fatchdataFavorite() {
        try {
            if (progressBar != null && !progressBar.isShowing())
                progressBar.show();
            listRadio = YouTubeSqlDb.getInstance().videos(YouTubeSqlDb.VIDEOS_TYPE.FAVORITE).readAll("F");

            if (listRadio.size() > 0) {
                text_no_containt.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                setRecycleView(listRadio);
            } else {
                text_no_containt.setText("No favorite radio station available!");
                text_no_containt.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.getMessage();
        }
        // Outside the try, so the spinner is dismissed even when the read throws.
        if (progressBar != null && progressBar.isShowing())
            progressBar.dismiss();
    }

    /**
     * Same flow as fatchdataFavorite, reading recently played stations through readAllRecent.
     */
    public void fatchdataRecents() {
        try {

            if (progressBar != null && !progressBar.isShowing())
                progressBar.show();
            listRadio = YouTubeSqlDb.getInstance().videos(YouTubeSqlDb.VIDEOS_TYPE.RECENTLY_WATCHED).readAllRecent("F");

            if (listRadio.size() > 0) {
                text_no_containt.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                setRecycleView(listRadio);
            } else {
                text_no_containt.setText("No recent radio station available!");
                text_no_containt.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.getMessage();
        }
        if (progressBar != null && progressBar.isShowing())
            progressBar.dismiss();
    }

    /**
     * Runs on LongOperation's worker thread. It appends one model per directory entry: type "R",
     * the absolute path as the stream URL and the file name as the name, with the two remaining
     * fields empty. Entries are not filtered.
     */
    public void getDataFromSDCard(File dir) {

        try {
            if (listRadio == null)
                listRadio = new ArrayList<>();

            // Entry i of list() is paired with entry i of listFiles(); both are called again on
            // each pass.
            for (int i = 0; i < dir.list().length; i++) {
                RadioModel model = new RadioModel("R", dir.listFiles()[i].getAbsolutePath(), dir.list()[i], "", "");
                listRadio.add(model);
            }

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Fills 29 values, i from 1 to 29 times 3: "3", "6", … "87".
     */
    public void getList() {
        timeList = new ArrayList();
        for (int i = 1; i < 30; i++) {
            timeList.add(String.valueOf(i * 3));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null)
            refreshFlag = savedInstanceState.getBoolean("flag");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 19 && data != null) {
            ArrayList<RadioModel> returnedValue = data.getParcelableArrayListExtra("LIST");

            if (returnedValue != null) {
                listRadioAllHolder = data.getParcelableArrayListExtra("LIST");
                listRadio = listRadioAllHolder;
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onClickView(int idx) {
        try {
            if (((RadioActivity) getActivity()).getcasterContext().isConnected()) {
                final MediaData mediaData = createSampleMediaData(listRadio.get(idx));
                ((RadioActivity) getActivity()).getcasterContext().getPlayer().loadMediaAndPlay(mediaData);
            } else {
                RadioModel mMediaItem = listRadio.get(idx);
                Toast.makeText(getActivity(), mMediaItem.getRadioName(), Toast.LENGTH_LONG).show();
                if (TextUtils.isEmpty(mMediaItem.getRadioURL())) {
                    return;
                }
                streamURL = mMediaItem.getRadioURL();
                position = idx;
                // Now-playing details for other screens; note that "RADIO_IMG" holds the station
                // name.
                sharedPreferenceUtils.setValue("RADIO_URL", mMediaItem.getRadioURL());

                sharedPreferenceUtils.setValue("RADIO_IMG_LOGO", mMediaItem.getLogoImg());
                sharedPreferenceUtils.setValue("RADIO_IMG", mMediaItem.getRadioName());
                sharedPreferenceUtils.setValue("RADIO_BITRATE", mMediaItem.getBitrate());

                sharedPreferenceUtils.setValue("TYPE", "R");
                // The tapped index is stored under "deep_link_".
                sharedPreferenceUtils.setValue("deep_link_", idx);
                radioManager.playOrPause(mMediaItem.getRadioURL(), listRadio);

                // Trace from 0: the first tap sets 1; the second reads 1, shows the video and sets
                // 2; taps three to seven count up to 7; the eighth reads 7, shows the video and
                // resets to 2. So the video appears on the second tap and on every sixth tap after
                // it.
                if (sharedPreferenceUtils.getIntValue("TYPE_COUNTER", 0) == 1 || sharedPreferenceUtils.getIntValue("TYPE_COUNTER", 0) == 7) {
                    ((RadioActivity) getActivity()).showVideo();
                    sharedPreferenceUtils.setValue("TYPE_COUNTER", 2);
                } else {
                    sharedPreferenceUtils.setValue("TYPE_COUNTER", sharedPreferenceUtils.getIntValue("TYPE_COUNTER", 0) + 1);
                }
                YouTubeSqlDb.getInstance().videos(YouTubeSqlDb.VIDEOS_TYPE.RECENTLY_WATCHED).createRecent(mMediaItem);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Sets up the fields onResume and the loaders depend on: mRecyclerView, text_no_containt
        // and sharedPreferenceUtils. Since onResume follows onCreateView, they are in place before
        // any load starts.
        rootView = inflater.inflate(R.layout.man_ka_radio, container, false);
        marqueeText = rootView.findViewById(R.id.MarqueeText);
        breakingNewsLayout = rootView.findViewById(R.id.breakingNewsLayout);
        utility = new Utility(getActivity());
        // Opens the breaking news link under "WEB". directLink stays null until setBreakingnews
        // has seen a title.
        breakingNewsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("WEB", directLink);
                startActivity(intent);
            }
        });

        (rootView.findViewById(R.id.angry_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RadioActivity) getActivity()).showRating();
            }
        });

        setUpSecondaryTabsView();
        try {
            text_no_containt = (TextView) rootView.findViewById(R.id.text_no_containt);
            AppContoller application = (AppContoller) getActivity().getApplication();
            sharedPreferenceUtils = SharedPreferenceUtils.getInstance(getActivity());

            mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rvNumbers);
            // Filled here so the sleep timer dialog has values whenever it opens.
            getList();

        } catch (Exception e) {
            e.getMessage();
        }
        // Seeded from preferences, so nextRadio and preRadio can find a station that was played
        // before this fragment existed.
        streamURL = SharedPreferenceUtils.getInstance(getActivity()).getStringValue("RADIO_URL", "");

        return rootView;
    }


    @Override
    public void onDestroy() {
        if (listAsysnk != null) {
            listAsysnk.cancel(true);
            listAsysnk = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (mRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
                positionScrolling = ((GridLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            } else {
                positionScrolling = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            }
            // get top view
            View v = mRecyclerView.getChildAt(0);
            // With no child, as in an empty list, the offset is 0.
            topOffset = (v == null) ? 0 : (v.getTop() - mRecyclerView.getPaddingTop());
            SharedPreferenceUtils.getInstance(getActivity()).setValue("POS", positionScrolling);
            SharedPreferenceUtils.getInstance(getActivity()).setValue("TOP", topOffset);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser) {
        AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        assert audioManager != null;
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (radioManager != null)
                if (!radioManager.isBind())
                    radioManager.bind();
            String tabName = "";
            try {
                tabName = AppContoller.getRadioManagerInstance().getTabName();
            } catch (Exception e) {
                e.getMessage();
            }
            if (tabName.equalsIgnoreCase(getString(R.string.favorites)))
                fatchdataFavorite();
            else if (tabName.isEmpty() || tabName.equalsIgnoreCase(getString(R.string.All))) {

                // Key 0 before any parsed reply fetches the list; key 0 afterwards shows the
                // stored list; any other key loads that category.
                if (AppContoller.getInstance().getKEYFM() == 0 && !refreshFlag)
                    fatchdata();
                else if (AppContoller.getInstance().getKEYFM() == 0)
                    getResponce("", true, "STATE_DASHBOARD_PAGE_RADIO");
                else
                    selectLaungaugeChannel(AppContoller.getInstance().getKEYFM());

            } else if (tabName.equalsIgnoreCase(getString(R.string.recently_played)))
                fatchdataRecents();
            else if (tabName.equalsIgnoreCase(getString(R.string.live_news)))
                fatchdataLiveData();
            else if (tabName.equalsIgnoreCase(getString(R.string.hindi_movie)))
                fatchdataLiveDataMovie();
            else
                fatchdata();
        } catch (Exception e) {
            e.getMessage();
        }

        // Runs even when the load above threw.
        setBreaking();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("flag", refreshFlag);
    }

    @Override
    public void onSecTabButtonClicked(SecondaryTab secondaryTab) {
        try {
            listRadio = null;
            if (secondaryTab.getName().contains("News") || secondaryTab.getName().contains("Search")) {
                if (secondaryTab.getName().contains("Live")) {
                    AppContoller.getRadioManagerInstance().setTabName(secondaryTab.getName());
                }
            } else {
                AppContoller.getRadioManagerInstance().setTabName(secondaryTab.getName());
            }

            text_no_containt.setVisibility(View.GONE);
            // Recordings need the external storage write permission; without it, only a message is
            // shown and no permission is requested here.
            if (secondaryTab.getName().equalsIgnoreCase(getString(R.string.recorded))) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    fatchdataRecordData();
                } else {
                    text_no_containt.setText("Write permission is needed! GO first page and give permission!");
                    text_no_containt.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            } else if (secondaryTab.getName().equalsIgnoreCase(getString(R.string.favorites))) {
                fatchdataFavorite();
            } else if (secondaryTab.getName().equalsIgnoreCase(getString(R.string.All))) {
                // Unlike onResume, key 0 always goes to the stored list here, which shows an error
                // alert when the database is empty.
                if (AppContoller.getInstance().getKEYFM() == 0)
                    getResponce("", true, "STATE_DASHBOARD_PAGE_RADIO");
                else
                    selectLaungaugeChannel(AppContoller.getInstance().getKEYFM());

            } else if (secondaryTab.getName().equalsIgnoreCase(getString(R.string.recently_played))) {
                fatchdataRecents();
            } else if (secondaryTab.getName().equalsIgnoreCase(getString(R.string.search))) {

                // Search needs a full list; until one has loaded, the tap does nothing.
                if (listRadioAllHolder == null)
                    return;

                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putParcelableArrayListExtra("LIST", listRadioAllHolder);
                // Started from the activity with code 19, so the result reaches the activity's
                // onActivityResult.
                getActivity().startActivityForResult(intent, 19);


            } else if (secondaryTab.getName().equalsIgnoreCase(getString(R.string.news))) {

                Intent intent = new Intent(getActivity(), NewsVActivity.class);
                // The full list is passed here as well, even when it is null.
                intent.putParcelableArrayListExtra("LIST", listRadioAllHolder);

                getActivity().startActivityForResult(intent, 19);

            } else if (secondaryTab.getName().equalsIgnoreCase(getString(R.string.news_papers))) {

                Intent intent = new Intent(getActivity(), NewsPapersActivity.class);
                getActivity().startActivity(intent);

            } else if (secondaryTab.getName().equalsIgnoreCase(getString(R.string.live_news))) {
                fatchdataLiveData();
            } else if (secondaryTab.getName().equalsIgnoreCase(getString(R.string.hindi_story))) {
                ((RadioActivity) getActivity()).switchFragmentToAdd(HindiStory.newInstance(radioManager, getString(R.string.cat)));

            } else if (secondaryTab.getName().equalsIgnoreCase(getString(R.string.hindi_movie))) {
                fatchdataLiveDataMovie();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onSecTabSelected(SecondaryTab secondaryTab) {

    }

    @Override
    public void onStartTrackingTouch(CircularSeekBar circularSeekBar) {

    }

    @Override
    public void onStopTrackingTouch(CircularSeekBar circularSeekBar) {

    }

    public int getStreamMusicMax() {
        // Upper bound for the values onProgressChanged passes as volume.
        AudioManager audio_manager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        assert audio_manager != null;
        return audio_manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Takes the list from the app-wide manager, finds the current station, steps forward one and
     * plays it through onClickView. For example, with 5 stations and the current one at index 3,
     * index 4 plays; the next call makes position 5, which is out of range, so a toast shows and
     * position stays 5, and a following preRadio plays index 4.
     */
    public void nextRadio() {
        try {
            listRadio = AppContoller.getRadioManagerInstance().getListRadio();

            // The current station is looked up by stream URL only while position is still -1 and
            // the list has more than one entry. After that, position is kept and stepped on every
            // call, and a tap in onClickView sets it to the tapped index.
            if (position == -1 && listRadio != null && listRadio.size() > 1)
                for (int co = 0; co < listRadio.size(); co++) {
                    // streamURL is never null here, since the preference default is "". If no
                    // station matches, position stays -1 and the step gives 0, so the first
                    // station plays.
                    if (streamURL.equalsIgnoreCase(listRadio.get(co).getRadioURL())) {
                        position = co;
                        break;
                    }
                }
            position = position + 1;
            // Out-of-range positions are kept rather than reset, so the step direction remembers
            // where the list ended.
            if (position < 0 || position >= listRadio.size()) {
                Toast.makeText(getActivity(), "no radio channel for next!", Toast.LENGTH_SHORT).show();
                return;
            }
            onClickView(position);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Mirror of nextRadio that steps back one. For example, from index 0 the step gives -1, a
     * toast shows, and because position is -1 again, the next call looks the station up by URL
     * once more.
     */
    public void preRadio() {
        try {
            listRadio = AppContoller.getRadioManagerInstance().getListRadio();
            if (position == -1 && listRadio != null && listRadio.size() > 1)
                for (int co = 0; co < listRadio.size(); co++) {
                    if (streamURL.equalsIgnoreCase(listRadio.get(co).getRadioURL())) {
                        position = co;
                        break;
                    }
                }

            position = position - 1;
            if (position < 0 || position >= listRadio.size()) {
                Toast.makeText(getActivity(), "no radio channel for back!", Toast.LENGTH_SHORT).show();
                return;
            }
            onClickView(position);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Rebuilds the current list, applying whatever layout preference "20" now holds.
     */
    public void refreshLayout() {
        try {
            setRecycleView(listRadio);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void getResponce(String response, boolean isError, String tag) {

        try {

            if (!isError && response != null && tag.equalsIgnoreCase("STATE_DASHBOARD_PAGE_RADIO_Boll")) {
                // Only the newest reply may fill the list, so an earlier parse is cancelled before
                // this one starts.
                if (listAsysnk != null) {
                    listAsysnk.cancel(true);
                    listAsysnk = null;
                }
                listAsysnk = new ListAsysnk(response, true);
                listAsysnk.execute();

            } else if (isError || response == null || !tag.equalsIgnoreCase("STATE_DASHBOARD_PAGE_RADIO")) {
                // The stored list also becomes the full list, so search works offline. It is read
                // with "" where favorites use "F".
                if (tag.equalsIgnoreCase("STATE_DASHBOARD_PAGE_RADIO") && YouTubeSqlDb.getInstance().videos(YouTubeSqlDb.VIDEOS_TYPE.LIST).dataAvailable()) {
                    // show the station list stored in the database
                    listRadio = YouTubeSqlDb.getInstance().videos(YouTubeSqlDb.VIDEOS_TYPE.LIST).readAll("");
                    if (listRadio != null && listRadio.size() > 0) {
                        try {
                            listRadioAllHolder = listRadio;
                            setRecycleView(listRadio);
                        } catch (Exception e) {
                            e.getMessage();
                            utility.SweetAlertInternetError(getActivity(), 1);
                        }
                    } else
                        utility.SweetAlertInternetError(getActivity(), 1);
                    if (progressBar != null && progressBar.isShowing())
                        progressBar.dismiss();
                } else if (!isError && tag.equalsIgnoreCase("STATE_LIVE") && response != null) {

                    // Clears the list the same way setRecycleView does, then shows live channels
                    // in a NewsLiveAdapter with its own layout; listRadio is left unchanged.
                    try {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        while (mRecyclerView.getItemDecorationCount() > 0) {
                            mRecyclerView.removeItemDecorationAt(0);
                        }
                        mRecyclerView.removeAllViewsInLayout();
                        Objects.requireNonNull(mRecyclerView.getLayoutManager()).removeAllViews();
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    JsonParsing parser = new JsonParsing(response);
                    ArrayList<YouTubeVideoParceble> listV = parser.getLiveChannel();
                    NewsLiveAdapter liveAdapter = new NewsLiveAdapter(listV, getActivity());

                    utility.setRecycleviewTWOLive(mRecyclerView, getActivity());

                    int POS = SharedPreferenceUtils.getInstance(getActivity()).getIntValue("POS", -1);
                    int TOP = SharedPreferenceUtils.getInstance(getActivity()).getIntValue("TOP", -1);
                    // Unlike setRecycleView, the animation is set even when a position is
                    // restored.
                    LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.right_animation);
                    mRecyclerView.setLayoutAnimation(animation);
                    mRecyclerView.setAdapter(liveAdapter);
                    if (POS != -1) {
                        SharedPreferenceUtils.getInstance(getActivity()).setValue("TOP", TOP);
                        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(POS, TOP);
                        } else {
                            ((GridLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(POS, TOP);
                        }
                        positionScrolling = -1;
                    }
                    SharedPreferenceUtils.getInstance(getActivity()).setValue("POS", -1);
                    SharedPreferenceUtils.getInstance(getActivity()).setValue("TOP", -1);
                    if (progressBar != null && progressBar.isShowing())
                        progressBar.dismiss();
                } else if (!isError && tag.equalsIgnoreCase("STATE_LIVE_MOVIES") && response != null) {
                    try {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        while (mRecyclerView.getItemDecorationCount() > 0) {
                            mRecyclerView.removeItemDecorationAt(0);
                        }
                        mRecyclerView.removeAllViewsInLayout();
                        Objects.requireNonNull(mRecyclerView.getLayoutManager()).removeAllViews();
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    JsonParsing parser = new JsonParsing(response);
                    // The movie reply uses the YouTube parser but the same adapter and layout as
                    // live news.
                    ArrayList<YouTubeVideoParceble> listV = parser.getRadioYouTube();

                    NewsLiveAdapter liveAdapter = new NewsLiveAdapter(listV, getActivity());

                    utility.setRecycleviewTWOLive(mRecyclerView, getActivity());

                    int POS = SharedPreferenceUtils.getInstance(getActivity()).getIntValue("POS", -1);
                    int TOP = SharedPreferenceUtils.getInstance(getActivity()).getIntValue("TOP", -1);
                    LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.right_animation);
                    mRecyclerView.setLayoutAnimation(animation);

                    mRecyclerView.setAdapter(liveAdapter);
                    if (POS != -1) {
                        SharedPreferenceUtils.getInstance(getActivity()).setValue("TOP", TOP);
                        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(POS, TOP);
                        } else {
                            ((GridLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(POS, TOP);
                        }
                        positionScrolling = -1;
                    }
                    SharedPreferenceUtils.getInstance(getActivity()).setValue("POS", -1);
                    SharedPreferenceUtils.getInstance(getActivity()).setValue("TOP", -1);
                    if (progressBar != null && progressBar.isShowing())
                        progressBar.dismiss();
                } else {
                    // Covers failed live, movie and category replies, and failed dashboard replies
                    // when no stored list exists.
                    utility.SweetAlertInternetError(getActivity(), 1);
                    if (progressBar != null && progressBar.isShowing())
                        progressBar.dismiss();
                }
            } else {
                // Successful dashboard reply, parsed with the main parser because the flag is
                // false.
                if (listAsysnk != null) {
                    listAsysnk.cancel(true);
                    listAsysnk = null;
                }
                listAsysnk = new ListAsysnk(response, false);
                listAsysnk.execute();
            }
            if (getActivity().isDestroyed())
                return;
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public void selectLaungaugeChannel(final int channelKey) {
        // The key is stored app-wide first, so onResume and the All tab reuse the same channel.
        AppContoller.getInstance().setKEYFM(channelKey);
        // A pending reply for an earlier channel choice is dropped, so it cannot replace this one.
        if (requestVolleyData != null)
            requestVolleyData.cancelRequest("STATE_DASHBOARD_PAGE_RADIO_Boll");
        // Key 0 means the default list: fetched until a reply has been parsed (refreshFlag, as in
        // onResume; the spinner selects 0 at start), then shown from the database. Any other key
        // indexes the category list, and its URL is fetched.
        if (channelKey == 0 && !refreshFlag)
            fatchdata();
        else if (channelKey == 0)
            getResponce("", true, "STATE_DASHBOARD_PAGE_RADIO");
        else
            try {
                // The key indexes the category list; for example, key 2 fetches the URL of the
                // third category. An out-of-range key throws, the exception is caught and nothing
                // is fetched.
                fatchdataBollywood(AppContoller.getInstance().getListCat().get(channelKey).getUrl());
            } catch (Exception e) {
                e.getMessage();
            }
    }

    /**
     * The host activity must be a RadioActivity. Any failure, such as a null news item, is caught
     * and leaves the banner as it was.
     */
    public void setBreaking() {
        try {
            NewsModel news = ((RadioActivity) getActivity()).getListRadio();
            setBreakingnews(news);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * A null title leaves the banner unchanged. Otherwise the title gets the "BREAKING : " prefix,
     * the banner becomes visible, the marquee is selected so it scrolls, and the link is kept for
     * the banner's click.
     */
    public void setBreakingnews(NewsModel news) {
        try {
            if (news.getTitle() != null) {
                String asciiTitle = new String(news.getTitle().getBytes("UTF-8"));
                marqueeText.setText("BREAKING : " + asciiTitle);
                breakingNewsLayout.setVisibility(View.VISIBLE);
                marqueeText.setSelected(true);
                directLink = news.getDirectLink();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMusicValuem() {
        AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        assert audioManager != null;
        audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Lists recordings on a worker thread, and only when StorageHelper reports external storage as
     * writable; otherwise listRadio stays null and the empty message is shown.
     */
    private class LongOperation extends AsyncTask<Object, Integer, Object> {

        @Override
        protected Object doInBackground(Object... arg0) {
            boolean mExternalStorageWriteable = new StorageHelper().isExternalStorageAvailableAndWriteable();
            if (mExternalStorageWriteable) {
                try {
                    File directory = createFile();
                    getDataFromSDCard(directory);
                } catch (Exception e) {
                    e.getMessage();
                }

            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(Object o) {
            // A null or empty list hides the view and shows the "no recording" message.
            if (listRadio != null && listRadio.size() > 0) {
                text_no_containt.setVisibility(View.GONE);
                setRecycleView(listRadio);
            } else {
                mRecyclerView.setVisibility(View.GONE);

                text_no_containt.setText("no recording available!");
                text_no_containt.setVisibility(View.VISIBLE);
            }
            if (progressBar != null && progressBar.isShowing())
                progressBar.dismiss();
        }

        @Override
        protected void onPreExecute() {
            if (progressBar != null && !progressBar.isShowing())
                progressBar.show();
        }
    }

    /**
     * Parses a list reply off the main thread. onPostExecute then makes the result both the shown
     * list and the full list, rebuilds the view, and sets refreshFlag.
     */
    private class ListAsysnk extends AsyncTask<Object, Object, Object> {
        private boolean status;
        String json;

        public ListAsysnk(String json, boolean status) {
            this.json = json;
            this.status = status;
        }

        @Override
        protected Object doInBackground(Object... arg0) {
            JsonParsing parser = new JsonParsing(json);
            // status is true only for "_Boll" replies, which use the category parser; dashboard
            // replies use the main parser. This writes listRadio off the main thread; onPostExecute
            // takes the returned value, as the stored list may be read into the field meanwhile.
            if (status)
                listRadio = parser.getRadioDataMainOther(sharedPreferenceUtils, utility);
            else
                listRadio = parser.getRadioDataMain(sharedPreferenceUtils, utility);

            return listRadio;
        }

        @Override
        protected void onPostExecute(Object o) {
            // doInBackground returns the parser's ArrayList, or null, which takes the error alert
            // branch below.
            listRadio = (ArrayList<RadioModel>) o;
            if (listRadio != null && listRadio.size() > 0) {
                try {
                    listRadioAllHolder = listRadio;
                    setRecycleView(listRadio);
                } catch (Exception e) {
                    e.getMessage();
                    utility.SweetAlertInternetError(getActivity(), 1);
                }
            } else
                utility.SweetAlertInternetError(getActivity(), 1);
            if (progressBar != null && progressBar.isShowing())
                progressBar.dismiss();
            // Set even when the parse gave nothing, so from then on key 0 reads the stored list
            // instead of fetching.
            refreshFlag = true;
        }

        @Override
        protected void onPreExecute() {
            if (progressBar != null && !progressBar.isShowing())
                progressBar.show();

        }

        @Override
        protected void onProgressUpdate(Object... values) {

        }

    }


}

/*
 * Runs the main radio screen: a sliding bottom panel with play/pause, next/previous, volume,
 * favourite and cast controls, above a fragment container whose start page is ManKaRadio. Every
 * playback command goes to the radio manager held by AppContoller. Its status strings come back
 * over EventBus while the activity is started, and onEvent redraws the panel from station data
 * stored in shared preferences. The AdMob and Facebook ads share the playingStatus flag, so a
 * station paused for an ad can be resumed when the ad closes. A stream-title broadcast and an RSS
 * fetch repeated every five minutes feed ManKaRadio. Back navigation ends in back(), which may
 * show an interstitial before finishing.
 */
package com.app.artistradio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.MailTo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.mediarouter.app.MediaRouteButton;

import com.app.AppController.AppContoller;
import com.app.ConnectionRequest.RequestData;
import com.app.Database.YouTubeSqlDb;
import com.app.Fragmenet.HindiStory;
import com.app.Fragmenet.HindiSubStory;
import com.app.Fragmenet.ManKaRadio;
import com.app.Fragmenet.PodcastSub;
import com.app.Fragmenet.Setting;
import com.app.Fragmenet.TubePlayer;
import com.app.InterfaceRadio.CallbackVolley;
import com.app.Model.AdsStory;
import com.app.Model.DeepLinkModel;
import com.app.Model.RadioModel;
import com.app.Model.ReportIssue;
import com.app.Model.VideoClickModel;
import com.app.News.NewsModel;
import com.app.News.WebViewActivity;
import com.app.Parser.JsonParsing;
import com.app.Player.ActivityVideoPlayer;
import com.app.Player.PlayerActivity;
import com.app.RadioPlayer.RadioService;
import com.app.UtilityClass.SharedPreferenceUtils;
import com.app.UtilityClass.StorageHelper;
import com.app.UtilityClass.Utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.kobakei.ratethisapp.RateThisApp;
import com.mradzinski.caster.Caster;
import com.mradzinski.caster.MediaData;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Also receives its own click, seek-bar and network callbacks; getResponce is the CallbackVolley
 * entry point used by the RequestData built in fatchdata.
 */
public class RadioActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, CallbackVolley {
    private static final String TAG = "DemoActivity";
    /**
     * AdMob interstitial, created in onCreate and reloaded five seconds after each close; it is
     * shown by showInterstitial when the screen is closing.
     */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Facebook interstitial, created only when the stored DATE check in onCreate passes; it shows
     * itself as soon as it loads.
     */
    com.facebook.ads.InterstitialAd facebookInterstitialAd;
    /**
     * Main-thread handler for the short delayed ad actions: the 500 ms playing checks, the 5000 ms
     * interstitial reload and the zero-delay Facebook show.
     */
    Handler handler = new Handler();
    private Handler handler1 = new Handler();
    /**
     * Rewarded video ad shown on an AdsStory event; its close and completion callbacks write the
     * PAID preference.
     */
    RewardedVideoAd mRewardedVideoAd;
    NewsModel newsModel;
    MediaRouteButton mediaRouteButton;
    private SlidingUpPanelLayout slidingUpPanelLayout;
    private ImageView songs_cover_one, bgImage;
    private TextView songs_title, songs_artist_name;
    private ProgressBar progress_bar, progress_bar_next;
    private ImageButton play_button, play_button_main, pre, next, nextL, preL, faveLayout, imageButton;
    private ImageView alarm;
    private ImageButton alarm2;
    private SeekBar volumeSeekbar;
    private StorageHelper storageHelper;
    private Utility utility;
    /**
     * Null until setTimer first runs; back() and onDestroy cancel everything queued on it, which
     * stops a pending sleep timer.
     */
    private Handler sleepTimerHandler;
    /**
     * Runs fetchRunnable on a loop until onDestroy removes it.
     */
    private Handler handlerHolder = new Handler();
    /**
     * Breaking-news loop: each run fetches the feed and then schedules itself again.
     */
    Runnable fetchRunnable;
    /**
     * streamTitle holds the last title from the broadcast; streamURL is refreshed only by
     * setPreData.
     */
    private String streamTitle, streamURL;
    private SharedPreferenceUtils sharedPreferenceUtils;
    /**
     * Most recent feed request. It is kept so that fatchdata can cancel the pending "BREAKING"
     * request before it starts a new one.
     */
    private RequestData requestVolleyData;
    /**
     * Forwards each "action_stream_title" broadcast to ManKaRadio when that page is in the
     * container, and keeps the title for getStreamTitle. It is registered in onStart and
     * unregistered in onStop, so titles only arrive while the activity is started.
     */
    private BroadcastReceiver mStreamTitleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            streamTitle = intent.getStringExtra("stream_title");
            Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof ManKaRadio) {
                ((ManKaRadio) fragment).changedtrackTitle(streamTitle);
            }
        }
    };
    private Caster caster;
    private LinearLayout toolbar_layout;
    private View header;
    /**
     * Set when an ad opens or starts while the radio is playing, and cleared on close. The
     * rewarded and Facebook close handlers resume playback only when it is set.
     */
    boolean playingStatus = false;
    /**
     * Static reference to the activity that last resumed; it is written in onResume.
     */
    public static Activity con;
    private boolean cloasedApp = false;
    /**
     * Set by back() so that showInterstitial and the AdMob close handler finish the activity;
     * onResume clears it.
     */
    boolean closeAfterAd = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio);
        alarm2 = (ImageButton) findViewById(R.id.alarmLayout);

        //banner
        MediumRectangleSlide((LinearLayout) findViewById(R.id.banner_container));
        faveLayout = (ImageButton) findViewById(R.id.faveLayout);
        songs_title = (TextView) findViewById(R.id.songs_title);
        songs_artist_name = (TextView) findViewById(R.id.songs_artist_name);
        volumeSeekbar = (SeekBar) findViewById(R.id.seekBar3);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        progress_bar_next = (ProgressBar) findViewById(R.id.progress_bar_next);

        pre = (ImageButton) findViewById(R.id.pre);
        next = (ImageButton) findViewById(R.id.next);
        preL = (ImageButton) findViewById(R.id.preL);
        nextL = (ImageButton) findViewById(R.id.nextL);
        slidingUpPanelLayout = (SlidingUpPanelLayout) findViewById(R.id.slideMain);
        songs_cover_one = (ImageView) findViewById(R.id.songs_cover_one);
        bgImage = (ImageView) findViewById(R.id.bgImage);
        play_button_main = (ImageButton) findViewById(R.id.play_button_main);
        play_button = (ImageButton) findViewById(R.id.play_button);
        toolbar_layout = (LinearLayout) findViewById(R.id.toolbar_layout);
        alarm2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);
                if (fragment instanceof ManKaRadio) {
                    ((ManKaRadio) fragment).alarmDialogSetTime();
                }
            }
        });
        // Pauses only when the manager is both bound and playing; in every other case, including
        // an unbound manager, the tap calls resume.
        play_button.setOnClickListener(view -> {
            if (AppContoller.getRadioManagerInstance().isBind() && AppContoller.getRadioManagerInstance().isPlaying()) {
                AppContoller.getRadioManagerInstance().pause();
            } else {
                AppContoller.getRadioManagerInstance().resume();
            }
        });
        // Same toggle as the small play button, for the large button in the expanded panel.
        play_button_main.setOnClickListener(view -> {
            if (AppContoller.getRadioManagerInstance().isBind() && AppContoller.getRadioManagerInstance().isPlaying()) {
                AppContoller.getRadioManagerInstance().pause();
            } else {
                AppContoller.getRadioManagerInstance().resume();
            }
        });
        toolbar_layout.setOnClickListener(view -> {
            // A tap on the toolbar expands a COLLAPSED panel; from any other state (EXPANDED,
            // HIDDEN, dragging) it collapses it, so HIDDEN also becomes COLLAPSED.
            slidingUpPanelLayout.setPanelState(slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED ? SlidingUpPanelLayout.PanelState.EXPANDED : SlidingUpPanelLayout.PanelState.COLLAPSED);
        });
        // The pre/preL and next/nextL pairs sit in the two panel layouts and call the same manager
        // methods.
        nextL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppContoller.getRadioManagerInstance().nextSong();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppContoller.getRadioManagerInstance().nextSong();
            }
        });
        pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppContoller.getRadioManagerInstance().previousSong();
            }
        });
        preL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppContoller.getRadioManagerInstance().previousSong();
            }
        });
        mediaRouteButton = (MediaRouteButton) findViewById(R.id.media_route_button);
        // The caster is also handed to AppContoller at the end of onCreate, so other screens can
        // use the same instance.
        caster = Caster.create(this);
        caster.setupMediaRouteButton(mediaRouteButton, true);
        caster.setOnConnectChangeListener(new Caster.OnConnectChangeListener() {
            @Override
            public void onConnected() {
                // Pause your MediaPlayer here
                if (AppContoller.getRadioManagerInstance().isPlaying()) {
                    AppContoller.getRadioManagerInstance().pause();
                    caster.getPlayer().loadMediaAndPlay(createSampleMediaData());

                }
            }

            @Override
            public void onDisconnected() {
                // Start playback on your MediaPlayer here
                AppContoller.getRadioManagerInstance().resume();
            }
        });
        Spinner spinner = (Spinner) findViewById(R.id.spinner2);
        // Spinner entries are the category names in list order, so spinner position i is category
        // i of getListCat(). That same index is passed to selectLaungaugeChannel.
        String[] spinnerStringsa = new String[AppContoller.getInstance().getListCat().size()];
        for (int i = 0; i < AppContoller.getInstance().getListCat().size(); i++) {
            spinnerStringsa[i] = AppContoller.getInstance().getListCat().get(i).getName();
        }
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(
                this, R.layout.spinner_text, spinnerStringsa);
        adapter2.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        spinner.setAdapter(adapter2);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);
                if (fragment instanceof ManKaRadio) {
                    ((ManKaRadio) fragment).selectLaungaugeChannel(position);
                } else {
                    // On any page other than ManKaRadio a selection only shows a toast; the
                    // channel is not changed.
                    Toast.makeText(getBaseContext(), "please select first Hindi Radio", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        // PAID is reset on every launch. Only the rewarded video's close and completion callbacks
        // set it back to true.
        SharedPreferenceUtils.getInstance(this).setValue("PAID", false);
        // The two numbers are the thresholds passed to the rate library's config.
        // showRateDialogIfNeeded shows its dialog only once they are met.
        RateThisApp.init(new RateThisApp.Config(2, 3));
        RateThisApp.onCreate(this);
        RateThisApp.showRateDialogIfNeeded(this);


        imageButton = (ImageButton) findViewById(R.id.btnSetting);
        alarm = (ImageView) findViewById(R.id.alarm);
        imageButton.setOnClickListener(this);
        alarm.setOnClickListener(this);
        storageHelper = new StorageHelper();
        utility = new Utility(this);
        Button rateButton = (Button) findViewById(R.id.rateImage1);
        rateButton.setOnClickListener(view -> {
            showDialog(RadioActivity.this);
        });
        alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);
                if (fragment instanceof ManKaRadio) {
                    ((ManKaRadio) fragment).alarmDialogSetTime();
                }
            }
        });

        sharedPreferenceUtils = new SharedPreferenceUtils(this);
        try {
            // The date is stored as "dd-M-yyyy", so it can be parsed back with the same pattern
            // for printDifference.
            Date c = Calendar.getInstance().getTime();
            SimpleDateFormat df = new SimpleDateFormat("dd-M-yyyy");
            String formattedDate = df.format(c);
            // On the first launch DATE is empty, so today's date is stored and no Facebook ad
            // loads. On a later launch with a positive difference from the stored date, the
            // Facebook interstitial is loaded and ADS is set to true; no line here sets it back to
            // false. DATE is then moved forward by the ad's onAdLoaded, not here. Parse errors
            // fall into the catch and skip both paths.
            if (!sharedPreferenceUtils.getStringValue("DATE", "").isEmpty()
                    && utility.printDifference(df.parse(sharedPreferenceUtils.getStringValue("DATE", "")), df.parse(formattedDate)) > 0) {
                loadFaceBookAds();
                SharedPreferenceUtils.getInstance(this).setValue("ADS", true);
            } else {
                sharedPreferenceUtils.setValue("DATE", formattedDate);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        // M is cleared on every launch before setStatusMemory runs.
        sharedPreferenceUtils.setValue("M", "");
        utility.setStatusMemory(sharedPreferenceUtils, storageHelper);
        /*default Value*/
        if (sharedPreferenceUtils.getBoolanValue("3", true))
            sharedPreferenceUtils.setValue("3", true);
        if (sharedPreferenceUtils.getBoolanValue("4", true))
            sharedPreferenceUtils.setValue("4", true);
        if (sharedPreferenceUtils.getBoolanValue("6", true))
            sharedPreferenceUtils.setValue("6", true);
        // Layout preference "20" defaults to "3"; changeLayoutButton cycles it through "1", "2"
        // and "3".
        if (sharedPreferenceUtils.getStringValue("20", "").isEmpty())
            sharedPreferenceUtils.setValue("20", "3");
        // "ME" defaults to "M". The ad requests read it to pick the gender: "M" in any case gives
        // male, and any other value gives female.
        if (sharedPreferenceUtils.getStringValue("ME", "").isEmpty())
            sharedPreferenceUtils.setValue("ME", "M");
     /*Change Layout*/
        changeSetLayout();
        // The Mobile Ads SDK is initialised before the interstitial and rewarded ads below are
        // created and loaded.
        MobileAds.initialize(this, getString(R.string.admobSetting));
        AppContoller application = (AppContoller) this.getApplication();
        header = (View) findViewById(R.id.header);
        ((ImageButton) findViewById(R.id.search_page)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppContoller.getRadioManagerInstance().isBind()) {
                    AppContoller.getRadioManagerInstance().unbind();
                }
                if (AppContoller.getRadioManagerInstance().isPlaying()) {
                    AppContoller.getRadioManagerInstance().pause();
                }
                try {
                    AppContoller.getRadioManagerInstance().stopServices();
                } catch (Exception ex) {
                    ex.getMessage();
                }
                RadioActivity.this.finish();
            }
        });
        try {
            // The service is queued through enqueueWork only when it is not already in the
            // running-services list, so reopening the activity does not queue it twice.
            if (!isMyServiceRunning(RadioService.class)) {
                Intent serviceIntent = new Intent(this, RadioService.class);
                RadioService radioService = new RadioService();
                radioService.enqueueWork(RadioActivity.this, serviceIntent);
            }
        } catch (Exception ex) {
            ex.getMessage();
        }

        // Clears any back stack and makes ManKaRadio the base page of the container.
        switchFragment(ManKaRadio.newInstance(AppContoller.getRadioManagerInstance(), getString(R.string.key1)));
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                try {
                    // A close that comes from back() finishes the activity. In all cases a new ad
                    // is requested 5000 ms later, so the next showInterstitial finds a loaded one.
                    if (closeAfterAd)
                        finish();
                    if (mInterstitialAd != null) {
                        handler.postDelayed(() -> {
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        }, 5000);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
                // This interstitial does not pause the radio, so closing it only clears the flag
                // and does not resume.
                if (playingStatus)
                    playingStatus = false;
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
                // The playing state is checked 500 ms after the ad opens, and only recorded here.
                handler.postDelayed(() -> {
                    if (AppContoller.getRadioManagerInstance().getPlayingStatus()) {
                        playingStatus = true;
                    }

                }, 500);
            }
        });
        AdRequest.Builder builder = new AdRequest.Builder();
        // Example: with "ME" set to "f" the request is built with GENDER_FEMALE; "m" or "M" gives
        // GENDER_MALE.
        if (sharedPreferenceUtils.getStringValue("ME", "M").equalsIgnoreCase("M")) {
            builder.setGender(AdRequest.GENDER_MALE);
        } else {
            builder.setGender(AdRequest.GENDER_FEMALE);
        }

        AdRequest adRequest = builder.build();
        mInterstitialAd.loadAd(adRequest);
        // The rewarded ad is loaded right away with the gender request built above.
        // showRewardVideo can only show it after this load has finished.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        AdRequest.Builder builderReward = new AdRequest.Builder();
        if (sharedPreferenceUtils.getStringValue("ME", "M").equalsIgnoreCase("M")) {
            builderReward.setGender(AdRequest.GENDER_MALE);
        } else {
            builderReward.setGender(AdRequest.GENDER_FEMALE);
        }
        AdRequest adRewardRequest = builder.build();
        mRewardedVideoAd.loadAd(getString(R.string.rewardAds),
                adRewardRequest);

        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {
                // 500 ms after the video starts, a playing radio is marked in playingStatus and
                // paused; the close handler resumes it.
                handler.postDelayed(() -> {
                    if (AppContoller.getRadioManagerInstance().getPlayingStatus()) {
                        playingStatus = true;
                        AppContoller.getRadioManagerInstance().pause();
                    }
                }, 500);
                // PAID is cleared when the video starts, so it only becomes true again through
                // close or completion.
                SharedPreferenceUtils.getInstance(getApplicationContext()).setValue("PAID", false);
            }

            // The next rewarded video is requested as soon as this one closes. PAID is set on
            // close as well as on completion, so skipping still counts as paid. A radio paused
            // for the video plays again.
            @Override
            public void onRewardedVideoAdClosed() {
                mRewardedVideoAd.loadAd(getString(R.string.rewardAds),
                        adRequest);
                if (playingStatus) {
                    playingStatus = false;
                    AppContoller.getRadioManagerInstance().resume();
                }
                SharedPreferenceUtils.getInstance(getApplicationContext()).setValue("PAID", true);
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }

            @Override
            public void onRewardedVideoCompleted() {

                // Watching to the end marks PAID, as closing the video also does.
                SharedPreferenceUtils.getInstance(getApplicationContext()).setValue("PAID", true);
            }
        });
        // The disclaimer shows on the first launch only. The flag is written as soon as the dialog
        // is shown, so later launches skip it however the dialog ends.
        if (!SharedPreferenceUtils.getInstance(this).getBoolanValue("DECLAIMER", false)) {
            showDialog();
            SharedPreferenceUtils.getInstance(this).setValue("DECLAIMER", true);
        }
        // The sponsored dialog runs before any deep link from the launch intent opens
        // WebViewActivity.
        showSponcerd();
        openWebViewNews();

        // Refresh the breaking news feed every five minutes
        fetchRunnable = new Runnable() {
            @Override
            public void run() {
                fatchdata();
                handlerHolder.postDelayed(this, 300000);
            }
        };
        // post runs the first fetch at once; each run then schedules the next one 300000 ms later.
        handlerHolder.post(fetchRunnable);
        // The progress is set before the max, while the bar still has its default range.
        // setMusicValuem below reads the volume again once the real max is in place.
        volumeSeekbar.setProgress(getStreamMusic());
        volumeSeekbar.setMax(getStreamMusicMax());
        // onProgressChanged ignores fromUser, so setting the progress in setMusicValuem after this
        // line writes the same level back to the music stream.
        volumeSeekbar.setOnSeekBarChangeListener(this);
        setMusicValuem();
        // Builds the current station from preferences and tries to add it to favourites. If create
        // returns false, it deletes by stream URL instead. The heart icon and toast change only
        // when one of the two calls reports success.
        faveLayout.setOnClickListener(view -> {
            String thumbnail = SharedPreferenceUtils.getInstance(RadioActivity.this).getStringValue("RADIO_IMG_LOGO", null);
            String title = SharedPreferenceUtils.getInstance(RadioActivity.this).getStringValue("RADIO_IMG", null);
            String url = SharedPreferenceUtils.getInstance(RadioActivity.this).getStringValue("RADIO_URL", null);
            String bitrate = SharedPreferenceUtils.getInstance(RadioActivity.this).getStringValue("RADIO_BITRATE", null);

            RadioModel model = new RadioModel(thumbnail, url, title, "", bitrate);
            if (YouTubeSqlDb.getInstance().videos(YouTubeSqlDb.VIDEOS_TYPE.FAVORITE).create(model)) {
                Toast.makeText(this, "Added successfully.", Toast.LENGTH_SHORT).show();
                faveLayout.setImageResource(R.drawable.lovepink);
            } else {
                if (YouTubeSqlDb.getInstance().videos(YouTubeSqlDb.VIDEOS_TYPE.FAVORITE).delete(model.getRadioURL())) {
                    faveLayout.setImageResource(R.drawable.love);
                    Toast.makeText(this, "Remove from favorite successfully!", Toast.LENGTH_SHORT).show();

                }
            }
        });
        AppContoller.getInstance().setCaster(caster);
    }

    /**
     * Builds the cast payload from the stored station: RADIO_URL is the stream, RADIO_IMG the
     * title, TYPE the description and RADIO_IMG_LOGO the thumbnail. Keys that are not set become
     * empty strings. The stream is marked as a live MPEG audio track that plays on load.
     */
    private MediaData createSampleMediaData() {
        return new MediaData.Builder(sharedPreferenceUtils.getStringValue("RADIO_URL", ""))
                .setStreamType(MediaData.STREAM_TYPE_LIVE)
                .setContentType("audio/mpeg")
                .setMediaType(MediaData.MEDIA_TYPE_MUSIC_TRACK)
                .setTitle(sharedPreferenceUtils.getStringValue("RADIO_IMG", ""))
                .setDescription(sharedPreferenceUtils.getStringValue("TYPE", ""))
                .setThumbnailUrl(sharedPreferenceUtils.getStringValue("RADIO_IMG_LOGO", ""))
                .setPlaybackRate(1.0)
                .setAutoPlay(true)
                .build();
    }

    /**
     * Replaces any pending feed request with a new one tagged "BREAKING". The reply arrives in
     * getResponce. Any exception while building or sending the request is swallowed, and the loop
     * keeps its next run scheduled anyway.
     */
    private void fatchdata() {
        try {
            if (null != requestVolleyData)
                requestVolleyData.cancelRequest("BREAKING");
            requestVolleyData = new RequestData(this, "BREAKING", "https://feed.livehindustan.com/rss/3127");
            requestVolleyData.getNetworkData();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Compares the service class name with each running-services entry. getRunningServices is
     * deprecated and on newer platform releases lists only the caller's own services, which is all
     * this check compares against.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager =
                (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates the Facebook interstitial and starts loading it. The listener shows the ad as soon
     * as it loads, and pauses and resumes the radio around it through playingStatus.
     */
    private void loadFaceBookAds() {
        facebookInterstitialAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.facebookInterstitial));
        com.facebook.ads.InterstitialAdListener interstitialAdListener = new com.facebook.ads.InterstitialAdListener() {
            // Pauses the radio while the Facebook interstitial is shown and records that it was
            // playing, so that dismissing the ad resumes it.
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                if (AppContoller.getRadioManagerInstance().getPlayingStatus()) {
                    playingStatus = true;
                    AppContoller.getRadioManagerInstance().pause();
                }
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
                if (playingStatus) {
                    playingStatus = false;
                    AppContoller.getRadioManagerInstance().resume();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load is only logged. DATE is not updated, so the onCreate check can
                // load the ad again on the next launch.
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // The ad is shown on load. The stored DATE is then moved to today, which is the
                // date the next launch's printDifference compares against.
                showAdWithDelay();
                Date c = Calendar.getInstance().getTime();
                SimpleDateFormat df = new SimpleDateFormat("dd-M-yyyy");
                String formattedDate = df.format(c);
                sharedPreferenceUtils.setValue("DATE", formattedDate);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };
        facebookInterstitialAd.setAdListener(interstitialAdListener);
        facebookInterstitialAd.loadAd();
    }

    /**
     * Loads the station logo into the small cover and, through setLogoBg, into the background
     * image. The memory cache is skipped and the disk cache is left to Glide; a failed load shows
     * the launcher icon.
     */
    private void setLogo(String img) {
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(true);

        Glide.with(this).load(img)
                .apply(options).into(songs_cover_one);
        setLogoBg(img);
    }

    private void setLogoBg(String img) {

        RequestOptions options = new RequestOptions()
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(true);

        Glide.with(this).load(img)
                .apply(options).into(bgImage);
    }

    /**
     * Only the title comes from the station; the second line is always the same fixed text.
     */
    private void setTitlePlay(String title) {
        songs_title.setText(title);
        songs_artist_name.setText("Best Radio App..");
    }

    /**
     * Posted with zero delay, so the show runs after onAdLoaded returns. It is skipped when the ad
     * is missing, not loaded or invalidated.
     */
    private void showAdWithDelay() {
        handler.postDelayed(() -> {
            if (facebookInterstitialAd == null || !facebookInterstitialAd.isAdLoaded()) {
                return;
            }
            // Check if ad is already expired or invalidated, and do not show ad if that is the case.
            if (facebookInterstitialAd.isAdInvalidated()) {
                return;
            }
            // Show the ad
            facebookInterstitialAd.show();
        }, 0);
    }

    /**
     * Puts an AdMob medium-rectangle banner into the given container. If AdMob fails, the
     * container is emptied and refilled with a Facebook 250-high rectangle. The container is then
     * shown when that loads and hidden on a Facebook error. On an AdMob success the container is
     * made visible.
     */
    public void MediumRectangleSlide(LinearLayout bannerContainer) {
        AdView mAdView = new AdView(getApplication());
        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        mAdView.setAdUnitId(getString(R.string.banner));
        bannerContainer.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int i) {
                // Fall back to a Facebook rectangle when the AdMob banner fails
                bannerContainer.removeAllViews();
                boolean isTab = getResources().getBoolean(R.bool.isTablet);
                com.facebook.ads.AdView adView;
                com.facebook.ads.AdSize sizetype = com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250;
                adView = new com.facebook.ads.AdView(RadioActivity.this, getString(R.string.facebookRectangle), sizetype);
                bannerContainer.addView(adView);
                adView.setAdListener(new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        bannerContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        bannerContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                adView.loadAd();

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLoaded() {
                bannerContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Cycles layout preference "20" through "1"→"2"→"3"→"1". Any other value, such as an empty
     * one, is left as it is. The value is stored even when another page is showing; only the
     * ManKaRadio refresh is replaced by a toast in that case.
     */
    public void changeLayoutButton() {
        try {
            if (sharedPreferenceUtils.getStringValue("20", "").equalsIgnoreCase("1")) {
                sharedPreferenceUtils.setValue("20", "2");
            } else if (sharedPreferenceUtils.getStringValue("20", "").equalsIgnoreCase("2")) {
                sharedPreferenceUtils.setValue("20", "3");
            } else if (sharedPreferenceUtils.getStringValue("20", "").equalsIgnoreCase("3")) {
                sharedPreferenceUtils.setValue("20", "1");
            }
            Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof ManKaRadio) {
                ((ManKaRadio) fragment).refreshLayout();
            } else {
                Toast.makeText(this, "Change is not allow for this page!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public void changeSetLayout() {
    }

    /**
     * collapse and expand always give the header the opposite visibility of the view they are
     * passed.
     */
    public void collapse(View view) {
        view.setVisibility(View.GONE);
        header.setVisibility(View.VISIBLE);
    }

    public void expand(View view) {
        view.setVisibility(View.VISIBLE);
        header.setVisibility(View.GONE);
    }

    /**
     * Last parsed breaking news, or null until the first feed response has arrived.
     */
    public NewsModel getListRadio() {
        return newsModel;
    }

    /**
     * Treats every response as RSS XML: XmlToJson turns it into JSON, and JsonParsing then turns
     * that into a NewsModel. ifTrue and tag are not read. The parsed model is kept for
     * getListRadio and pushed to ManKaRadio if that page is showing.
     */
    @Override
    public void getResponce(String response, boolean ifTrue, String tag) {

        String json = new XmlToJson.Builder(response).build().toString();
        newsModel = new JsonParsing(json).getNews(true);
        Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof ManKaRadio) {
            ManKaRadio radioFragment = (ManKaRadio) fragment;
            radioFragment.setBreakingnews(newsModel);// Call the method of the Fragment.
        }
    }

    /**
     * Current music-stream level, used as the seek bar's starting progress.
     */
    public int getStreamMusic() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        assert audioManager != null;
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Maximum music-stream level, used as the seek bar's max, so progress maps one-to-one to
     * volume steps.
     */
    public int getStreamMusicMax() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        assert audioManager != null;
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Last title received through mStreamTitleReceiver; null until a broadcast arrives.
     */
    public String getStreamTitle() {
        return streamTitle;
    }

    public Caster getcasterContext() {
        return caster;
    }

    /**
     * The result reaches the fragment and the superclass only while ManKaRadio is in the
     * container. Exceptions from the fragment are swallowed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof ManKaRadio) {
                fragment.onActivityResult(requestCode, resultCode, data);
                super.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * On PodcastSub, TubePlayer, HindiStory, HindiSubStory or Setting pages, back pops the
     * fragment stack. PodcastSub first gets a chance to close its slider: hideSlider returning
     * true consumes the press. On ManKaRadio back does nothing. Any other page goes to back().
     * Example: a Setting page added by switchFragmentToAdd is popped, and ManKaRadio shows again.
     */
    @Override
    public void onBackPressed() {
        if (getFragmentManager().findFragmentById(R.id.fragment_container) instanceof PodcastSub
                || getFragmentManager().findFragmentById(R.id.fragment_container) instanceof TubePlayer
                || getFragmentManager().findFragmentById(R.id.fragment_container) instanceof HindiStory
                || getFragmentManager().findFragmentById(R.id.fragment_container) instanceof HindiSubStory
                || getFragmentManager().findFragmentById(R.id.fragment_container) instanceof Setting) {
            Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof ManKaRadio) {
                return;
            } else if (fragment instanceof PodcastSub) {
                if (!((PodcastSub) fragment).hideSlider())
                    getFragmentManager().popBackStack();
                return;
            } else {
                getFragmentManager().popBackStack();
                return;
            }
        } else if (getFragmentManager().findFragmentById(R.id.fragment_container) instanceof ManKaRadio
                || getFragmentManager().findFragmentById(R.id.fragment_container) instanceof PodcastSub) {
            Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof ManKaRadio) {
                return;
            } else if (fragment instanceof PodcastSub) {
                if (((PodcastSub) fragment).hideSlider())
                    return;
            }
            back();
        } else {
            back();
        }
    }

    /**
     * Cancels the sleep timer and marks the screen as closing. When ADS is set, the interstitial
     * path runs; showInterstitial then calls finish because closeAfterAd is true. Otherwise the
     * activity finishes directly.
     */
    private void back() {
        if (sleepTimerHandler != null) {
            sleepTimerHandler.removeCallbacksAndMessages(null);
        }
        closeAfterAd = true;
        if (SharedPreferenceUtils.getInstance(this).getBoolanValue("ADS", false)) {
            showVideo();
        } else {
            finish();
        }
    }

    /**
     * Stops the radio services when a manager exists, then finishes and runs the interstitial
     * path.
     */
    public void closedApp() {
        if (AppContoller.getRadioManagerInstance() != null)
            AppContoller.getRadioManagerInstance().stopServices();
        finish();
        showVideo();
    }

    /**
     * Only the settings button acts. It adds Setting over the current page with a back-stack
     * entry, unless Setting is already showing, so repeated taps do not stack copies.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btnSetting:
                if (!(getFragmentManager().findFragmentById(R.id.fragment_container) instanceof Setting)) {
                    switchFragmentToAdd(Setting.newInstance(AppContoller.getRadioManagerInstance(), getString(R.string.key1)));
                }
                break;
            case R.id.alarm:
                break;

        }
    }

    /**
     * Releases the sleep timer, both ad objects and the news loop before the superclass teardown.
     * Errors are swallowed so that super.onDestroy always runs.
     */
    @Override
    protected void onDestroy() {
        try {
            if (sleepTimerHandler != null) {
                sleepTimerHandler.removeCallbacksAndMessages(null);
            }
            if (mRewardedVideoAd != null) {
                mRewardedVideoAd.destroy(this);
            }
            if (facebookInterstitialAd != null) {
                facebookInterstitialAd.destroy();
            }
            if (handlerHolder != null && fetchRunnable != null) {
                handlerHolder.removeCallbacks(fetchRunnable);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        super.onDestroy();
    }

    /**
     * Receives playback status strings from the radio manager over EventBus and redraws the panel
     * for each one. IDLE and any unknown string change nothing.
     */
    @Subscribe
    public void onEvent(String status) {


        Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);
        switch (status) {
            // Loading shows both progress spinners in place of the play buttons. It also reveals a
            // HIDDEN panel in its collapsed form.
            case "PlaybackStatus_LOADING":
                progress_bar.setVisibility(View.VISIBLE);
                progress_bar_next.setVisibility(View.VISIBLE);
                play_button.setVisibility(View.GONE);
                play_button_main.setVisibility(View.GONE);
                if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
                    slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                break;
            // CLICK refreshes the logo, title and favourite icon from the stored station, before
            // playback has started.
            case "PlaybackStatus_CLICK":
                setLogo(sharedPreferenceUtils.getStringValue("RADIO_IMG_LOGO", ""));
                setTitlePlay(sharedPreferenceUtils.getStringValue("RADIO_IMG", ""));
                setSave(sharedPreferenceUtils.getStringValue("RADIO_URL", ""));
                break;
            // Playing refreshes the station info, dismisses any station error alert, switches to
            // pause icons and swaps the spinners back for the buttons.
            case "PlaybackStatus_PLAYING":
                setLogo(sharedPreferenceUtils.getStringValue("RADIO_IMG_LOGO", ""));
                setTitlePlay(sharedPreferenceUtils.getStringValue("RADIO_IMG", ""));
                setSave(sharedPreferenceUtils.getStringValue("RADIO_URL", ""));
                utility.hideAlret();
                setImaageTrigger(status);
                progress_bar.setVisibility(View.GONE);
                progress_bar_next.setVisibility(View.GONE);
                play_button.setVisibility(View.VISIBLE);
                play_button_main.setVisibility(View.VISIBLE);
                break;
            case "PlaybackStatus_PAUSED":
                setImaageTrigger(status);

                break;

            // An error shows the station alert and hides the whole panel.
            case "PlaybackStatus_ERROR":
                utility.stationErrorAlert();
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                break;
            case "PlaybackStatus_IDLE":
                break;
            // Stopped switches to play icons and hides the panel; a later LOADING reveals it
            // again.
            case "PlaybackStatus_STOPPED":
                setImaageTrigger(status);
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                break;
        }
    }

    /**
     * A clicked item whose nextToken is "EXO" (case-insensitive) opens ActivityVideoPlayer with
     * the item's id as "url". Every other item opens PlayerActivity with the whole list and the
     * position, and the list is also saved in AppContoller.
     */
    @Subscribe
    public void onEvent(VideoClickModel videoClickModel) {

        Intent intent;
        if (!videoClickModel.getRecentList().get(videoClickModel.getPosition()).getNextToken().equalsIgnoreCase("EXO")) {
            intent = new Intent(this, PlayerActivity.class);
            intent.putParcelableArrayListExtra("LIST", videoClickModel.getRecentList());
            intent.putExtra("POS", videoClickModel.getPosition());
            AppContoller.getInstance().setSaveList(videoClickModel.getRecentList());
        } else {
            intent = new Intent(this, ActivityVideoPlayer.class);
            intent.putExtra("url", videoClickModel.getRecentList().get(videoClickModel.getPosition()).getId());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Opens an email composer whose body names the current station from RADIO_IMG; message/rfc822
     * limits the targets to email apps.
     */
    @Subscribe
    public void onEvent(ReportIssue reportIssue) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@radio-app.example"});
        intent.putExtra(Intent.EXTRA_TEXT, sharedPreferenceUtils.getStringValue("RADIO_IMG", "") + " is not working please update or remove from here.");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Radio Station is not Working.");
        intent.putExtra(Intent.EXTRA_CC, "");
        intent.setType("message/rfc822");
        startActivity(intent);
    }


    /**
     * A story asking for an ad shows the rewarded video only if it has already loaded.
     */
    @Subscribe
    public void onEvent(AdsStory adsStory) {
        showRewardVideo();
    }

    /**
     * Works on the support fragment manager, which is separate from the platform FragmentManager
     * that holds fragment_container everywhere else in this activity.
     */
    public void transactionFragments(androidx.fragment.app.Fragment fragment, int container) {
        androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(container, fragment);
        ft.commit();
    }

    /**
     * Volume keys first ask ManKaRadio to refresh its own volume display. Every key then goes to
     * the superclass, so the system still changes the volume.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                setValuem();
                return super.onKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The rewarded ad is paused before the superclass, and AppContoller is told the activity left
     * the foreground.
     */
    @Override
    protected void onPause() {
        if (mRewardedVideoAd != null)
            mRewardedVideoAd.pause(this);
        super.onPause();
        AppContoller.activityPaused();
    }

    /**
     * Writes every progress change, from the user or from code, straight to the music stream, with
     * no system volume UI (flags 0).
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        assert audioManager != null;
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    /**
     * Rebinds the radio manager if needed and records this activity in con. If the radio is not
     * playing, it posts PAUSED; EventBus registration in onStart has already run, so onEvent here
     * sets the play icons. closeAfterAd is cleared, so coming back after a back() that did not
     * finish leaves the screen open for the next close. Finally it restores the stream title and
     * the panel for a station that is playing.
     */
    @Override
    protected void onResume() {
        try {
            if (mRewardedVideoAd != null)
                mRewardedVideoAd.resume(this);
            super.onResume();
            if ((AppContoller.getRadioManagerInstance() != null) && !AppContoller.getRadioManagerInstance().isBind()) {
                AppContoller.getRadioManagerInstance().bind();
            }
            con = this;
            AppContoller.activityResumed();
            try {
                if (!AppContoller.getRadioManagerInstance().isPlaying()) {
                    EventBus.getDefault().post("PlaybackStatus_PAUSED");
                }
            } catch (Exception e) {
                e.getMessage();
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
        closeAfterAd = false;
        try {
            Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof ManKaRadio) {
                String streamTitle = AppContoller.getRadioManagerInstance().getStreamTitle();
                ((ManKaRadio) fragment).changedtrackTitle(streamTitle);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        setPreData();
    }

    /**
     * Registration here is paired with unregistration in onStop, so both EventBus events and title
     * broadcasts arrive only while the activity is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        registerReceiver(mStreamTitleReceiver, new IntentFilter("action_stream_title"));

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
        unregisterReceiver(mStreamTitleReceiver);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Any extras on the launch intent are read as a DeepLinkModel under "DEEP", and its video id
     * is opened as a URL in WebViewActivity under "WEB". If the extras have no such entry, the
     * failure is swallowed and nothing opens.
     */
    public void openWebViewNews() {
        try {
            Intent startingIntent = getIntent();
            if (startingIntent != null) {
                if (startingIntent.getExtras() != null) {
                    DeepLinkModel customDatas = (DeepLinkModel) startingIntent.getExtras().get("DEEP");
                    assert customDatas != null;
                    Uri appLinkData = Uri.parse(customDatas.getVideoID());
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("WEB", appLinkData.toString());
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }

    }

    /**
     * Opens the store search through the market scheme; if no app handles it, the web store page
     * opens instead. On Lollipop and later the store opens as its own document and is not kept in
     * this task's history.
     */
    public void publisherApp() {
        Uri uri = Uri.parse("market://search?q=pub:Example Publisher");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/search?q=pub:Example Publisher")));
        }
    }

    /**
     * Same store launch and fallback as publisherApp, aimed at this app's own listing by package
     * name.
     */
    public void rateThis() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps; the subject is the
     * app name.
     */
    public void sendEmaill() {
        Intent email = new Intent(Intent.ACTION_SENDTO);
        email.setData(Uri.parse("mailto:"));
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@radio-app.example"});
        email.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.app_name));
        email.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(email, "Send email..."));
    }

    /**
     * "PlaybackStatus_PLAYING" gives pause icons on both buttons, and any other status gives play
     * icons. Example: "PlaybackStatus_PAUSED" shows round_play_arrow and play_button.
     */
    public void setImaageTrigger(String action) {
        play_button.setImageResource(action.equals("PlaybackStatus_PLAYING") ? R.drawable.round_pause_black_48dp : R.drawable.round_play_arrow_black_48dp);
        play_button_main.setImageResource(action.equals("PlaybackStatus_PLAYING") ? R.drawable.pause_button : R.drawable.play_button);
        if (action.equals("PlaybackStatus_STOPPED")) {
            play_button.setImageResource(R.drawable.round_play_arrow_black_48dp);
            play_button_main.setImageResource(R.drawable.play_button);
        }
    }

    /**
     * Moves the seek bar to the current music-stream level.
     */
    public void setMusicValuem() {
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        assert audioManager != null;
        int vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeSeekbar.setProgress(vol);
    }

    /**
     * Redraws the panel only when the manager is bound and playing and TYPE is "R"
     * (case-insensitive). It then reveals a hidden panel and fills the logo, title, favourite icon
     * and play icon from the stored station and the manager's status.
     */
    public void setPreData() {
        try {
            String type = SharedPreferenceUtils.getInstance(this).getStringValue("TYPE", null);
            if (AppContoller.radioManager != null && AppContoller.radioManager.isBind() && AppContoller.radioManager.isPlaying()) {
                if (null != type && type.equalsIgnoreCase("R")) {
                    streamURL = SharedPreferenceUtils.getInstance(this).getStringValue("RADIO_URL", null);
                    String thumbnail = SharedPreferenceUtils.getInstance(this).getStringValue("RADIO_IMG_LOGO", null);
                    String title = SharedPreferenceUtils.getInstance(this).getStringValue("RADIO_IMG", null);
                    if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN)
                        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    setLogo(thumbnail);
                    setTitlePlay(title);
                    setSave(streamURL);
                    setImaageTrigger(AppContoller.radioManager.getStatus());
                }
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * The heart is pink when the URL is in the favourites table, plain otherwise.
     */
    public void setSave(String url) {
        boolean containFave = YouTubeSqlDb.getInstance().videos(YouTubeSqlDb.VIDEOS_TYPE.FAVORITE).checkIfExists(url);
        faveLayout.setImageResource(containFave ? R.drawable.lovepink : R.drawable.love);

    }

    /**
     * Takes minutes: 30 gives 30 * 1000 * 60 = 1,800,000 ms. The product stays within int up to
     * 35791 minutes. Any earlier timer is cancelled first, so only the latest one is pending. When
     * it fires, it shows a toast, stops the radio services and finishes.
     */
    public void setTimer(int timer) {
        if (sleepTimerHandler != null) {
            sleepTimerHandler.removeCallbacksAndMessages(null);
        }

        sleepTimerHandler = new Handler();
        sleepTimerHandler.postDelayed(new Runnable() {
            public void run() {
                RadioActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(getApplication(), "Close this app by You!", Toast.LENGTH_SHORT).show();
                        if (AppContoller.getRadioManagerInstance() != null) {
                            AppContoller.getRadioManagerInstance().stopServices();
                        }
                        RadioActivity.this.finish();
                    }
                });
            }
        }, timer * 1000 * 60);
    }

    /**
     * Asks ManKaRadio to sync its own volume display; on any other page nothing happens.
     */
    public void setValuem() {
        try {
            Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof ManKaRadio) {
                ((ManKaRadio) fragment).setMusicValuem();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Shares a plain-text recommendation with the store link built from the package name; failures
     * are ignored.
     */
    public void shareThis() {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");

            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.app_name));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "\n" + "Let me recommend you this application" + "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(sharingIntent, "choose one"));
        } catch (Exception e) {

        }
    }

    /**
     * Reads the raw disclaimer HTML line by line without newlines and shows it in a WebView
     * dialog. The dialog cannot be cancelled, so only OK closes it. Links inside are handled by
     * MyWebViewClient, and a read failure skips the dialog.
     */
    public void showDialog() {
        try {
            InputStream inputStream = getResources().openRawResource(R.raw.declaimer);
            BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder total = new StringBuilder();
            for (String line; (line = r.readLine()) != null; ) {
                total.append(line);
            }
            r.close();
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.fragment_dialog);
            WebView browser = (WebView) dialog.findViewById(R.id.webview);
            browser.setWebViewClient(new MyWebViewClient(this, dialog));
            browser.loadData(total.toString(), "text/html", "UTF-8");
            Button dialogButton = (Button) dialog.findViewById(R.id.ok);
            // if button is clicked, close the custom dialog
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Rating dialog: the rating button, the five star images and the rating row all close it and
     * open the store listing. Email and share close it and start their own intents.
     */
    public void showDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.component_app_rate_dialog);
        Button email = (Button) dialog.findViewById(R.id.email_us);
        Button share = (Button) dialog.findViewById(R.id.share_button);
        Button rating = (Button) dialog.findViewById(R.id.ratingButton);
        ImageView ratingBar = (ImageView) dialog.findViewById(R.id.ratingBar2);
        ImageView ratingBar2 = (ImageView) dialog.findViewById(R.id.ratingBar22);
        ImageView ratingBar3 = (ImageView) dialog.findViewById(R.id.ratingBar223);
        ImageView ratingBar4 = (ImageView) dialog.findViewById(R.id.ratingBar222);
        ImageView ratingBar5 = (ImageView) dialog.findViewById(R.id.ratingBar2f);
        rating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                rateThis();
            }
        });
        ratingBar5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                rateThis();
            }
        });
        ratingBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                rateThis();
            }
        });
        ratingBar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                rateThis();
            }
        });
        ratingBar3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                rateThis();
            }
        });
        ratingBar4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                rateThis();
            }
        });
        LinearLayout ratingLayout = (LinearLayout) dialog.findViewById(R.id.rating_layout);
        ratingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                rateThis();
            }
        });
        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                sendEmaill();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                shareThis();
            }
        });
        dialog.show();

    }

    /**
     * If the ad is loaded it is shown; if it is not, a new gender-targeted request starts for a
     * later call. A null ad does neither. A close started by back() then finishes the activity
     * whether or not an ad showed.
     */
    public void showInterstitial() {
        // Show the ad if it's ready, otherwise load a new one.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else if (mInterstitialAd != null && !mInterstitialAd.isLoaded()) {
            AdRequest.Builder builder = new AdRequest.Builder();
            if (sharedPreferenceUtils.getStringValue("ME", "M").equalsIgnoreCase("M")) {
                builder.setGender(AdRequest.GENDER_MALE);
            } else {
                builder.setGender(AdRequest.GENDER_FEMALE);
            }
            AdRequest adRequest = builder.build();
            mInterstitialAd.loadAd(adRequest);
        }
        if (closeAfterAd)
            finish();
    }

    /**
     * Shows the same rating dialog as the rate button.
     */
    public void showRating() {
        showDialog(this);
    }

    /**
     * Shows the rewarded video only when it has loaded; otherwise the call does nothing and
     * requests no load.
     */
    public void showRewardVideo() {

        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

    /**
     * Shows the sponsored dialog only when SP_IMG is set, with SP_MSG as text and the SP_IMG
     * image. SP_IMG is cleared after the attempt, even when showing fails, so each stored sponsor
     * image appears once.
     */
    public void showSponcerd() {
        try {
            if (sharedPreferenceUtils.getStringValue("SP_IMG", "").isEmpty())
                return;
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.sponcerd_dialog);
            TextView messageView = (TextView) dialog.findViewById(R.id.textView);
            messageView.setText(sharedPreferenceUtils.getStringValue("SP_MSG", ""));
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.box)
                    .error(R.drawable.box)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(true);
            Glide.with(this).load(sharedPreferenceUtils.getStringValue("SP_IMG", ""))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(options).into((ImageView) dialog.findViewById(R.id.webview));

            Button ok = (Button) dialog.findViewById(R.id.ok);
            Button dialogButton = (Button) dialog.findViewById(R.id.cancel);
            // if button is clicked, close the custom dialog
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Opens SP_link in the browser. Without a stored link OK only closes the dialog.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharedPreferenceUtils.getStringValue("SP_link", "")));
                    if (!sharedPreferenceUtils.getStringValue("SP_link", "").isEmpty())
                        startActivity(browserIntent);
                }
            });

            dialog.show();
        } catch (Exception ex) {
            ex.getMessage();
        }

        sharedPreferenceUtils.setValue("SP_IMG", "");
    }

    /**
     * Used by back() and closedApp; it only runs the interstitial path.
     */
    public void showVideo() {
        showInterstitial();
    }

    /**
     * Empties the back stack before replacing the base page. The visible fragment is removed, and
     * a null, inclusive popBackStackImmediate pops every entry. The loop ends as soon as the count
     * reaches zero.
     */
    public void switchFragment(Fragment fragment) {
        while (getFragmentManager().getBackStackEntryCount() > 0) {
            Fragment visibleFragment = getFragmentManager().findFragmentById(R.id.fragment_container);
            FragmentTransaction t = getFragmentManager().beginTransaction();
            t.setTransition(FragmentTransaction.TRANSIT_NONE);
            t.remove(visibleFragment).
                    setCustomAnimations(0, 0).commitAllowingStateLoss();
            getFragmentManager().popBackStackImmediate(null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }

    /**
     * Adds the fragment over the current page with slide animations and a back-stack entry, so
     * onBackPressed can pop it.
     */
    @SuppressLint("ResourceType")
    public void switchFragmentToAdd(Fragment fragment) {
        getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left,
                R.anim.slide_out_left, R.anim.slide_out_right, R.anim.slide_in_right)
                .add(R.id.fragment_container, fragment).addToBackStack(null).commit();
    }

    /**
     * WebView client for the disclaimer dialog. It hides the dialog's progress bar when a page
     * finishes, and it holds the activity weakly so the client does not keep it alive.
     */
    public class MyWebViewClient extends WebViewClient {
        private final WeakReference<Activity> mActivityRef;
        private ProgressBar progressBar;
        private Dialog dialog;

        public MyWebViewClient(Activity activity, Dialog dialog) {
            mActivityRef = new WeakReference<>(activity);
            progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar);
        }

        /**
         * Builds an ACTION_SEND email intent typed message/rfc822 from the parts of a mailto link.
         */
        private Intent newEmailIntent(Context context, String address, String subject, String body, String cc) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
            intent.putExtra(Intent.EXTRA_TEXT, body);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_CC, cc);
            intent.setType("message/rfc822");
            return intent;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // mailto links become an email intent with the link's to, body and cc, and the page is
            // reloaded. Any other URL loads inside the same WebView. True is always returned, so
            // the WebView never handles a link on its own, and a mailto with no activity left does
            // nothing.
            if (url.startsWith("mailto:")) {
                Activity activity = mActivityRef.get();
                if (activity != null) {
                    MailTo mt = MailTo.parse(url);
                    Intent i = newEmailIntent(activity, mt.getTo(), "Bangladesh Radio-privacy policy issue", mt.getBody(), mt.getCc());
                    activity.startActivity(i);
                    view.reload();
                    return true;
                }
            } else {
                view.loadUrl(url);
            }
            return true;
        }
    }
}

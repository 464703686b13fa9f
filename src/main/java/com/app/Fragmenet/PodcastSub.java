/*
 * Fetches a list of radio stations from the URL given to newInstance, shows them in a RecyclerView
 * and plays a tapped station through a static RadioManager. onCreateView builds the view, loads a
 * banner ad with a fallback and starts the request, whose result comes back in getResponce to be
 * parsed and listed. A tap goes to onClickView, which plays the station, saves its details to
 * shared preferences and counts plays for a video ad. nextRadio and preRadio step through the same
 * list using the shared position field. The player panel expands when an EventBus PLAYING status
 * arrives between onStart and onStop, and collapses through the back arrow or hideSlider.
 */
package com.app.Fragmenet;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.app.AppController.AppContoller;
import com.app.ConnectionRequest.RequestData;
import com.app.InterfaceRadio.CallbackVolley;
import com.app.InterfaceRadio.MyOnClickListener;
import com.app.Model.RadioModel;
import com.app.Parser.JsonParsing;
import com.app.RadioPlayer.PlaybackStatus;
import com.app.RadioPlayer.RadioManager;
import com.app.UtilityClass.CircularSeekBar;
import com.app.UtilityClass.GridSpacingItemDecoration;
import com.app.UtilityClass.SharedPreferenceUtils;
import com.app.UtilityClass.Utility;
import com.app.adapter.RadioAdapter;
import com.app.artistradio.R;
import com.app.artistradio.RadioActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.Tracker;
import com.lantouzi.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PodcastSub extends Fragment implements View.OnClickListener, CallbackVolley, MyOnClickListener, CircularSeekBar.OnCircularSeekBarChangeListener {

    /**
     * Kept so that fatchdata can cancel a pending request with the same tag before it starts a new
     * one.
     */
    private RequestData requestVolleyData;
    private Utility utility;
    /**
     * Progress dialog from Utility: fatchdata shows it and getResponce dismisses it.
     */
    private Dialog progressBar;
    private SharedPreferenceUtils sharedPreferenceUtils;
    private RecyclerView mRecyclerView;
    private RadioAdapter latestAdapter;
    private GridSpacingItemDecoration gridSpacingItemDecoration;

    private TextView triggerName;
    /**
     * Static so that the static newInstance can set it before any fragment exists; every instance
     * shares it, and the last newInstance call wins.
     */
    private static RadioManager radioManager;
    private RelativeLayout mediaplayerLayout;

    private ImageButton imageView;
    private Tracker mTracker;

    /**
     * Null until the first successful response; onClickView, nextRadio and preRadio all index into
     * it.
     */
    private ArrayList<RadioModel> listRadio;
    /**
     * Seeded from the saved RADIO_URL preference ("" if none) and updated on each tap, so
     * nextRadio and preRadio can find the current station.
     */
    private String streamURL;

    /**
     * -1 means the index of streamURL has not been looked up yet. nextRadio and preRadio look it
     * up once, then step from it. A tap sets it to the tapped index.
     */
    private int position = -1;


    /**
     * Builds a pulse that scales the view to 80% and back every 600 ms without end, and stores it
     * in animatorSet; it is not started here.
     */
    private void animate(View view) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 0.8f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 0.8f);
        animatorX.setDuration(600);
        animatorY.setDuration(600);
        animatorX.setRepeatMode(ValueAnimator.REVERSE);
        animatorY.setRepeatMode(ValueAnimator.REVERSE);
        animatorX.setRepeatCount(ValueAnimator.INFINITE);
        animatorY.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY);


    }

    //call fragment
    public static PodcastSub newInstance(RadioManager radio, String url) {

        radioManager = radio;
        PodcastSub pageFragment = new PodcastSub();
        Bundle args = new Bundle();
        // The URL goes into the arguments Bundle, which Android keeps when the fragment is
        // recreated; fatchdata reads it from there.
        args.putString("URL", url);
        pageFragment.setArguments(args);
        return pageFragment;

    }


    Handler progressHandler = new Handler();
    AnimatorSet animatorSet;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.man_ka_radio, container, false);

        AppContoller application = (AppContoller) getActivity().getApplication();


        sharedPreferenceUtils = SharedPreferenceUtils.getInstance(getActivity());
        streamURL = sharedPreferenceUtils.getStringValue("RADIO_URL", "");
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rvNumbers);
        mediaplayerLayout = (RelativeLayout) view.findViewById(R.id.mediaplayerLayout);
        imageView = (ImageButton) view.findViewById(R.id.imageView);

        imageView.setOnClickListener(this);
        imageView.setVisibility(View.VISIBLE);
        // The back arrow collapses the player panel and flips mediaplayerShown rather than setting
        // it false.
        view.findViewById(R.id.backArrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RadioActivity) getActivity()).collapse(mediaplayerLayout);
                mediaplayerShown = !mediaplayerShown;

            }
        });


        // An AdMob smart banner goes into banner_container first; its listener swaps in another
        // banner if it fails to load.
        LinearLayout adContainer = (LinearLayout) view.findViewById(R.id.banner_container);
        final AdView mAdView = new AdView(getActivity());
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adContainer.addView(mAdView);


        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);


        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // fall back to a Facebook banner
                adContainer.removeAllViews();


                // The isTablet boolean resource picks the 90-pixel-high banner on tablets and the
                // 50-pixel one otherwise.
                com.facebook.ads.AdView adView;
                if (getResources().getBoolean(R.bool.isTablet))
                    adView = new com.facebook.ads.AdView(getActivity(), "YOUR_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_90);

                else
                    adView = new com.facebook.ads.AdView(getActivity(), "YOUR_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_50);


                adContainer.addView(adView);

                adView.setAdListener(new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // If the fallback also fails, the container is hidden so no empty band is
                        // left.
                        adContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        adContainer.setVisibility(View.VISIBLE);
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
        });


        triggerName = (TextView) view.findViewById(R.id.name);
        Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Bistecca.ttf");
        triggerName.setTypeface(face);


        utility = new Utility(getActivity());
        progressBar = utility.getProgressDialog();
        // Fetches only when a connection exists; otherwise shows the alert. getList runs either
        // way, so the sleep-timer dialog always has values.
        if (utility.checkInternetConnection()) {
            fatchdata();
        } else {

            utility.SweetAlertInternetError(getActivity(), 1);

        }
        getList();


        return view;
    }


    /**
     * Shows the progress dialog unless it is already showing, cancels any earlier request with the
     * same tag, then sends a new one for the URL argument; this fragment is the CallbackVolley, so
     * the reply arrives in getResponce. Any exception here is caught and ignored.
     */
    private void fatchdata() {
        try {
            if (progressBar != null && !progressBar.isShowing()) {

                progressBar.show();

            }
            if (requestVolleyData != null)
                requestVolleyData.cancelRequest("STATE_DASHBOARD_PAGE_RADIO");
            requestVolleyData = new RequestData(this, "STATE_DASHBOARD_PAGE_RADIO", getArguments().getString("URL"));
            requestVolleyData.getNetworkData();
        } catch (Exception e) {
        }
    }

    /**
     * Both branches leave progressHandler holding a new Handler.
     */
    private void setProgress(String artUrl) {

        if (progressHandler == null)
            progressHandler = new Handler();
        else {
            progressHandler.removeCallbacks(null);

            progressHandler = new Handler();
        }


    }


    /**
     * On success the JSON is parsed into listRadio and the list is rebuilt; on an error or a null
     * body the internet alert is shown instead. The dismiss after the try block runs in every
     * case, including when parsing throws.
     */
    @Override
    public void getResponce(String jsonString, boolean isError, String tag) {


        try {
            if (!isError && jsonString != null) {

                JsonParsing jsonParser = new JsonParsing(jsonString);

                listRadio = jsonParser.getRadioData();

                setRecycleView(listRadio);
            } else {

                utility.SweetAlertInternetError(getActivity(), 1);

            }
        } catch (Exception e) {

        }
        if (progressBar != null && progressBar.isShowing())
            progressBar.dismiss();
    }

    /**
     * Old decorations and child views are removed first so that repeated calls do not stack
     * decorations. requireNonNull throws when no layout manager is set yet, and that exception is
     * caught.
     */
    private void setRecycleView(ArrayList<RadioModel> list) {

        try {
            while (mRecyclerView.getItemDecorationCount() > 0) {
                mRecyclerView.removeItemDecorationAt(0);
            }

            mRecyclerView.removeAllViewsInLayout();

            Objects.requireNonNull(mRecyclerView.getLayoutManager()).removeAllViews();
        } catch (Exception ignored) {

        }
        // Preference "20" picks the layout: "1" gives the adapter with false and
        // setRecycleviewONE; "2" gives the adapter with true and setRecycleviewTWO; any other
        // value, including the default "", gives the adapter with true and setRecycleviewTHREE.
        if (sharedPreferenceUtils.getStringValue("20", "").equalsIgnoreCase("1")) {
            latestAdapter = new RadioAdapter(getActivity(), list, utility, this, false);
            utility.setRecycleviewONE(mRecyclerView, getActivity());

        } else {

            latestAdapter = new RadioAdapter(getActivity(), list, utility, this, true);
            gridSpacingItemDecoration = new GridSpacingItemDecoration();
            if (sharedPreferenceUtils.getStringValue("20", "").equalsIgnoreCase("2")) {

                utility.setRecycleviewTWO(mRecyclerView, getActivity());
            } else {
                utility.setRecycleviewTHREE(mRecyclerView, getActivity());

            }
        }

        // The layout animation is set before the adapter so that the first layout of the new items
        // uses it.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.right_animation);
        mRecyclerView.setLayoutAnimation(controller);
        mRecyclerView.setAdapter(latestAdapter);

    }


    /**
     * Opens a sleep-timer dialog whose wheel shows timerValues, so getList must have run first.
     * The set button passes the chosen minutes to RadioActivity.setTimer.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void alarmDialogSetTime() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.timer_sleep);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;

        final WheelView wheelView = (WheelView) dialog.findViewById(R.id.set_timer_weel);
        wheelView.setItems(timerValues);


        final Button alarmSetButtont = (Button) dialog.findViewById(R.id.time_set_button);
        final Button cancel = (Button) dialog.findViewById(R.id.timer_cancel);
        // Both touch listeners turn a button green on press and red on release; they return false
        // so the click listeners below still fire.
        cancel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP)
                    cancel.setBackgroundColor(Color.RED);
                else if (event.getAction() == MotionEvent.ACTION_DOWN)
                    cancel.setBackgroundColor(Color.GREEN);
                else
                    return false;
                return false;
            }
        });
        alarmSetButtont.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    alarmSetButtont.setBackgroundColor(Color.RED);

                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    alarmSetButtont.setBackgroundColor(Color.GREEN);
                } else {
                    return false;
                }
                return false;
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }

        });
        alarmSetButtont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheel holds strings. For example, selected position 4 holds "15", which
                // gives 15 minutes.
                int minutes = Integer.parseInt(wheelView.getItems().get(wheelView.getSelectedPosition()));
                dialog.dismiss();
                ((RadioActivity) getActivity()).setTimer(minutes);
            }
        });
        dialog.show();
    }

    List timerValues;

    /**
     * For i from 1 to 29 this adds 3 * i, giving 29 entries: "3", "6", and so on up to "87".
     */
    public void getList() {
        //populating list
        timerValues = new ArrayList<String>();

        for (int i = 1; i < 30; i++) timerValues.add(String.valueOf(3 * i));
    }


    @Override
    public void onClick(View v) {
    }


    /**
     * Collapses the player panel only if it is visible; the return value tells the caller whether
     * anything was collapsed.
     */
    public boolean hideSlider() {
        if (mediaplayerLayout.getVisibility() == View.VISIBLE) {
            ((RadioActivity) getActivity()).collapse(mediaplayerLayout);
            return true;
        } else {
            return false;
        }

    }


    @Override
    public void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser) {
        AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // Flags 0 show no system UI. progress is used as the absolute volume index, so it should
        // range from 0 to getStreamMusicMax().
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);


    }

    @Override
    public void onStartTrackingTouch(CircularSeekBar circularSeekBar) {

    }


    @Override
    public void onStopTrackingTouch(CircularSeekBar circularSeekBar) {

    }

    /**
     * Starts true and is changed only by the back-arrow handler.
     */
    private boolean mediaplayerShown = true;

    @Override
    public void onResume() {
        super.onResume();


        // Rebinds the shared RadioManager on resume if it is not bound. The null check covers a
        // fragment created without newInstance.
        if (radioManager != null && !radioManager.isBind())
            radioManager.bind();

    }


    /**
     * Shows the station name, then returns early on an empty URL without changing position.
     * Otherwise it plays the URL with the whole list and saves the station's URL, logo, name and
     * bitrate. onCreateView reads RADIO_URL back on the next start. An invalid pos or a null
     * listRadio throws, and the station error alert is shown.
     */
    @Override
    public void onClickView(int pos) {

        try {
            RadioModel radio = listRadio.get(pos);

            Toast.makeText(getActivity(), radio.getRadioName(), Toast.LENGTH_LONG).show();

            if (TextUtils.isEmpty(radio.getRadioURL())) {
                return;
            }

            // trigger media player

            streamURL = radio.getRadioURL();
            position = pos;
            radioManager.playOrPause(radio.getRadioURL(), listRadio);
            sharedPreferenceUtils.setValue("RADIO_URL", radio.getRadioURL());
            sharedPreferenceUtils.setValue("RADIO_IMG_LOGO", radio.getLogoImg());
            sharedPreferenceUtils.setValue("RADIO_IMG", radio.getRadioName());
            sharedPreferenceUtils.setValue("RADIO_BITRATE", radio.getBitrate());
            sharedPreferenceUtils.setValue("TYPE", "R");

            // every few plays, show the video ad and restart the counter
            if (sharedPreferenceUtils.getIntValue("TYPE_COUNTER", 0) == 1 || sharedPreferenceUtils.getIntValue("TYPE_COUNTER", 0) == 7) {
                ((RadioActivity) getActivity()).showVideo();
                sharedPreferenceUtils.setValue("TYPE_COUNTER", 2);

            } else {
                sharedPreferenceUtils.setValue("TYPE_COUNTER", sharedPreferenceUtils.getIntValue("TYPE_COUNTER", 0) + 1);

            }
        } catch (Exception e) {
            utility.stationErrorAlert();
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    public void onDestroy() {

        super.onDestroy();

    }

    public void onStart() {
        super.onStart();

        // Registering in onStart and unregistering in onStop keeps onEvent live only while the
        // fragment is started. The two calls must stay paired, because EventBus throws when an
        // object is registered twice.
        EventBus.getDefault().register(this);
    }

    /**
     * Expands the panel only for PLAYING; every other status is ignored.
     */
    @Subscribe
    public void onEvent(String status) {
        if (PlaybackStatus.PLAYING.equals(status))
            ((RadioActivity) getActivity()).expand(mediaplayerLayout);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();

    }

    /**
     * When position is unset, it is looked up from streamURL, but only if the list has more than
     * one entry. If no station matches, position stays -1 and the increment makes it 0, so the
     * first station plays. For example, a match at index 3 plays index 4. At the last index,
     * position becomes size and only the toast shows; the next preRadio then lands on size - 1.
     */
    public void nextRadio() {
        if (position == -1) {
            if (listRadio != null && listRadio.size() > 1) {
                for (int i = 0; i < listRadio.size(); i++) {

                    if (streamURL.equalsIgnoreCase(listRadio.get(i).getRadioURL())) {
                        position = i;
                        break;
                    }
                }
            }
        }
        position++;
        if (listRadio != null && position >= 0 && position < listRadio.size()) {
            onClickView(position);

        } else {
            Toast.makeText(getActivity(), "no radio channel for next!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Returns the upper bound for the volume index that onProgressChanged passes to
     * setStreamVolume.
     */
    public int getStreamMusicMax() {
        AudioManager am = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        assert am != null;
        return am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }


    /**
     * Mirror of nextRadio, stepping backward. For example, from index 0 position becomes -1 and
     * the toast shows; because -1 means unset, the next call looks up streamURL again and lands at
     * -1 once more.
     */
    public void preRadio() {

        if (position == -1) {
            if (listRadio != null && listRadio.size() > 1) {
                for (int i = 0; i < listRadio.size(); i++) {

                    if (streamURL.equalsIgnoreCase(listRadio.get(i).getRadioURL())) {
                        position = i;
                        break;
                    }
                }
            }
        }
        position--;
        if (listRadio != null && position >= 0 && position < listRadio.size()) {
            onClickView(position);

        } else {
            Toast.makeText(getActivity(), "no radio channel for back!", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Fragment that lists favourite stations from the local database in a two-column grid and plays
 * the one the user picks. onCreateView loads the list with fatchdata when online, loads a banner
 * ad and builds the sleep-timer values. A tap reaches onClickView, which saves the station details
 * to shared preferences and passes the URL and whole list to the static RadioManager. It also
 * counts taps to decide when the host shows a video. nextRadio and preRadio move the position
 * field and reuse onClickView. The host activity must be RadioActivity for the video, timer and
 * tap paths to work.
 */
package com.app.Fragmenet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.AppConstant.AppConstant;
import com.app.AppController.AppContoller;
import com.app.ConnectionRequest.RequestData;
import com.app.Database.YouTubeSqlDb;
import com.app.InterfaceRadio.FavoriteRemove;
import com.app.InterfaceRadio.MyOnClickListener;
import com.app.Model.RadioModel;
import com.app.RadioPlayer.RadioManager;
import com.app.UtilityClass.CircularSeekBar;
import com.app.UtilityClass.GridSpacingItemDecoration;
import com.app.UtilityClass.SharedPreferenceUtils;
import com.app.UtilityClass.Utility;
import com.app.adapter.FavoriteAdapter;
import com.app.artistradio.R;
import com.app.artistradio.RadioActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lantouzi.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FavoriteRadio extends Fragment implements View.OnClickListener, FavoriteRemove, MyOnClickListener, CircularSeekBar.OnCircularSeekBarChangeListener {

    /**
     * Loading dialog from Utility. It is shown and dismissed only inside fatchdata.
     */
    private Dialog progressBar;
    private RecyclerView mRecyclerView;
    private ImageButton imageView;
    /**
     * Null until fatchdata reads the database. OnRemoveLisner removes from this list and then
     * refreshes the adapter.
     */
    private ArrayList<RadioModel> listRadio;
    private SharedPreferenceUtils sharedPreferenceUtils;
    private Utility utility;
    /**
     * Static, so newInstance sets it for every instance. If the fragment is built without
     * newInstance it stays null: onResume skips binding, and a tap fails inside onClickView's
     * catch, which shows the station error alert.
     */
    private static RadioManager radioManager;
    /**
     * Starts as the saved RADIO_URL, or "" if none, and changes on each successful tap. The
     * prev/next lookup searches for this value.
     */
    private String streamURL;
    private RequestData requestVolleyData;
    private RelativeLayout mediaplayerLayout;
    private FloatingActionButton floatingActionButton;
    private TextView text_no_containt;
    /**
     * -1 means no index is known yet. Each tap in the list sets it to the tapped index.
     */
    private int position=-1;
    boolean enabled=true;
    /**
     * String minute values for the sleep-timer wheel, filled by getList.
     */
    List timerItems;

    private TextView triggerName;


    public FavoriteRadio() {
    }

    /**
     * Stores url in the arguments under "URL" and keeps radio in the static field rather than per
     * instance.
     */
    public static FavoriteRadio newInstance(RadioManager radio, String url) {
        radioManager = radio;
        FavoriteRadio myFragment = new FavoriteRadio();
        Bundle args = new Bundle();
        args.putString("URL", url);

        myFragment.setArguments(args);
        return myFragment;
    }

    @Nullable
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.man_ka_radio, container, false);
        AppContoller mainApplication = ((AppContoller) getActivity().getApplication());
        sharedPreferenceUtils = SharedPreferenceUtils.getInstance(getActivity());
        streamURL = sharedPreferenceUtils.getStringValue(AppConstant.RADIO_URL, "");

        mRecyclerView =  view.findViewById(R.id.rvNumbers);
        text_no_containt =  view.findViewById(R.id.text_no_containt);
        imageView = view.findViewById(R.id.imageView);
        imageView.setOnClickListener(this);
        imageView.setVisibility(View.VISIBLE);

        final AdRequest.Builder adRequestBuilder=new AdRequest.Builder();
        // A missing GENDER value defaults to MEMORY, so ads target male unless another value was
        // stored.
        if (sharedPreferenceUtils.getStringValue(AppConstant.GENDER, AppConstant.MEMORY).equalsIgnoreCase(AppConstant.MEMORY)) {
            adRequestBuilder.setGender(AdRequest.GENDER_MALE);
        } else {
            adRequestBuilder.setGender(AdRequest.GENDER_FEMALE);
        }

        final AdRequest adRequest = adRequestBuilder.build();

        AdView mAdView = (AdView) view.findViewById(R.id.adView);
        mAdView.loadAd(adRequest);


        triggerName=(TextView)view.findViewById(R.id.name);
        Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Bistecca.ttf");
        triggerName.setTypeface(face);
        utility=new Utility(getActivity());
        progressBar=utility.getProgressDialog();

        // When offline, fatchdata is skipped and listRadio stays null. A later next or previous
        // then only shows its toast.
        if (utility.checkInternetConnection()){
            fatchdata();
        }else {
            utility.SweetAlertInternetError(getActivity(),1);
        }
        // Built whether or not the device is online, so the timer dialog always has values.
        getList();

        return view;
    }

    private void setRecycleView(ArrayList<RadioModel> listRadio) {
        FavoriteAdapter adapter = new FavoriteAdapter(getActivity(), listRadio, utility, this);
        // Two columns with 50 spacing. Each call attaches another spacing decoration to the same
        // RecyclerView.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 50, true));
        mRecyclerView.setAdapter(adapter);

    }


    @Override
    public void OnRemoveLisner(int pos) {
        listRadio.remove(pos);
        mRecyclerView.getAdapter().notifyDataSetChanged();
        if (listRadio.size()==0){
            text_no_containt.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onPause() {
        super.onPause();
    }
    public void onDestroy() {
        super.onDestroy();

    }



    @Override
    public void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser) {
        AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // The progress value is used directly as the music volume step, so the seek bar range
        // should match getStreamMusicMax. Flag 0 shows no system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);

    }

    @Override
    public void onStartTrackingTouch(CircularSeekBar circularSeekBar) {
    }

    @Override
    public void onStopTrackingTouch(CircularSeekBar seekBar) {
    }
    @Override
    public void onResume() {
        super.onResume();

        // Rebinds the shared manager when the fragment comes back if the binding was lost.
        if (radioManager != null && !radioManager.isBind()) {
            radioManager.bind();
        }

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onClickView(int position) {

         // Any exception is caught and shown as the station error alert, including a bad index, a
         // null listRadio or manager, or a host that is not RadioActivity.
         try {
            RadioModel radio = listRadio.get(position);
            // The toast is shown first, so a station with an empty URL still shows its name and
            // then returns without changing any state.
            Toast.makeText(getActivity(), radio.getRadioName(), Toast.LENGTH_LONG).show();	                    if (TextUtils.isEmpty(radio.getRadioURL())) {
                return;
            }
            streamURL=radio.getRadioURL();
            this.position = position;
            sharedPreferenceUtils.setValue(AppConstant.RADIO_URL,radio.getRadioURL());
            sharedPreferenceUtils.setValue(AppConstant.RADIO_NAME_LOGO,radio.getLogoImg());
            sharedPreferenceUtils.setValue(AppConstant.RADIO_NAME, radio.getRadioName());
            sharedPreferenceUtils.setValue("RADIO_BITRATE",radio.getBitrate());
            sharedPreferenceUtils.setValue(AppConstant.RADIO_TYPE,"R");
            // Only reached when the URL is non-empty, so the index is saved together with that
            // station's details.
            sharedPreferenceUtils.setValue(AppConstant.POSITION,position);
            radioManager.playOrPause(radio.getRadioURL(), listRadio);

            // The counter starts at 0, so the first tap makes it 1 and the second tap shows a
            // video and sets it to 2. It then rises to 7 over five taps, and the sixth tap shows a
            // video again and resets it to 2.
            if ((sharedPreferenceUtils.getIntValue(AppConstant.RADIO_COUNTER, 0)==1||(sharedPreferenceUtils.getIntValue(AppConstant.RADIO_COUNTER, 0)==7))) {
                ((RadioActivity) getActivity()).showVideo();
                sharedPreferenceUtils.setValue(AppConstant.RADIO_COUNTER, 2);
            }else {
                sharedPreferenceUtils.setValue(AppConstant.RADIO_COUNTER, sharedPreferenceUtils.getIntValue(AppConstant.RADIO_COUNTER, 0 )+1);
            }
        } catch (Exception e) {
            utility.stationErrorAlert();
        }

    }


    @SuppressLint("ClickableViewAccessibility")
    public void alarmDialogSetTime() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.timer_sleep);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;

        final WheelView timer = (WheelView) dialog.findViewById(R.id.set_timer_weel);
        timer.setItems(timerItems);
        final Button setButton = (Button) dialog.findViewById(R.id.time_set_button);
        final Button cancelButton = (Button) dialog.findViewById(R.id.timer_cancel);

            cancelButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() ==MotionEvent.ACTION_UP){
                        cancelButton.setBackgroundColor(Color.RED);
                        return  false;
                    }
                    if (event.getAction() ==MotionEvent.ACTION_DOWN){
                        cancelButton.setBackgroundColor(Color.GREEN);
                        return  false;
                    }
                    return false;
                }
            });
            setButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() ==MotionEvent.ACTION_UP){
                        setButton.setBackgroundColor(Color.RED);
                        return  false;
                    }
                    if (event.getAction() ==MotionEvent.ACTION_DOWN){
                        setButton.setBackgroundColor(Color.GREEN);
                        return  false;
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


        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Items are the whole numbers "3" to "87", so parsing does not fail. The
                    // selected value goes to the host as minutes.
                    int minutes = Integer.parseInt(timer.getItems().get(timer.getSelectedPosition()));
                    dialog.dismiss();
                    ( (RadioActivity) getActivity() ).setTimer(minutes);

            }
        });
        dialog.show();
    }



    public int getStreamMusicMax() {
        AudioManager audioManager =(AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // The assert only takes effect when assertions are enabled. Otherwise a null manager fails
        // on the next line.
        assert audioManager != null;
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }


    /**
     * Any exception is caught, and the dialog is dismissed on both paths. On failure, listRadio
     * keeps its previous value, which is null on the first load.
     */
    public void fatchdata(){
        try {
            if (progressBar!=null && !progressBar.isShowing()) {
                progressBar.show();
            }
            // A non-empty result fills the grid. An empty one shows the empty-state text in its
            // place.
            listRadio=YouTubeSqlDb.getInstance().videos(YouTubeSqlDb.VIDEOS_TYPE.FAVORITE).readAll("F");
            if (listRadio.size() > 0) {
                text_no_containt.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                setRecycleView(listRadio);
            } else {
                text_no_containt.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);

            }

        }catch (Exception e){
            e.getMessage();
        }
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.dismiss();
        }

    }
    public void getList() {
        // A new list on each call. i runs 1 to 29, so the values are "3", "6" up to "87": 29 items
        // in steps of three.
        timerItems=new ArrayList<>();
        for (int i=1;i<30;i++){
            timerItems.add(String.valueOf(i*3));
        }
    }
    public void nextRadio(){
        // Before any tap here, the lookup uses the stored current station. With one station or no
        // match, position stays -1, and next then plays index 0.
        if (position==-1&&listRadio!=null&&listRadio.size()>1) {
            for (int i = 0; i < listRadio.size(); i++) {
                if (streamURL.equalsIgnoreCase(listRadio.get(i).getRadioURL())) {
                    position = i;
                    break;
                }
            }
        }
        // Example: with three stations and the stored URL matching index 1, position becomes 2 and
        // the third station plays. Stepping from the last index goes past the end, and only the
        // toast is shown.
        ++position;
        if (listRadio != null && position >= 0 && position < listRadio.size()) {
                onClickView(position);
        } else {
            Toast.makeText(getActivity(), "no radio channel for next!", Toast.LENGTH_SHORT).show();
        }
    }
    public void preRadio(){
        // Uses the same lookup as nextRadio. With position -1 and no match, the decrement gives -2
        // and the toast is shown.
        if (position==-1&&listRadio!=null&&listRadio.size()>1) {
            for (int i = 0; i < listRadio.size(); i++) {
                if (streamURL.equalsIgnoreCase(listRadio.get(i).getRadioURL())) {
                    position = i;
                    break;
                }
            }
        }
        // Example: after nextRadio ran past the end of three stations (position 3), this returns
        // to index 2 and plays the last station.
        --position;
        if (listRadio != null && position >= 0 && position < listRadio.size()) {
            onClickView(position);
        } else {
            Toast.makeText(getActivity(), "no radio channel for back!", Toast.LENGTH_SHORT).show();

        }
    }

}

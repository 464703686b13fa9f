/*
 * Receives the station list through the "LIST" extra and rebuilds a name-filtered copy with a new
 * adapter on every text change. Taps index into that filtered copy. Each tap stores the station in
 * preferences, starts it through the shared radio manager with the full list, and records it as
 * recent. Back hands the unfiltered list to the caller.
 */
package com.app.artistradio;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.AppController.AppContoller;
import com.app.Database.YouTubeSqlDb;
import com.app.InterfaceRadio.MyOnClickListener;
import com.app.Model.RadioModel;
import com.app.UtilityClass.SharedPreferenceUtils;
import com.app.UtilityClass.Utility;
import com.app.adapter.RadioAdapter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Filters the station list it is given by name as the user types; a tap plays the station. Back
 * returns the full list under "LIST".
 */
public class SearchActivity extends AppCompatActivity implements MyOnClickListener {

    /**
     * Never filtered itself; it is the source for every search and what playback and the result
     * receive.
     */
    private ArrayList<RadioModel> listRadioAll;
    /**
     * Replaced on each filter; adapter positions refer to this list, not to listRadioAll.
     */
    private ArrayList<RadioModel> listFiltered = new ArrayList<>();
    private RecyclerView recyclerView;
    private Utility utility;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        listRadioAll = getIntent().getParcelableArrayListExtra("LIST");
        if (listRadioAll == null)
            listRadioAll = new ArrayList<>();
        utility = new Utility(this);
        recyclerView = findViewById(R.id.search_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // An empty query matches every name, since contains("") is true, so the full list shows at
        // start.
        filter("");

        EditText searchText = findViewById(R.id.search_text);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
    }

    private void filter(String text) {
        // Lower-casing both sides with Locale.ROOT makes the match case-insensitive, independent
        // of the device language. For example, "rock" matches "Classic Rock FM".
        String query = text.toLowerCase(Locale.ROOT);
        listFiltered = new ArrayList<>();
        for (RadioModel model : listRadioAll) {
            if (model.getRadioName().toLowerCase(Locale.ROOT).contains(query))
                listFiltered.add(model);
        }
        // A new adapter is set on each keystroke instead of the old one being updated.
        recyclerView.setAdapter(new RadioAdapter(this, listFiltered, utility, this, false));
    }

    @Override
    public void onClickView(int pos) {
        RadioModel model = listFiltered.get(pos);
        // The name is shown even when the URL check below stops playback.
        Toast.makeText(this, model.getRadioName(), Toast.LENGTH_LONG).show();
        if (TextUtils.isEmpty(model.getRadioURL()))
            return;
        SharedPreferenceUtils sharedPreferenceUtils = SharedPreferenceUtils.getInstance(this);
        // The preference writes go before playOrPause, so anything reading these keys when
        // playback starts sees this station.
        sharedPreferenceUtils.setValue("RADIO_URL", model.getRadioURL());
        sharedPreferenceUtils.setValue("RADIO_IMG_LOGO", model.getLogoImg());
        sharedPreferenceUtils.setValue("RADIO_IMG", model.getRadioName());
        sharedPreferenceUtils.setValue("RADIO_BITRATE", model.getBitrate());
        sharedPreferenceUtils.setValue("TYPE", "R");
        // Gets the full list rather than the filtered one.
        AppContoller.getRadioManagerInstance().playOrPause(model.getRadioURL(), listRadioAll);
        YouTubeSqlDb.getInstance().videos(YouTubeSqlDb.VIDEOS_TYPE.RECENTLY_WATCHED).createRecent(model);
    }

    @Override
    public void onBackPressed() {
        // The list is returned unchanged under the same "LIST" key it arrived with.
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("LIST", listRadioAll));
        finish();
    }
}

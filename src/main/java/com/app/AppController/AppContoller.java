/*
 * Application class that builds process-wide state once at startup and shares it with the rest of
 * the app. onCreate saves a first-run flag, publishes the instance through getInstance, creates
 * the static RadioManager, builds the category list from two parallel string arrays and starts
 * Audience Network. Callers queue and cancel network calls through one lazily created Volley
 * queue. They also share plain fields through getters and setters: the saved video list, the
 * caster, KEYFM and a static visibility flag.
 */
package com.app.AppController;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.app.AppConstant.AppConstant;
import com.app.Model.CategoriesList;
import com.app.artistradio.R;
import com.app.Model.YouTubeVideoParceble;
import com.app.RadioPlayer.RadioManager;
import com.facebook.ads.AudienceNetworkAds;
import com.mradzinski.caster.Caster;

import java.util.ArrayList;

public class AppContoller extends MultiDexApplication {
    private static final String FIRST_RUN_KEY = "first_run";
    public static final String TAG = "AppContoller";
    private RequestQueue mRequestQueue;
    private static AppContoller mInstance;
    public static RadioManager radioManager;
    /**
     * Starts false. activityResumed sets it and activityPaused clears it, so it reflects only the
     * last call and does not count activities.
     */
    private static boolean activityVisible;
    public ArrayList<YouTubeVideoParceble> saveList;
    /**
     * Filled once in onCreate. setListCat replaces the whole list rather than merging.
     */
    ArrayList<CategoriesList> listCat = new ArrayList<CategoriesList>();

    private Caster caster;

    private int KEYFM=0;


    public int getKEYFM() {
        return KEYFM;
    }

    public void setKEYFM(int KEYFM) {
        this.KEYFM = KEYFM;
    }

    public ArrayList<CategoriesList> getListCat() {
        return listCat;
    }

    public void setListCat(ArrayList<CategoriesList> listCat) {
        this.listCat = listCat;
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }

    public ArrayList<YouTubeVideoParceble> getSaveList() {
        return saveList;
    }

    public void setSaveList(ArrayList<YouTubeVideoParceble> saveList) {
        this.saveList = saveList;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized AppContoller getInstance() {
        return mInstance;
    }

    /**
     * Set in onCreate, so it is null for any caller that runs before that.
     */
    public static RadioManager getRadioManagerInstance() {
        return radioManager;
    }

    /**
     * Created on the first call from the application context and reused after that.
     */
    public RequestQueue getRequestQueue() {
    if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // TextUtils.isEmpty treats null as empty, so both null and "" tags fall back to TAG.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        // The explicit null check is needed because endsWith would throw on a null tag.
        if (tag != null && tag.endsWith(AppConstant.STATE_CHECK_UPDATE)){
            getRequestQueue().getCache().clear();
        }
        getRequestQueue().add(req);
    }

    /**
     * Does nothing if no request was ever queued. Otherwise it cancels every pending request whose
     * tag equals the argument.
     */
    public void cancelRequest(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Reads true when the key is absent. Storing false makes every later launch read false.
        boolean isFirstRun = sharedPreferences.getBoolean(FIRST_RUN_KEY, true);
        if (isFirstRun) {
            sharedPreferences.edit().putBoolean(FIRST_RUN_KEY, false).apply();
        }
        // Set before the later steps, so getInstance is already valid while RadioManager.with
        // runs.
        mInstance = this;
                MultiDex.install(this);
        radioManager = RadioManager.with(this);
        // The two arrays are read as pairs by index. category_urls must be at least as long as
        // category_names, or the loop throws.
        String[] catNames = getResources().getStringArray(R.array.category_names);
        String[] catUrls = getResources().getStringArray(R.array.category_urls);
        for (int i = 0; i < catNames.length; i++) {
            // Each entry's id is its index as text. For example, the third name is paired with the
            // third URL and gets id "2".
            listCat.add(new CategoriesList(catNames[i], catUrls[i], String.valueOf(i)));
        }
        adsSetUp();
    }

    private void adsSetUp() {
        // Initialization runs only once per process. The listener ignores the result.
        if (!AudienceNetworkAds.isInitialized(this)) {
            AudienceNetworkAds
                    .buildInitSettings(this)
                    .withInitListener(
                            new AudienceNetworkAds.InitListener() {
                                @Override
                                public void onInitialized(AudienceNetworkAds.InitResult result) {
                                }
                            })
                    .initialize();
        }
    }

    public Caster getCaster() {
        return caster;
    }

    public void setCaster(Caster caster) {
        this.caster = caster;
    }
}

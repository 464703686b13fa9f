/*
 * Wraps one private SharedPreferences file in typed getters and setters for strings, booleans and
 * ints. Every write uses apply(), so it reaches memory at once and disk later, and any instance
 * reads it back straight away.
 */
package com.app.UtilityClass;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to the app's one preferences file. Instances hold no values of their own, so any
 * number of them see the same data.
 */
public class SharedPreferenceUtils {
    private static final String PREFS_NAME = "radio_prefs";
    private final SharedPreferences prefs;

    public SharedPreferenceUtils(Context context) {
        // Taking the application context keeps an Activity passed in here from being held by the
        // preferences reference.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferenceUtils getInstance(Context context) {
        // Each call builds a new wrapper; they all share the same underlying file.
        return new SharedPreferenceUtils(context);
    }

    public void setValue(String key, String value) {
        // apply() does not report failure; a caller that needs the disk write finished cannot wait
        // on it here.
        prefs.edit().putString(key, value).apply();
    }

    public void setValue(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void setValue(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public String getStringValue(String key, String defaultValue) {
        // The default is returned when the key is absent; a key stored under another type makes
        // SharedPreferences throw ClassCastException.
        return prefs.getString(key, defaultValue);
    }

    public boolean getBoolanValue(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int getIntValue(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }
}

package com.ralbero.helper.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The library's settings, kept in the game's own preferences file: Unity keeps PlayerPrefs in
 * "<package>.v2.playerprefs", so the game reads and writes the same keys (the sign-in date, the
 * reminder's counter).
 */
public class SharedPreferencesUtils {

    private final SharedPreferences mPreferences;

    private SharedPreferencesUtils(Context context) {
        mPreferences = context.getSharedPreferences(context.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE);
    }

    /**
     * A light wrapper: Android itself keeps one SharedPreferences per file and process.
     */
    public static SharedPreferencesUtils getInstance(Context context) {
        return new SharedPreferencesUtils(context);
    }

    public void save(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public void save(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public void save(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public String get(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public int get(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }
}

package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Tencent's MMKV key-value store, whose real library loads an Android-only native
 * library. It has only the members the app calls, and hands the values on to Android's
 * SharedPreferences.
 */
public class MMKV {
    private static Context appContext;

    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    // Must run before defaultMMKV(); returns the folder the values live in.
    public static String initialize(Context context) {
        appContext = context.getApplicationContext();
        // The returned folder is only a name here, since the values go to the mmkv.default
        // preferences file, whereas MMKV keeps its files in that folder.
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
    }

    // The int stored under key, or defaultValue when there is none.
    public int decodeInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    // Stores value under key; true once it is written.
    public boolean encode(String key, int value) {
        return preferences.edit().putInt(key, value).commit();
    }
}

package com.brinerix.admobsdk.utils;

import android.util.Log;

/**
 * The adapter's debug log, written to Android's log under one tag.
 */
public class AdLog {
    private static final String TAG = "BrineRixAdapter";
    private static final AdLog singleton = new AdLog();

    public static AdLog getSingleton() {
        return singleton;
    }

    public void LogD(String message) {
        Log.d(TAG, message);
    }

    private AdLog() {
    }
}

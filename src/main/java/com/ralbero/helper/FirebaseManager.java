/*
 * Keeps one lazily created FirebaseAnalytics wrapper and logs named events without parameters.
 * getInstance is synchronized so that concurrent first calls build only one manager.
 */
package com.ralbero.helper;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseManager {
    public static final String PUSH_ARRIVE="push_arrive";
    public static final String PUSH_OPEN="push_open";
    private FirebaseAnalytics mFirebaseAnalytics;
    private static FirebaseManager sManager;
    private FirebaseManager(Context context){
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }
    /**
     * Only the first caller's context builds the instance, and contexts passed on later calls are
     * ignored.
     */
    public static synchronized FirebaseManager getInstance(Context context){
        if (sManager == null){
            sManager = new FirebaseManager(context);
        }
        return sManager;
    }
    public void LogEvent(String eventName){
        mFirebaseAnalytics.logEvent(eventName,null);
    }

}

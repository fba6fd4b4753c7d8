/*
 * Exposes static entry points that each take a Context and pass device queries, clipboard, toast,
 * sharing and image-saving requests straight to Utils and ShareUtils with no logic of their own.
 * Only Google sign-in has its own steps: it builds a GoogleSignInFragment, gives it the callback
 * and client id, and adds it to the Activity's fragment manager so that results reach the
 * callback.
 */
package com.ralbero.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.ralbero.helper.signin.GoogleSignInFragment;
import com.ralbero.helper.signin.SignInCallback;
import com.ralbero.helper.utils.ShareUtils;
import com.ralbero.helper.utils.Utils;

public class NativeHelper {
    /**
     * Returns the running device's API level, for example 33 on Android 13, so that callers can
     * branch on platform features.
     */
    public static int getAndroidVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getUUID(Context context) {
        return Utils.getUUID(context);
    }

    public static boolean copyText(Context context, String text) {
        return Utils.copyText(context, text);
    }

    public static void showToast(Context context, String text) {
        Utils.showToast(context, text);
    }

    /**
     * The packageName is passed through unchanged, and the boolean is whatever ShareUtils reports.
     */
    public static boolean shareToApp(Context context, String text, String packageName) {
        return ShareUtils.shareToApp(context, text, packageName);
    }

    public static void shareToEmail(Context context, String text) {
        ShareUtils.shareToEmail(context, text);
    }

    public static void shareToSMS(Context context, String text) {
        ShareUtils.shareToSms(context, text);
    }

    public static void saveImage(Context context, String path) {
        ShareUtils.saveImage(context, path);
    }

    public static void shareImageToApp(Context context, String title, String text, String appKey) {
        ShareUtils.shareImageToApp(context, title, text, appKey);
    }

    public static void shareImageToInstagram(Context context, String text, String description) {
        ShareUtils.shareImageToInstagram(context, text, description);
    }

    public static String pathToAndroidUri(Context context, String path) {
        return Utils.pathToAndroidUri(context, path);
    }

    public static void shareImageToFacebook(Context context, String path, String text) {
        ShareUtils.shareImageToFacebook(context, path, text);
    }

    public static boolean checkIsInSelfApp(Context context) {
        return Utils.checkIsInSelfApp(context);
    }

    public static void loginWithGoogle(Context context, String clientId, SignInCallback callback) {
        GoogleSignInFragment fragment = new GoogleSignInFragment();
        // The callback and client id are set before the fragment is added, so they are already in
        // place when it attaches after the asynchronous commit.
        fragment.setCallback(callback);
        fragment.setClientId(clientId);
        // The context must be an Activity; any other context throws ClassCastException here.
        // Container id 0 adds the fragment without a view; commit is asynchronous, so the fragment
        // attaches after this method returns.
        ((Activity) context).getFragmentManager().beginTransaction()
                .add(0, fragment)
                .commit();
    }
}

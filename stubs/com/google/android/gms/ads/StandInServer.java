// Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README): called members only.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.Consumer;

/**
 * The stand-in's ad serving, shared by its loads and shows. A load answers later on the main
 * looper, as the SDK's does: it fails for an empty ad unit id or without an active network, else
 * it delivers a test ad.
 */
public final class StandInServer {
    private static final String DOMAIN = "com.google.android.gms.ads";

    public static void answer(Context context, String adUnitId, Consumer<LoadAdError> onFailed, Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
            if (TextUtils.isEmpty(adUnitId)) {
                onFailed.accept(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid request: empty ad unit id", DOMAIN));
            } else if (network == null || !network.isConnected()) {
                onFailed.accept(new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "Network error: no active network", DOMAIN));
            } else {
                onLoaded.run();
            }
        });
    }

    /** Shows a full-screen ad: shown, impression, then whatever happens while it is up, dismissed. */
    public static void present(FullScreenContentCallback callback, Runnable whileShown) {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        whileShown.run();
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }

    private StandInServer() {
    }
}

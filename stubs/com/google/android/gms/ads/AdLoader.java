// Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README): called members only.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/** Loads native ads: each one goes to the forNativeAd listener, then to AdListener.onAdLoaded. */
public class AdLoader {
    private final Context context;
    private final String adUnitId;
    private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
    private AdListener adListener = new AdListener() {
    };

    private AdLoader(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        loadAds(adRequest, 1);
    }

    /**
     * This delivers exactly maxNumberOfAds test ads, whereas the SDK may return fewer.
     */
    public void loadAds(AdRequest adRequest, int maxNumberOfAds) {
        StandInServer.answer(context, adUnitId, adListener::onAdFailedToLoad, () -> {
            for (int i = 1; i <= maxNumberOfAds; i++) {
                nativeAdLoadedListener.onNativeAdLoaded(new NativeAd("Test native ad " + i, adListener));
                adListener.onAdLoaded();
            }
        });
    }

    public static class Builder {
        private final AdLoader loader;

        public Builder(Context context, String adUnitId) {
            loader = new AdLoader(context, adUnitId);
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            loader.nativeAdLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            loader.adListener = listener;
            return this;
        }

        /**
         * The options are ignored here, unlike the SDK, which applies them to the native ads it
         * loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return loader;
        }
    }
}

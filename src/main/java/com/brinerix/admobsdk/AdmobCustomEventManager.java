/*
 * Serves as the mediation adapter that the Google Mobile Ads SDK calls for this network. It
 * reports initialization as finished at once, reports a version parsed from the build's version
 * name, and passes each banner, rewarded, interstitial or native load request to a new loader of
 * the matching kind. Every load method builds a fresh loader from the configuration and load
 * callback it receives and calls loadAd on it straight away. No loader is reused and this class
 * keeps no per-request state, so only that loader later answers the callback.
 */
package com.brinerix.admobsdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brinerix.admobsdk.utils.AdLog;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.mediation.VersionInfo;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdmobCustomEventManager extends Adapter {


    static final String ADAPTER_PLAT = "admob";
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    @Override
    public void initialize(@NonNull Context context, @NonNull InitializationCompleteCallback initializationCompleteCallback, @NonNull List<MediationConfiguration> list) {
        AdLog.getSingleton().LogD("[BrineRixAdapter] initialize, context = " + context);
        // Success is reported without reading the mediation configurations, so the SDK treats the
        // adapter as ready before any ad request is made.
        initializationCompleteCallback.onInitializationSucceeded();
    }

    @Override
    public @NonNull
    VersionInfo getSDKVersionInfo() {
        String versionString = BrineRixSDK.getSDKVersion();
        // split takes a regular expression, so the dot is escaped; an unescaped dot would match
        // every character and leave an empty array.
        String[] splits = versionString.split("\\.");

        if (splits.length >= 3) {
            int major = Integer.parseInt(splits[0]);
            int minor = Integer.parseInt(splits[1]);
            int micro = Integer.parseInt(splits[2]);
            return new VersionInfo(major, minor, micro);
        }

        // Fewer than three segments, such as "3.1", give 0.0.0 rather than a partial version.
        return new VersionInfo(0, 0, 0);
    }

    @Override
    public @NonNull
    VersionInfo getVersionInfo() {
        // Get the adapter version using the getSDKVersionInfo() method
        return getSDKVersionInfo();
    }

    @Override
    public void loadBannerAd(@NonNull MediationBannerAdConfiguration mediationBannerAdConfiguration, @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
        AdLog.getSingleton().LogD("[BrineRixAdapter] loadBannerAd");

        // Each request gets its own loader, which keeps the configuration and callback and is
        // itself handed to mediation when the banner loads.
        final BannerAdLoader mediationBannerAd = new BannerAdLoader(mediationBannerAdConfiguration, mediationAdLoadCallback);
        mediationBannerAd.loadAd();
    }

    @Override
    public void loadRewardedAd(@NonNull MediationRewardedAdConfiguration mediationRewardedAdConfiguration, @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        AdLog.getSingleton().LogD("[BrineRixAdapter] loadRewardedAd");

        final RewardedAdLoader mediationRewardedAd = new RewardedAdLoader(mediationRewardedAdConfiguration, mediationAdLoadCallback);
        mediationRewardedAd.loadAd();
    }

    @Override
    public void loadInterstitialAd(@NonNull MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration, @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        AdLog.getSingleton().LogD("[BrineRixAdapter] loadInterstitialAd");

        final InterstitialAdLoader mediationInterstitialAd = new InterstitialAdLoader(mediationInterstitialAdConfiguration, mediationAdLoadCallback);
        mediationInterstitialAd.loadAd();
    }

    @Override
    public void loadNativeAd(MediationNativeAdConfiguration mediationNativeAdConfiguration, MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback) {
        AdLog.getSingleton().LogD("[BrineRixAdapter] loadNativeAd");

        // Unlike the other three loaders, this one does not implement a mediation ad type; on
        // success it hands a separate mapper object to the callback.
        final NativeAdLoader nativeAdLoader = new NativeAdLoader(mediationNativeAdConfiguration, mediationAdLoadCallback);
        nativeAdLoader.loadAd();
    }
}

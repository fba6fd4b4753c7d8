/*
 * Loads one Ad Manager native ad for a mediation request through an AdLoader, then passes it to
 * mediation wrapped in a GAMNativeAdMapper built with the request's context. loadAd reads the
 * placement id, registers a native-ad listener for success and an ad listener for failure and user
 * events, and starts the request. The callback that mediation returns on success is kept in
 * mediationNativeAdCallback. Impressions, opens and clicks are forwarded to it only once it is
 * set.
 */
package com.brinerix.admobsdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brinerix.admobsdk.utils.AdLog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class NativeAdLoader {
    private MediationNativeAdConfiguration nativeAdConfiguration;
    private MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback;
    /**
     * Package-private and null until onSuccess returns; the ad listener checks it before every
     * forward.
     */
    MediationNativeAdCallback mediationNativeAdCallback;

    private String adPlacementId;

    public NativeAdLoader(MediationNativeAdConfiguration nativeAdConfiguration, MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback) {
        this.nativeAdConfiguration = nativeAdConfiguration;
        this.callback = callback;
    }

    public void loadAd() {
        Context context = nativeAdConfiguration.getContext();
        // The unit id comes from the server parameter named "parameter", with the empty string as
        // the default when the key is absent.
        adPlacementId = nativeAdConfiguration.getServerParameters().getString("parameter", "");
        AdLog.getSingleton().LogD("[BrineRixAdapter] loadNative, adPlacementId = " + adPlacementId);

        // Default native options; nothing is customized.
        NativeAdOptions adOptions = new NativeAdOptions.Builder().build();


        AdLoader adLoader = new AdLoader.Builder(context, adPlacementId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        AdLog.getSingleton().LogD("[BrineRixAdapter] onAdLoadSuccess, placementId = " + adPlacementId);

                        if (callback != null) {
                            // Mediation receives the mapper, not this loader, and the callback it
                            // returns is saved for the ad listener below.
                            mediationNativeAdCallback = callback.onSuccess(new GAMNativeAdMapper(context, nativeAd));
                        }
                    }
                })
                .withAdListener(new AdListener() {

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        AdLog.getSingleton().LogD("[BrineRixAdapter] onAdLoadFailed, placementId = " + adPlacementId + " error = " + loadAdError);

                        if (callback != null) {
                            // The SDK's load error goes to mediation unchanged.
                            callback.onFailure(loadAdError);
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        // Events that arrive before onSuccess has returned find the field null and
                        // are dropped.
                        if (mediationNativeAdCallback != null) {
                            mediationNativeAdCallback.reportAdImpression();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        if (mediationNativeAdCallback != null) {
                            mediationNativeAdCallback.onAdOpened();
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        if (mediationNativeAdCallback != null) {
                            mediationNativeAdCallback.reportAdClicked();
                        }
                    }
                })
                .withNativeAdOptions(adOptions)
                .build();

        // The request is built with defaults and carries no targeting or extras from the
        // configuration.
        adLoader.loadAd(new AdManagerAdRequest.Builder().build());
    }
}

/*
 * Loads a banner through an Ad Manager view for one mediation request and, once it has loaded,
 * gives itself to the mediation callback so that mediation reads the view through getView. loadAd
 * must run first: it creates the view, sets its size and unit id from the configuration, attaches
 * a listener and starts the request. The listener reports load success or failure to the load
 * callback. After that it forwards clicks, opens, closes and impressions to the banner callback
 * that onSuccess returned.
 */
package com.brinerix.admobsdk;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.brinerix.admobsdk.utils.AdLog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

public class BannerAdLoader implements MediationBannerAd {
    private final MediationBannerAdConfiguration mediationBannerAdConfiguration;
    private final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback;

    /**
     * Null until loadAd runs; getView returns it as it is.
     */
    private AdManagerAdView adView;

    public BannerAdLoader(
            MediationBannerAdConfiguration mediationBannerAdConfiguration,
            MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {

        this.mediationBannerAdConfiguration = mediationBannerAdConfiguration;
        this.mediationAdLoadCallback = mediationAdLoadCallback;
    }

    public void loadAd() {
        Context context = mediationBannerAdConfiguration.getContext();
        // The network's unit id comes from the server parameter named "parameter", with the empty
        // string as the default when the key is absent.
        String adPlacementId = mediationBannerAdConfiguration.getServerParameters().getString("parameter", "");
        AdLog.getSingleton().LogD("[BrineRixAdapter] loadBannerAd, adPlacementId = " + adPlacementId);

        mediationBannerAdConfiguration.getMediationExtras();

        adView = new AdManagerAdView(context);
        // The size of the slot that mediation asks to fill.
        adView.setAdSizes(mediationBannerAdConfiguration.getAdSize());
        adView.setAdUnitId(adPlacementId);
        adView.setAdListener(new GAMBannerAdListener() {
            @Override
            public void onAdLoaded() {
                AdLog.getSingleton().LogD("[BrineRixAdapter] onBannerAdReady, placementId = " + adPlacementId);
                if (mediationAdLoadCallback != null) {
                    // The callback that mediation returns is stored on the listener itself, so the
                    // event methods below send nothing for any event that comes before load
                    // success.
                    bannerAdCallback = mediationAdLoadCallback.onSuccess(BannerAdLoader.this);
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                AdLog.getSingleton().LogD("[BrineRixAdapter] onBannerAdFailed, placementId = " + adPlacementId + "  error = " + loadAdError);

                if (mediationAdLoadCallback != null) {
                    // The SDK's own load error is passed through unchanged.
                    mediationAdLoadCallback.onFailure(loadAdError);
                }
            }
        });

        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public @NonNull
    View getView() {
        return adView;
    }

    /**
     * Static, so it holds no reference to the loader; the anonymous subclass in loadAd fills
     * bannerAdCallback, which is why the field is protected.
     */
    private static class GAMBannerAdListener extends AdListener {
        protected MediationBannerAdCallback bannerAdCallback;

        @Override
        public void onAdClicked() {
            if (bannerAdCallback != null) {
                bannerAdCallback.reportAdClicked();
            }
        }

        @Override
        public void onAdOpened() {
            if (bannerAdCallback != null) {
                bannerAdCallback.onAdOpened();
                // Opening the banner is reported to mediation as both an open and leaving the
                // application, in that order.
                bannerAdCallback.onAdLeftApplication();
            }
        }

        @Override
        public void onAdClosed() {
            if (bannerAdCallback != null) {
                bannerAdCallback.onAdClosed();
            }
        }

        @Override
        public void onAdImpression() {
            if (bannerAdCallback != null) {
                bannerAdCallback.reportAdImpression();
            }
        }
    }
}

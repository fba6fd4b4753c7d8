/*
 * Loads an Ad Manager interstitial for one mediation request and shows it when mediation calls
 * showAd. loadAd stores the placement id and the loaded ad, then gives this object to the
 * mediation callback and keeps the interstitial callback that it returns; showAd relies on both.
 * Events raised while the ad is shown are forwarded to that callback. When the ad is dismissed or
 * fails to show, the stored ad is cleared, so each load allows at most one display.
 */
package com.brinerix.admobsdk;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.brinerix.admobsdk.utils.AdLog;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

public class InterstitialAdLoader implements MediationInterstitialAd {

    private final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> adLoadCallback;
    private final MediationInterstitialAdConfiguration adConfiguration;

    /**
     * Set on load success and cleared on load failure, dismissal or show failure; showAd acts only
     * while it is set.
     */
    private AdManagerInterstitialAd mAdManagerInterstitialAd;
    /**
     * Returned by onSuccess and stays null if the load never succeeds, in which case no display
     * event is forwarded.
     */
    protected MediationInterstitialAdCallback currentCallback;
    /**
     * Kept as a field so that the load callbacks and showAd can log it.
     */
    private String adPlacementId;

    public InterstitialAdLoader(MediationInterstitialAdConfiguration adConfiguration,
                                MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> adLoadCallback) {
        this.adConfiguration = adConfiguration;
        this.adLoadCallback = adLoadCallback;
    }

    public void loadAd() {
        Context context = adConfiguration.getContext();
        // Read from the server parameter named "parameter", with the empty string as the default
        // when the key is absent.
        adPlacementId = adConfiguration.getServerParameters().getString("parameter", "");
        AdLog.getSingleton().LogD("[BrineRixAdapter] loadAd, adPlacementId = " + adPlacementId);

        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

        AdManagerInterstitialAd.load(context,
                adPlacementId,
                adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                        // Stored before onSuccess is called, so showAd finds the ad whenever
                        // mediation calls it after success.
                        mAdManagerInterstitialAd = interstitialAd;

                        AdLog.getSingleton().LogD("[BrineRixAdapter] onAdLoadSuccess, placementId = " + adPlacementId);
                        if (adLoadCallback != null) {
                            currentCallback = adLoadCallback.onSuccess(InterstitialAdLoader.this);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mAdManagerInterstitialAd = null;

                        AdLog.getSingleton().LogD("[BrineRixAdapter] onAdLoadFailed, placementId = "
                                + adPlacementId
                                + " error = "
                                + loadAdError);

                        if (adLoadCallback != null) {
                            adLoadCallback.onFailure(loadAdError);
                        }
                    }
                });
    }

    @Override
    public void showAd(@NonNull Context context) {
        AdLog.getSingleton().LogD("[BrineRixAdapter] showAd, adPlacementId = " + adPlacementId);

        // Showing needs an Activity. Any other context, or an ad that was never loaded or has
        // already been used, makes the call return with nothing reported to mediation.
        if (!(context instanceof Activity)) {
            return;
        }
        if (mAdManagerInterstitialAd == null) {
            return;
        }

        // The content callback is set before show so that the impression, open, click and close
        // events raised during the display are forwarded.
        mAdManagerInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdImpression() {
                if (currentCallback != null) {
                    currentCallback.reportAdImpression();
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                if (currentCallback != null) {
                    currentCallback.onAdOpened();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                if (currentCallback != null) {
                    currentCallback.onAdFailedToShow(adError);
                }

                // Clearing the ad makes a later showAd return early instead of showing an ad that
                // has already been used.
                mAdManagerInterstitialAd = null;
            }

            @Override
            public void onAdClicked() {
                if (currentCallback != null) {
                    currentCallback.reportAdClicked();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (currentCallback != null) {
                    currentCallback.onAdClosed();
                }

                // As on show failure, the ad is dropped after dismissal, which ends this loader's
                // single display.
                mAdManagerInterstitialAd = null;
            }
        });

        mAdManagerInterstitialAd.show((Activity) context);
    }
}

/*
 * Loads a rewarded ad for one mediation request and shows it when mediation calls showAd. loadAd
 * stores the placement id and the loaded ad, hands this object to the load callback and keeps the
 * rewarded callback that it returns. showAd attaches a content callback that forwards impressions,
 * opens, clicks, closes and show failures. It also passes a reward listener to show so that an
 * earned reward reaches mediation. The stored ad is cleared on load failure, dismissal or show
 * failure, which limits each load to one display.
 */
package com.brinerix.admobsdk;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.brinerix.admobsdk.utils.AdLog;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdLoader implements MediationRewardedAd {
    private final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback;
    private final MediationRewardedAdConfiguration mediationRewardedAdConfiguration;

    /**
     * Set only by load success; showAd does nothing while it is null.
     */
    private RewardedAd rewardedAd;

    /**
     * The callback returned from onSuccess. It is null until then, so any event that arrives
     * earlier is dropped.
     */
    private MediationRewardedAdCallback rewardedAdCallback;
    /**
     * Kept as a field so that the load callbacks and showAd can log it.
     */
    private String adPlacementId;

    public RewardedAdLoader(MediationRewardedAdConfiguration mediationRewardedAdConfiguration,
                            MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        this.mediationRewardedAdConfiguration = mediationRewardedAdConfiguration;
        this.mediationAdLoadCallback = mediationAdLoadCallback;
    }

    public void loadAd() {
        Context context = mediationRewardedAdConfiguration.getContext();
        // The unit id comes from the server parameter named "parameter", with the empty string as
        // the default when the key is absent.
        adPlacementId = mediationRewardedAdConfiguration.getServerParameters().getString("parameter", "");
        AdLog.getSingleton().LogD("[BrineRixAdapter] loadReward, adPlacementId = " + adPlacementId);


        // A default request, with no targeting or extras taken from the configuration.
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

        RewardedAd.load(context,
                adPlacementId,
                adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        // Stored before onSuccess so that the ad is in place for any showAd that
                        // follows success.
                        rewardedAd = ad;
                        AdLog.getSingleton().LogD("[BrineRixAdapter] onAdLoadSuccess, placementId = " + adPlacementId);
                        if (mediationAdLoadCallback != null) {
                            rewardedAdCallback = mediationAdLoadCallback.onSuccess(RewardedAdLoader.this);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        AdLog.getSingleton().LogD("[BrineRixAdapter] onAdLoadFailed, placementId = " + adPlacementId + " error = " + loadAdError);
                        if (mediationAdLoadCallback != null) {
                            mediationAdLoadCallback.onFailure(loadAdError);
                        }
                        // Clearing the ad keeps showAd a no-op after a failed load.
                        rewardedAd = null;
                    }
                });
    }

    @Override
    public void showAd(@NonNull Context context) {
        AdLog.getSingleton().LogD("[BrineRixAdapter] showAd, adPlacementId = " + adPlacementId);

        // Showing needs an Activity. Any other context, or a missing ad, makes the call return
        // with nothing reported to mediation.
        if (!(context instanceof Activity)) {
            return;
        }
        if (rewardedAd == null) {
            return;
        }
        // Attached before show so that the events raised during the display reach the mediation
        // callback.
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdImpression() {
                if (rewardedAdCallback != null) {
                    rewardedAdCallback.reportAdImpression();
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                if (rewardedAdCallback != null) {
                    rewardedAdCallback.onAdOpened();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                if (rewardedAdCallback != null) {
                    rewardedAdCallback.onAdFailedToShow(adError);
                }
                // Cleared so that a repeat showAd returns early instead of showing an ad that has
                // already been used.
                rewardedAd = null;
            }

            @Override
            public void onAdClicked() {
                if (rewardedAdCallback != null) {
                    rewardedAdCallback.reportAdClicked();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (rewardedAdCallback != null) {
                    rewardedAdCallback.onAdClosed();
                }
                // Dismissal also drops the ad, which ends the single display this load allows.
                rewardedAd = null;
            }
        });

        // The reward arrives through this listener rather than the content callback, and goes to
        // mediation as the SDK's RewardItem, unchanged.
        rewardedAd.show((Activity) context, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                if (rewardedAdCallback != null) {
                    rewardedAdCallback.onUserEarnedReward(rewardItem);
                }
            }
        });
    }
}

/*
 * Each test builds one adapter, calls it the way the ads SDK does, and checks what it reports.
 * Load answers arrive on the main looper, so answer() drains it before anything is read. A Load
 * records the loaded ad or the error, and on success it returns the shared Events as the ad
 * callback. The adapter's reports then append to one ordered list that the assertions compare,
 * which makes order and count part of each check.
 */
package com.brinerix.admobsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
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
import com.google.android.gms.ads.rewarded.RewardItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The adapter's jobs, called as the Mobile Ads SDK calls them. */
@RunWith(RobolectricTestRunner.class)
public class AdmobCustomEventManagerTest {

    /**
     * Application context, not an Activity; the interstitial test relies on this to check that
     * showing on a non-Activity does nothing.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final AdmobCustomEventManager adapter = new AdmobCustomEventManager();
    /**
     * One recorder per test, shared by initialization and every load, so seen holds all reports in
     * order.
     */
    private final Events events = new Events();

    /**
     * Puts the ad unit id under the key "parameter".
     */
    private static Bundle adUnit(String id) {
        Bundle parameters = new Bundle();
        parameters.putString("parameter", id);
        return parameters;
    }

    private static void answer() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initializeReportsSuccess() {
        adapter.initialize(context, events, Collections.emptyList());
        // Initialization is expected to report success synchronously, with no looper drain.
        assertEquals(List.of("initialized"), events.seen);
    }

    @Test
    public void versionsAreTheAdapterVersion() {
        for (VersionInfo version : new VersionInfo[]{adapter.getSDKVersionInfo(), adapter.getVersionInfo()}) {
            // Both versions must match BuildConfig.VERSION_NAME split into three parts. For
            // example, "1.2.3" needs major 1, minor 2 and micro 3.
            assertEquals(BuildConfig.VERSION_NAME, version.getMajorVersion() + "." + version.getMinorVersion() + "." + version.getMicroVersion());
        }
    }

    @Test
    public void bannerLoadsItsViewAndForwardsAClick() {
        Load<MediationBannerAd, MediationBannerAdCallback> load = new Load<>(events);
        adapter.loadBannerAd(new MediationBannerAdConfiguration(context, adUnit("banner-unit"), new Bundle(), new AdSize(300, 250)), load);
        // The load must not answer inside the call.
        assertNull("answers later", load.ad);
        answer();

        assertEquals("the slot's size", "Test banner 300x250", ((TextView) ((ViewGroup) load.ad.getView()).getChildAt(0)).getText().toString());
        load.ad.getView().performClick();
        // One click yields four reports, in exactly this order.
        assertEquals(List.of("clicked", "opened", "left application", "closed"), events.seen);
    }

    @Test
    public void bannerWithoutAdUnitFails() {
        Load<MediationBannerAd, MediationBannerAdCallback> load = new Load<>(events);
        adapter.loadBannerAd(new MediationBannerAdConfiguration(context, new Bundle(), new Bundle(), AdSize.BANNER), load);
        answer();

        assertNull(load.ad);
        // A missing ad unit id fails with the invalid-request code instead of loading.
        assertEquals(AdRequest.ERROR_CODE_INVALID_REQUEST, load.error.getCode());
    }

    @Test
    public void interstitialShowsOnceOnAnActivity() {
        Load<MediationInterstitialAd, MediationInterstitialAdCallback> load = new Load<>(events);
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(context, adUnit("interstitial-unit"), new Bundle()), load);
        answer();

        load.ad.showAd(context);
        // A show on a Context that is not an Activity reports nothing at all.
        assertEquals("no Activity, no show", List.of(), events.seen);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        load.ad.showAd(activity);
        load.ad.showAd(activity);
        // Two shows on an Activity give only one open, impression and close sequence.
        assertEquals(List.of("opened", "impression", "closed"), events.seen);
    }

    @Test
    public void rewardedHandsTheRewardOn() {
        Load<MediationRewardedAd, MediationRewardedAdCallback> load = new Load<>(events);
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(context, adUnit("rewarded-unit"), new Bundle()), load);
        answer();

        load.ad.showAd(Robolectric.buildActivity(Activity.class).setup().get());
        // The reward sits between impression and closed, with amount 1 and type coin.
        assertEquals(List.of("opened", "impression", "reward 1 coin", "closed"), events.seen);
    }

    @Test
    public void nativeHandsAMapperWithTheAdsAssets() {
        Load<UnifiedNativeAdMapper, MediationNativeAdCallback> load = new Load<>(events);
        adapter.loadNativeAd(new MediationNativeAdConfiguration(context, adUnit("native-unit"), new Bundle()), load);
        answer();

        assertEquals("Test native ad 1", load.ad.getHeadline());
        assertEquals("Install", load.ad.getCallToAction());
        // The icon has to carry a drawable, not just a uri.
        assertNotNull(load.ad.getIcon().getDrawable());
    }

    /** What the SDK hears back from a load. */
    private static class Load<A, C> implements MediationAdLoadCallback<A, C> {
        private final Events events;
        A ad;
        AdError error;

        Load(Events events) {
            this.events = events;
        }

        @Override
        @SuppressWarnings("unchecked")
        public C onSuccess(A mediationAd) {
            // Keeps the ad so the test can drive it after answer().
            ad = mediationAd;
            // Hands back the shared Events as whichever ad callback type C the load needs. Events
            // implements each of them, and the unchecked cast is erased at runtime.
            return (C) events;
        }

        @Override
        public void onFailure(AdError adError) {
            // On failure ad stays null, which is what bannerWithoutAdUnitFails checks.
            error = adError;
        }
    }

    /** Every event the adapter reports to the SDK, in order. */
    private static class Events implements InitializationCompleteCallback, MediationBannerAdCallback,
            MediationInterstitialAdCallback, MediationRewardedAdCallback, MediationNativeAdCallback {
        /**
         * Appended to in the order of the adapter's reports; tests compare it as a whole list, so
         * an extra or missing report fails.
         */
        final List<String> seen = new ArrayList<>();

        @Override
        public void onInitializationSucceeded() {
            seen.add("initialized");
        }

        @Override
        public void onInitializationFailed(String error) {
            seen.add("initialization failed");
        }

        @Override
        public void reportAdClicked() {
            seen.add("clicked");
        }

        @Override
        public void reportAdImpression() {
            seen.add("impression");
        }

        @Override
        public void onAdOpened() {
            seen.add("opened");
        }

        @Override
        public void onAdClosed() {
            seen.add("closed");
        }

        @Override
        public void onAdLeftApplication() {
            seen.add("left application");
        }

        @Override
        public void onAdFailedToShow(AdError adError) {
            seen.add("failed to show");
        }

        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {
            // The text is built from the reward, e.g. amount 1 and type coin give "reward 1 coin".
            seen.add("reward " + rewardItem.getAmount() + " " + rewardItem.getType());
        }
    }
}

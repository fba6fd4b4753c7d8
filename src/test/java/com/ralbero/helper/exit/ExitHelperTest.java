/*
 * Drives the exit dialog through the ExitHelper singleton, using a callback that records each
 * event as a string, and checks the recorded order. Before each test, reflection replaces the ad
 * queue held by ExitNativeAds' nested factory with a new instance, so ads left by one test cannot
 * reach the next. Time moves only through the main looper, so scheduled retries run exactly when
 * the test idles past them. Without a network every load fails, which exercises the image fallback
 * and the retry schedule.
 */
package com.ralbero.helper.exit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.StandInServer;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ralbero.helper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The exit dialog and its native ads, as the game drives them through ExitHelper. */
@RunWith(RobolectricTestRunner.class)
public class ExitHelperTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> heard = new ArrayList<>();
    private final ExitHelper helper = ExitHelper.getInstance();

    /** The ads' queue is process-wide; each test starts with an empty one, as a new game does. */
    @Before
    public void freshAdQueue() throws Exception {
        Constructor<ExitNativeAds> constructor = ExitNativeAds.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        // The static field ads on the nested factory holds the queue; setting it to a fresh
        // instance from the private constructor empties it.
        Field ads = Class.forName(ExitNativeAds.class.getName() + "$ExitNativeAdsFactory").getDeclaredField("ads");
        ads.setAccessible(true);
        ads.set(null, constructor.newInstance());
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private void init() {
        helper.init(activity, new ExitCallback() {
            @Override
            public void onPaidEvent(long value, String currencyCode, int precisionType, String platform) {
                heard.add("paid " + value + " " + currencyCode + " " + precisionType + " " + platform);
            }

            @Override
            public void onAdLoaded() {
                heard.add("loaded");
            }

            @Override
            public void onAdLoadedFailed() {
                heard.add("load failed");
            }

            @Override
            public void onAdShow(String platform) {
                heard.add("show " + platform);
            }

            @Override
            public void onAdShowFailed() {
                heard.add("show failed");
            }

            @Override
            public void onAdRequest() {
                heard.add("request");
            }

            @Override
            public void onAdPreShow() {
                heard.add("pre show");
            }

            @Override
            public void onDialogShow() {
                heard.add("dialog");
            }

            @Override
            public void onDialogImageView() {
                heard.add("image view");
            }

            @Override
            public void onDialogAdView() {
                heard.add("ad view");
            }

            @Override
            public void onExitGame() {
                heard.add("exit");
            }
        });
        // Runs whatever init queued on the main looper without moving the clock forward.
        idle(Duration.ZERO);
    }

    /**
     * Shows the dialog and reads the headline of the native ad view placed first in the ad frame;
     * each call uses up one ad from the queue.
     */
    private String shownHeadline() {
        helper.showExitDialog();
        idle(Duration.ZERO);
        FrameLayout adLayout = ShadowDialog.getLatestDialog().findViewById(R.id.fl_exit_ad);
        NativeAdView adView = (NativeAdView) adLayout.getChildAt(0);
        return ((TextView) adView.getHeadlineView()).getText().toString();
    }

    @Test
    public void theDialogShowsTheNextLoadedAd() {
        init();
        // One request fills three ads, and each one is reported as loaded.
        assertEquals(List.of("request", "loaded", "loaded", "loaded"), heard);
        heard.clear();

        assertEquals("Test native ad 1", shownHeadline());
        assertTrue(helper.isExitDialogShowing());
        // Showing reports the dialog, pre-show and ad-view events, then show with the platform,
        // then paid with the value, currency, precision and the serving class's name.
        assertEquals(List.of("dialog", "pre show", "ad view", "show Admob",
                "paid 1000 USD 1 " + StandInServer.class.getName()), heard);
        assertEquals("the first ad left the queue", "Test native ad 2", shownHeadline());
    }

    @Test
    public void withoutAnAdTheDialogShowsTheTopImageAndLoadsAreRetried() {
        // A null active network means no connection, so every load fails.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        init();
        helper.showExitDialog();
        idle(Duration.ZERO);
        // With no ad, the dialog takes the image path and makes the top image visible.
        assertEquals(List.of("request", "load failed", "dialog", "pre show", "image view"), heard);
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.iv_exit_top).getVisibility());

        // Failed loads are retried one, three and five minutes after the previous failure.
        int[] retryAfterMinutes = {1, 3, 5};
        for (int minutes : retryAfterMinutes) {
            heard.clear();
            // One second short of each delay nothing happens; one more second triggers exactly one
            // new request, which fails again.
            idle(Duration.ofMinutes(minutes).minusSeconds(1));
            assertEquals(List.of(), heard);
            idle(Duration.ofSeconds(1));
            assertEquals(List.of("request", "load failed"), heard);
        }
        heard.clear();
        // An hour of idle time shows that the schedule has ended.
        idle(Duration.ofHours(1));
        assertEquals("no retry after the third", Collections.emptyList(), heard);
    }

    @Test
    public void loadAdsRequestsAgainAndExitGameFinishes() {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        init();
        heard.clear();
        helper.LoadAds();
        idle(Duration.ZERO);
        assertEquals(List.of("request", "load failed"), heard);

        // exitGame finishes the activity that was passed to init.
        helper.exitGame();
        assertTrue(activity.isFinishing());
    }
}

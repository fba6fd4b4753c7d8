/*
 * One Robolectric test builds a resumed GameActivity, then drives the adapter the way the ads SDK
 * would and afterwards makes the game's calls into the helper library, printing each answer
 * through GameActivity.say. Loads, toasts and dialogs only happen once the main looper is drained,
 * so idle() follows each step that must land before the next line is printed. The ShadowActivity
 * of the game records every activity the library starts, and the steps read those starts back in
 * order. For sign-in, image picking and alarms, the host hands results back through the shadows in
 * place of a person.
 */
package com.ralbero.example;

import static com.ralbero.example.GameActivity.say;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinerix.admobsdk.AdmobCustomEventManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.Adapter;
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
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.ralbero.helper.FirebaseManager;
import com.ralbero.helper.NativeHelper;
import com.ralbero.helper.exit.ExitHelper;
import com.ralbero.helper.image.ImagePicker;
import com.ralbero.helper.image.UCropActivity;
import com.ralbero.helper.notify.NotificationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Date;
import java.util.function.Function;

/**
 * The example host: runs under Robolectric, plays the Mobile Ads SDK's side of mediation and the
 * Unity game's calls into the library, and prints a line for each call and what came back. The
 * parts of Android that a person would work (the gallery picker, the sign-in screen, the alarm)
 * are played here too. Run: mvn test -Dtest=ExampleHost (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    /**
     * Runs every task queued on the main looper, including delayed ones. Work the library posts
     * there, such as load answers and toasts, happens only after this call.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() throws Exception {
        // setup() takes the activity through create, start and resume. The same instance is both
        // the ads host and the game for the rest of the run.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The ads part goes first. Both parts share one activity, so anything the adapter started
        // stays recorded on it.
        playTheMobileAdsSdk(game);
        playTheGame(game);
    }

    /**
     * The ad unit id goes under the server parameter key "parameter". A Bundle without that key is
     * the no-ad-unit case tried below.
     */
    private static Bundle serverParameters(String adUnitId) {
        Bundle parameters = new Bundle();
        parameters.putString("parameter", adUnitId);
        return parameters;
    }

    /** The SDK's side of mediation: it creates the adapter by class name and calls it. */
    private void playTheMobileAdsSdk(Activity activity) throws Exception {
        // The adapter is found by class name and built through its no-argument constructor, so it
        // needs a public one or newInstance throws.
        Adapter adapter = (Adapter) Class.forName(AdmobCustomEventManager.class.getName()).getDeclaredConstructor().newInstance();
        say("[sdk] created " + adapter.getClass().getName());
        // Initialization runs with an empty list of mediation configurations.
        adapter.initialize(activity, new InitializationCompleteCallback() {
            @Override
            public void onInitializationSucceeded() {
                say("[sdk] initialize -> onInitializationSucceeded");
            }

            @Override
            public void onInitializationFailed(String error) {
                say("[sdk] initialize -> onInitializationFailed(" + error + ")");
            }
        }, Collections.emptyList());
        // Both getters are looked up on the Adapter type, so they must be public there. Each
        // result is printed as major.minor.micro.
        for (String name : new String[]{"getSDKVersionInfo", "getVersionInfo"}) {
            VersionInfo version = (VersionInfo) Adapter.class.getMethod(name).invoke(adapter);
            say("[sdk] " + name + " -> " + version.getMajorVersion() + "." + version.getMinorVersion() + "." + version.getMicroVersion());
        }

        // The description assumes the banner view is a ViewGroup whose first child is a TextView;
        // any other layout throws a ClassCastException here.
        Events<MediationBannerAd, MediationBannerAdCallback> banner = new Events<>("loadBannerAd", ad -> "view " + ad.getView().getClass().getSimpleName()
                + " showing \"" + ((TextView) ((ViewGroup) ad.getView()).getChildAt(0)).getText() + "\"");
        // A 300x250 slot; the unit test expects the banner's text to read "Test banner 300x250"
        // for this size.
        adapter.loadBannerAd(new MediationBannerAdConfiguration(activity, serverParameters("/test/banner"), new Bundle(), new AdSize(300, 250)), banner);
        Events<MediationBannerAd, MediationBannerAdCallback> noUnit = new Events<>("loadBannerAd without an ad unit id", ad -> "view");
        // Empty server parameters mean no ad unit id, so onFailure should print here and the
        // describe function is never applied.
        adapter.loadBannerAd(new MediationBannerAdConfiguration(activity, new Bundle(), new Bundle(), AdSize.BANNER), noUnit);
        Events<MediationInterstitialAd, MediationInterstitialAdCallback> interstitial = new Events<>("loadInterstitialAd", ad -> "interstitial");
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(activity, serverParameters("/test/interstitial"), new Bundle()), interstitial);
        Events<MediationRewardedAd, MediationRewardedAdCallback> rewarded = new Events<>("loadRewardedAd", ad -> "rewarded ad");
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(activity, serverParameters("/test/rewarded"), new Bundle()), rewarded);
        // getIcon().getDrawable() and getImages().size() throw if the mapper has no icon or no
        // image list.
        Events<UnifiedNativeAdMapper, MediationNativeAdCallback> nativeAd = new Events<>("loadNativeAd", mapper -> "mapper headline=" + mapper.getHeadline()
                + " body=" + mapper.getBody() + " callToAction=" + mapper.getCallToAction() + " icon=" + mapper.getIcon().getDrawable()
                + " images=" + mapper.getImages().size() + " advertiser=" + mapper.getAdvertiser());
        adapter.loadNativeAd(new MediationNativeAdConfiguration(activity, serverParameters("/test/native"), new Bundle()), nativeAd);
        // Load results arrive on the main looper, not inside the load calls. This idle sets
        // banner.ad, interstitial.ad and rewarded.ad; a failed load leaves its ad null and the
        // steps below would throw.
        idle();

        say("[sdk] banner view clicked");
        // The click reaches the Events object returned from onSuccess; the unit test expects
        // clicked, opened, left application, closed.
        banner.ad.getView().performClick();
        say("[sdk] interstitial showAd");
        interstitial.ad.showAd(activity);
        say("[sdk] interstitial showAd again");
        // The unit test expects a second show of the same interstitial to report nothing more.
        interstitial.ad.showAd(activity);
        say("[sdk] rewarded showAd");
        // The unit test expects a reward of 1 coin between impression and closed.
        rewarded.ad.showAd(activity);
    }

    /** The calls the game's C# makes, with the library's answers. */
    private void playTheGame(GameActivity game) throws Exception {
        // getNextStartedActivity and getNextStartedActivityForResult each take the oldest recorded
        // start. The reads below must therefore follow the order in which the calls start
        // activities.
        ShadowActivity screen = shadowOf(game);
        say("NativeHelper.getAndroidVersion -> " + NativeHelper.getAndroidVersion());
        // Called twice so the two ids can be compared in the output.
        say("NativeHelper.getUUID -> " + NativeHelper.getUUID(game) + " (again: " + NativeHelper.getUUID(game) + ")");
        say("NativeHelper.copyText -> " + NativeHelper.copyText(game, "invite code 42"));
        NativeHelper.showToast(game, "Progress saved");
        // The latest toast is read only after the main looper has run whatever was queued.
        idle();
        say("NativeHelper.showToast -> toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        // Robolectric's package manager has no such package installed, so false is the expected
        // answer.
        say("NativeHelper.shareToApp(com.whatsapp) -> " + NativeHelper.shareToApp(game, "Play with me!", "com.whatsapp") + " (not installed)");
        NativeHelper.shareToEmail(game, "Play with me!");
        say("NativeHelper.shareToEmail -> started " + screen.getNextStartedActivity());
        NativeHelper.shareToSMS(game, "Play with me!");
        say("NativeHelper.shareToSMS -> started " + screen.getNextStartedActivity());

        // Writes four bytes to screenshot.png in the cache dir; the gallery byte count printed
        // below can be compared against these four.
        File shot = new File(game.getCacheDir(), "screenshot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // Registers a stream for the images uri with id 1, the id the first insert is expected to
        // get. Bytes written there land in gallery.
        shadowOf(game.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery);
        NativeHelper.saveImage(game, shot.getPath());
        say("NativeHelper.saveImage -> gallery got " + gallery.size() + " bytes");
        say("NativeHelper.pathToAndroidUri -> " + NativeHelper.pathToAndroidUri(game, shot.getPath()));
        NativeHelper.shareImageToApp(game, "Share your score", shot.getPath(), "com.whatsapp");
        // The started intent is a chooser; the share intent itself sits in its EXTRA_INTENT extra.
        say("NativeHelper.shareImageToApp -> started " + screen.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT));
        NativeHelper.shareImageToInstagram(game, shot.getPath(), "My score");
        say("NativeHelper.shareImageToInstagram -> started " + screen.getNextStartedActivity());
        NativeHelper.shareImageToFacebook(game, shot.getPath(), "My score");
        say("NativeHelper.shareImageToFacebook -> started " + screen.getNextStartedActivity());
        say("NativeHelper.checkIsInSelfApp -> " + NativeHelper.checkIsInSelfApp(game));

        say("NativeHelper.loginWithGoogle");
        // The game is both the host activity and the SignInCallback.
        NativeHelper.loginWithGoogle(game, "example-client-id.apps.googleusercontent.com", game);
        // Idle lets the sign-in request start before the recorded start is read.
        idle();
        Intent signIn = screen.getNextStartedActivityForResult().intent;
        say("  [android] the player signs in on " + signIn.getAction());
        // The result goes back to the requester of that exact intent. The account carries
        // "example-id-token", which OnSignInSuccess should print.
        screen.receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, new GoogleSignInAccount("example-id-token", "player@example.com")));
        idle();

        FirebaseManager.getInstance(game).LogEvent("example_event");
        say("FirebaseManager.LogEvent(example_event) -> logged");

        say("ExitHelper.init");
        // The game serves as both the host activity and the ExitCallback.
        ExitHelper.getInstance().init(game, game);
        idle();
        say("ExitHelper.showExitDialog");
        ExitHelper.getInstance().showExitDialog();
        idle();
        say("ExitHelper.isExitDialogShowing -> " + ExitHelper.getInstance().isExitDialogShowing());
        say("ExitHelper.LoadAds");
        ExitHelper.getInstance().LoadAds();
        idle();

        say("ImagePicker.openImagePicker");
        ImagePicker.openImagePicker(game, false, game);
        idle();
        Intent pick = screen.getNextStartedActivityForResult().intent;
        File photo = new File(game.getCacheDir(), "photo.png");
        // The JVM's ImageIO writes a real 900x600 PNG, so the picked file has pixels to work on.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(900, 600, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        say("  [android] the player picks " + photo.getName() + " (900x600)");
        // Handing back a file uri as the picked image is expected to lead to a crop request, which
        // the next line reads.
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = screen.getNextStartedActivityForResult().intent;
        // The crop runs in its own UCropActivity built from that intent. Only create() is called,
        // and its result code and intent are then fed back to the game as the answer to the crop
        // request.
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop).create().get();
        screen.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle();

        NotificationHelper.getInstance().init(game);
        NotificationHelper.getInstance().initSignInNotification("Daily gift", "Your gift is waiting", 20, 0, "sign_in_date", "sign_in_showed");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
        // getNextScheduledAlarm removes the alarm it returns. The second call below therefore sees
        // only an alarm set after this one fired.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        say("NotificationHelper.initSignInNotification -> alarm at " + new Date(alarm.getTriggerAtMs()));
        // Sends the alarm's PendingIntent as the system would at trigger time; the idle lets its
        // receiver run.
        alarm.operation.send();
        idle();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE));
        // The notification is looked up by the id NotificationHelper posts sign-in reminders
        // under.
        say("  [android] the alarm fires -> notification \"" + notifications.getNotification(NotificationHelper.REQUEST_CODE_SIGN_IN).extras.getString(Notification.EXTRA_TITLE)
                + "\", re-armed for " + new Date(alarms.getNextScheduledAlarm().getTriggerAtMs()));
        NotificationHelper.getInstance().showNotification("Energy full", "Come back and play");
        say("NotificationHelper.showNotification -> notification \"" + notifications.getNotification(NotificationHelper.REQUEST_CODE_NOTIFICATION).extras.getString(Notification.EXTRA_TITLE) + "\"");

        say("ExitHelper.exitGame");
        ExitHelper.getInstance().exitGame();
        // Shows whether exitGame finished the activity.
        say("  the game activity is finishing: " + game.isFinishing());
    }

    /** What the SDK hears from one load and from the ad it got: each event is printed. */
    private static class Events<A, C> implements MediationAdLoadCallback<A, C>, MediationBannerAdCallback,
            MediationInterstitialAdCallback, MediationRewardedAdCallback, MediationNativeAdCallback {
        /**
         * Label of the load call, used as the prefix of each printed event.
         */
        private final String load;
        /**
         * Applied only on success, to turn the loaded ad into a printable summary.
         */
        private final Function<A, String> describe;
        /**
         * Null until onSuccess; read after idle() in playTheMobileAdsSdk.
         */
        A ad;

        Events(String load, Function<A, String> describe) {
            this.load = load;
            this.describe = describe;
        }

        @Override
        @SuppressWarnings("unchecked")
        public C onSuccess(A mediationAd) {
            ad = mediationAd;
            say("[sdk] " + load + " -> onSuccess, " + describe.apply(mediationAd));
            // Returns itself as every ad callback type C. This works because Events implements all
            // of them, and the unchecked cast is erased at runtime.
            return (C) this;
        }

        @Override
        public void onFailure(AdError adError) {
            // On failure ad stays null.
            say("[sdk] " + load + " -> onFailure " + adError);
        }

        @Override
        public void reportAdClicked() {
            say("[sdk]   reportAdClicked");
        }

        @Override
        public void reportAdImpression() {
            say("[sdk]   reportAdImpression");
        }

        @Override
        public void onAdOpened() {
            say("[sdk]   onAdOpened");
        }

        @Override
        public void onAdClosed() {
            say("[sdk]   onAdClosed");
        }

        @Override
        public void onAdLeftApplication() {
            say("[sdk]   onAdLeftApplication");
        }

        @Override
        public void onAdFailedToShow(AdError adError) {
            say("[sdk]   onAdFailedToShow " + adError);
        }

        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {
            say("[sdk]   onUserEarnedReward " + rewardItem.getAmount() + " " + rewardItem.getType());
        }
    }
}

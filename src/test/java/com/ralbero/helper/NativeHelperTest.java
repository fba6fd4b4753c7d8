/*
 * Drives NativeHelper's static calls under Robolectric with the shared application context, and
 * checks their effects through shadows: started intents, clipboard contents, toasts,
 * content-resolver inserts and the activity manager's process list. Every test that launches
 * something reads the intent back with nextStarted, which takes the next started activity off the
 * shadow's queue, so reads must follow the same order as the calls. The sign-in test plays a
 * successful result and then a cancelled one through a real activity, and records what the
 * callback hears in order.
 */
package com.ralbero.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.ralbero.helper.signin.SignInCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** NativeHelper's calls, as the game makes them. */
@RunWith(RobolectricTestRunner.class)
public class NativeHelperTest {

    /**
     * Robolectric's application, shared by every test; its shadow gives access to started intents
     * and to system services.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    private Intent nextStarted() {
        return shadowOf(context).getNextStartedActivity();
    }

    /**
     * Creates a seven-byte file in the cache dir. The gallery test compares its length with the
     * bytes the gallery stream received, and the share tests need a cache-dir path so the provider
     * URI ends in the cache segment.
     */
    private File image(String name) throws IOException {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        return file;
    }

    @Test
    public void deviceInfo() {
        assertEquals(Build.VERSION.SDK_INT, NativeHelper.getAndroidVersion());
        String uuid = NativeHelper.getUUID(context);
        // A UUID in canonical text form is 36 characters: 32 hex digits and four dashes.
        assertEquals(36, uuid.length());
        // A second call returns the same value, so the id is stable across calls.
        assertEquals(uuid, NativeHelper.getUUID(context));
    }

    @Test
    public void copyTextPutsItOnTheClipboard() {
        assertTrue(NativeHelper.copyText(context, "invite code 42"));
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite code 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void showToastShowsItOnTheMainThread() throws InterruptedException {
        // The toast is requested from a thread other than main, as game code calls it. Join makes
        // sure the call has returned before the main looper is idled.
        Thread game = new Thread(() -> NativeHelper.showToast(context, "saved"));
        game.start();
        game.join();
        // The toast is only expected once the main looper has run its queued work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareTextToAnInstalledAppOnly() {
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.chat";
        // Only this package is installed, so the two calls below target one present app and one
        // absent app.
        shadowOf(context.getPackageManager()).installPackage(app);

        assertFalse(NativeHelper.shareToApp(context, "hello", "com.example.missing"));
        // Besides returning false, the call to the absent package started nothing.
        assertNull(nextStarted());
        assertTrue(NativeHelper.shareToApp(context, "hello", "com.example.chat"));
        Intent sent = nextStarted();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.example.chat", sent.getPackage());
        assertEquals("hello", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareTextByMailAndSms() {
        NativeHelper.shareToEmail(context, "mail body");
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("mail body", mail.getStringExtra(Intent.EXTRA_TEXT));

        NativeHelper.shareToSMS(context, "sms body");
        Intent sms = nextStarted();
        assertEquals("smsto", sms.getData().getScheme());
        assertEquals("sms body", sms.getStringExtra("sms_body"));
    }

    @Test
    public void saveImageCopiesTheFileIntoTheGallery() throws IOException {
        File file = image("shot.png");
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // Registers the stream under the media URI with id 1. The test relies on saveImage's
        // single insert yielding that URI, so the copied bytes land in gallery.
        shadowOf(context.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery);

        NativeHelper.saveImage(context, file.getPath());

        // Exactly one row is inserted, and its MIME type is image/png.
        assertEquals(1, shadowOf(context.getContentResolver()).getInsertStatements().size());
        assertEquals("image/png", shadowOf(context.getContentResolver()).getInsertStatements().get(0).getContentValues().get(MediaStore.Images.Media.MIME_TYPE));
        // Equal lengths show that the whole file, seven bytes here, was copied.
        assertEquals(file.length(), gallery.size());
    }

    @Test
    public void imagesAreSharedAsContentUris() throws IOException {
        File file = image("card.png");
        String uri = NativeHelper.pathToAndroidUri(context, file.getPath());
        // The authority is the package name plus .fileprovider, and a file in the cache dir maps
        // to the cache path segment followed by its name.
        assertEquals("content://com.ralbero.helper.fileprovider/cache/card.png", uri);

        // Sharing to a named app goes through a chooser. The outer intent carries the title; the
        // inner one carries the target package, the content URI and a read grant.
        NativeHelper.shareImageToApp(context, "Share with", file.getPath(), "com.example.chat");
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent toApp = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.example.chat", toApp.getPackage());
        assertEquals(uri, toApp.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // Without the read-grant flag the receiving app could not open the content URI.
        assertTrue((toApp.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // The two helpers with fixed targets are started directly with the target package set, not
        // wrapped in a chooser.
        NativeHelper.shareImageToInstagram(context, file.getPath(), "my card");
        Intent instagram = nextStarted();
        assertEquals("com.instagram.android", instagram.getPackage());
        assertEquals("my card", instagram.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(uri, instagram.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        NativeHelper.shareImageToFacebook(context, file.getPath(), "look");
        assertEquals("com.facebook.katana", nextStarted().getPackage());
    }

    @Test
    public void checkIsInSelfAppFollowsTheForeground() {
        // A process entry named after this package; its importance alone decides the result.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(context.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
        assertTrue(NativeHelper.checkIsInSelfApp(context));

        // The same object stays in the shadow's list, so changing its importance changes what the
        // next call sees; cached counts as not in the app.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        assertFalse(NativeHelper.checkIsInSelfApp(context));
    }

    @Test
    public void loginWithGoogleHandsOnTheIdTokenOrTheError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity game = shadowOf(activity);
        List<String> heard = new ArrayList<>();
        SignInCallback callback = new SignInCallback() {
            @Override
            public void OnSignInSuccess(String idToken) {
                heard.add("token " + idToken);
            }

            @Override
            public void OnError() {
                heard.add("error");
            }
        };

        NativeHelper.loginWithGoogle(activity, "client-1", callback);
        // Idling lets the sign-in request start for a result before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent signIn = game.getNextStartedActivityForResult().intent;
        // The server client id passed in is forwarded as an extra of the sign-in intent.
        assertEquals("client-1", signIn.getStringExtra("server_client_id"));
        // An OK result carrying an account with an id token should make the callback hear that
        // token.
        game.receiveResult(signIn, Activity.RESULT_OK,
                new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, new GoogleSignInAccount("id-token", "player@example.com")));
        shadowOf(Looper.getMainLooper()).idle();

        // A second login is answered with a cancelled result and no data, which should end in
        // OnError.
        NativeHelper.loginWithGoogle(activity, "client-1", callback);
        shadowOf(Looper.getMainLooper()).idle();
        game.receiveResult(game.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        // The order shows that each login called back exactly once, with the success first.
        assertEquals(List.of("token id-token", "error"), heard);
        // Both logins, the successful one and the cancelled one, must leave no fragment behind on
        // the activity.
        assertTrue(activity.getFragmentManager().getFragments().isEmpty());
    }
}

package com.ralbero.helper.utils;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Sharing behind NativeHelper: text to an app, by mail or SMS, and image files to the gallery or
 * to an app. Images go as the library's FileProvider uri, with read permission granted.
 */
public class ShareUtils {

    private static final String TAG = "ShareUtils";
    private static final String INSTAGRAM_PACKAGE = "com.instagram.android";
    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    /**
     * Sends the text to the app with that package; false when it isn't installed.
     */
    public static boolean shareToApp(Context context, String text, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text)
                .setPackage(packageName);
        return start(context, intent);
    }

    public static void shareToEmail(Context context, String text) {
        start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_TEXT, text));
    }

    public static void shareToSms(Context context, String text) {
        start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", text));
    }

    /**
     * Copies the image file at that path into the device's gallery (MediaStore, Pictures).
     */
    public static void saveImage(Context context, String path) {
        File file = new File(path);
        String name = file.getName().toLowerCase();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, name.endsWith(".png") ? "image/png" : "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            Log.e(TAG, "saveImage: the gallery refused " + path);
            return;
        }
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e(TAG, "saveImage: " + path, e);
            resolver.delete(uri, null, null);
        }
    }

    /**
     * Sends the image at path {@code text} to the app whose package is {@code appKey}, under the
     * chooser title {@code title}.
     */
    public static void shareImageToApp(Context context, String title, String text, String appKey) {
        shareImage(context, text, null, appKey, title);
    }

    /**
     * Sends the image at path {@code text} with {@code description} to Instagram.
     */
    public static void shareImageToInstagram(Context context, String text, String description) {
        shareImage(context, text, description, INSTAGRAM_PACKAGE, null);
    }

    /**
     * Sends the image at {@code path} with {@code text} to Facebook.
     */
    public static void shareImageToFacebook(Context context, String path, String text) {
        shareImage(context, path, text, FACEBOOK_PACKAGE, null);
    }

    private static void shareImage(Context context, String path, String text, String packageName, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, Utils.getFileUri(context, path))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .setPackage(packageName);
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        start(context, chooserTitle == null ? intent : Intent.createChooser(intent, chooserTitle));
    }

    private static boolean start(Context context, Intent intent) {
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "No app takes " + intent, e);
            return false;
        }
    }
}

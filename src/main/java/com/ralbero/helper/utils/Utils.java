package com.ralbero.helper.utils;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Device, clipboard and date helpers behind NativeHelper and the sign-in reminder. The game calls
 * from its own thread, so what needs Android's main thread is posted there.
 */
public class Utils {

    private static final String KEY_UUID = "native_helper_uuid";
    /**
     * The format of the sign-in date that the game saves under its date key.
     */
    public static final String SIGN_IN_DATE_FORMAT = "yyyy-MM-dd";

    public static String getUUID(Context context) {
        SharedPreferencesUtils preferences = SharedPreferencesUtils.getInstance(context);
        String uuid = preferences.get(KEY_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            preferences.save(KEY_UUID, uuid);
        }
        return uuid;
    }

    public static boolean copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    public static void showToast(Context context, String text) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
    }

    /**
     * The content:// uri of the file at that path, through the library's FileProvider.
     */
    public static Uri getFileUri(Context context, String path) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
    }

    public static String pathToAndroidUri(Context context, String path) {
        return getFileUri(context, path).toString();
    }

    public static boolean checkIsInSelfApp(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * The next moment at hour:minute, in epoch ms: today if it is still ahead, else tomorrow.
     */
    public static long getNextSignInPushTime(int hour, int minute) {
        Calendar now = Calendar.getInstance();
        Calendar next = (Calendar) now.clone();
        next.set(Calendar.HOUR_OF_DAY, hour);
        next.set(Calendar.MINUTE, minute);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        if (!next.after(now)) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        return next.getTimeInMillis();
    }

    /**
     * Whether the date that the game saved under dateKey (SIGN_IN_DATE_FORMAT) is today.
     */
    public static boolean checkTodayIsSignIn(Context context, String dateKey) {
        String today = new SimpleDateFormat(SIGN_IN_DATE_FORMAT, Locale.US).format(new Date());
        return today.equals(SharedPreferencesUtils.getInstance(context).get(dateKey, ""));
    }
}

/*
 * Stores the settings of a sign-in reminder in shared preferences and arms an AlarmManager alarm
 * that broadcasts to NotificationReceiver at the time computed from the given hour and minute.
 * Because every setting is stored, the receiver can later rebuild the same call from preferences
 * alone. The single instance is created lazily through a holder class, and init must run first
 * because the other methods use the stored context and manager. showNotification posts a
 * notification at once through the receiver, under its own request code.
 */
package com.ralbero.helper.notify;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ralbero.helper.utils.SharedPreferencesUtils;
import com.ralbero.helper.utils.Utils;

public class NotificationHelper {

    /**
     * Used as the PendingIntent request code and the notification id of the alarm-driven reminder,
     * and checked by the receiver to choose the sign-in path.
     */
    public static final int REQUEST_CODE_SIGN_IN = 1001;

    /**
     * Kept apart from REQUEST_CODE_SIGN_IN so that an immediate notification neither replaces the
     * reminder notification nor triggers the sign-in path in the receiver.
     */
    public static final int REQUEST_CODE_NOTIFICATION = 1002;

    /**
     * The receiver's startAlarm re-arms only while this flag is true, and the flag reads as false
     * until initSignInNotification has run once.
     */
    public static final String KEY_SIGN_IN_NOTIFICATION_OPEN = "sign_in_notification_open";
    public static final String KEY_SIGN_IN_NOTIFICATION_TITLE = "sign_in_notification_title";
    public static final String KEY_SIGN_IN_NOTIFICATION_CONTENT = "sign_in_notification_content";

    public static final String KEY_SIGN_IN_NOTIFICATION_HOUR = "sign_in_notification_hour";
    public static final String KEY_SIGN_IN_NOTIFICATION_MINUTE = "sign_in_notification_minute";
    /**
     * These two entries hold the names of other preference entries, not data; the receiver uses
     * showedKey as a key to write under.
     */
    public static final String KEY_SIGN_IN_DATE_KEY = "sign_in_date_key";
    public static final String KEY_SIGN_IN_SHOWED_KEY = "sign_in_showed_key";

    private AlarmManager manager;

    private Context context;

    /**
     * The JVM initializes the holder class on first use, so the instance is built lazily and only
     * once, without locking.
     */
    public static NotificationHelper getInstance() {
        return NotificationHelperFactory.helper;
    }

    public void init(Context context) {
        this.context = context;
        manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * The receiver checks this because the singleton may lack a context after the process restarts
     * or the device reboots.
     */
    public boolean isInited() {
        return context != null && manager != null;
    }

    public void showNotification(String title, String content) {
        new NotificationReceiver().sendNotification(context, title, content, REQUEST_CODE_NOTIFICATION);
    }

    /**
     * Saves every argument before arming, so that each later call from the receiver restores the
     * same values and arms the next alarm.
     */
    public void initSignInNotification(String title, String content, int hour, int minute, String dateKey, String showedKey) {
        SharedPreferencesUtils.getInstance(context).save(KEY_SIGN_IN_NOTIFICATION_TITLE, title);
        SharedPreferencesUtils.getInstance(context).save(KEY_SIGN_IN_NOTIFICATION_CONTENT, content);
        SharedPreferencesUtils.getInstance(context).save(KEY_SIGN_IN_NOTIFICATION_HOUR, hour);
        SharedPreferencesUtils.getInstance(context).save(KEY_SIGN_IN_NOTIFICATION_MINUTE, minute);
        SharedPreferencesUtils.getInstance(context).save(KEY_SIGN_IN_DATE_KEY, dateKey);
        SharedPreferencesUtils.getInstance(context).save(KEY_SIGN_IN_SHOWED_KEY, showedKey);
        SharedPreferencesUtils.getInstance(context).save(KEY_SIGN_IN_NOTIFICATION_OPEN, true);
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.setAction(NotificationReceiver.ACTION_ALARM_RECEIVER);
        intent.putExtra(NotificationReceiver.EXTRA_REQUEST_CODE, REQUEST_CODE_SIGN_IN);
        intent.putExtra(NotificationReceiver.EXTRA_TITLE, title);
        intent.putExtra(NotificationReceiver.EXTRA_CONTENT, content);
        // Reusing the same request code with FLAG_UPDATE_CURRENT means a repeat call replaces the
        // pending alarm instead of adding a second one. Android 12 needs a mutability flag.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE_SIGN_IN, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Wall-clock milliseconds, as RTC_WAKEUP expects.
        long pushTime = Utils.getNextSignInPushTime(hour, minute);
        // setExactAndAllowWhileIdle exists from API 23 and lets the alarm fire during Doze. Older
        // releases fall back to setExact. From Android 12 an exact alarm throws without the right
        // to set one, so the alarm is then inexact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !manager.canScheduleExactAlarms()) {
            manager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, pushTime, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, pushTime, pendingIntent);
        } else {
            manager.setExact(AlarmManager.RTC_WAKEUP, pushTime, pendingIntent);
        }
    }

    private static class NotificationHelperFactory {
        private static NotificationHelper helper = new NotificationHelper();
    }

    private NotificationHelper() {

    }

}

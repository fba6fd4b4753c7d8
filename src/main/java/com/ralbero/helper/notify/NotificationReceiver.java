/*
 * Handles three broadcasts: the reminder alarm armed by NotificationHelper, device boot, and a
 * notification tap forwarded by NotificationClickActivity. On a sign-in alarm it first arms the
 * next alarm from the stored preferences. It then posts a notification only when
 * Utils.checkTodayIsSignIn says today has no sign-in yet. Boot re-arms from preferences, because
 * alarms do not survive a reboot. A tap on a sign-in notification logs the open and starts the
 * app's launch activity. The preference keys and request codes it shares with NotificationHelper
 * tie the two classes together.
 */
package com.ralbero.helper.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.ralbero.helper.FirebaseManager;
import com.ralbero.helper.R;
import com.ralbero.helper.utils.SharedPreferencesUtils;
import com.ralbero.helper.utils.Utils;

public class NotificationReceiver extends BroadcastReceiver {

    public static final String ACTION_ALARM_RECEIVER = "com.ralbero.helper.ACTION_ALARM_RECEIVER";

    public static final String ACTION_NOTIFY_CLICK = "com.ralbero.helper.ACTION_CLICK_NOTIFICATION";

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_REQUEST_CODE = "request_code";

    private NotificationManager mNotificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_ALARM_RECEIVER.equals(intent.getAction())) {
            HandlerPush(context, intent);
        } else if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            startAlarm(context);
        } else if (ACTION_NOTIFY_CLICK.equals(intent.getAction())) {
            // Only sign-in taps act; a tap on a notification with any other request code falls
            // through and does nothing.
            if (intent.getIntExtra(EXTRA_REQUEST_CODE, 0) == NotificationHelper.REQUEST_CODE_SIGN_IN) {
                FirebaseManager.getInstance(context).LogEvent(FirebaseManager.PUSH_OPEN);
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                context.startActivity(launchIntent);
            }
        }
    }

    /**
     * Title and content come from preferences, not from the intent's extras. If the request-code
     * extra is missing it reads as 0, which is not the sign-in code, so a notification is posted
     * with id 0 and no check.
     */
    private void HandlerPush(Context context, Intent intent) {
        String title = SharedPreferencesUtils.getInstance(context).get(NotificationHelper.KEY_SIGN_IN_NOTIFICATION_TITLE, "");
        String content = SharedPreferencesUtils.getInstance(context).get(NotificationHelper.KEY_SIGN_IN_NOTIFICATION_CONTENT, "");

        String dateKey = SharedPreferencesUtils.getInstance(context).get(NotificationHelper.KEY_SIGN_IN_DATE_KEY, "");
        String showedKey = SharedPreferencesUtils.getInstance(context).get(NotificationHelper.KEY_SIGN_IN_SHOWED_KEY, "");

        int requestCode = intent.getIntExtra(EXTRA_REQUEST_CODE, 0);
        if (requestCode == NotificationHelper.REQUEST_CODE_SIGN_IN) {
            // Re-arming comes before the check, so the next reminder is scheduled even when
            // today's is skipped below.
            startAlarm(context);
            if (!Utils.checkTodayIsSignIn(context, dateKey)) {
                // Writes 0 under the preference whose name is stored in showedKey, only on days
                // when the notification is actually shown.
                SharedPreferencesUtils.getInstance(context).save(showedKey, 0);
                FirebaseManager.getInstance(context).LogEvent(FirebaseManager.PUSH_ARRIVE);
            } else {
                return;
            }
        }
        sendNotification(context, title, content, requestCode);
    }

    private void startAlarm(Context context) {
        // The default false makes boot a no-op on a device where no reminder was ever set up.
        boolean isOpen = SharedPreferencesUtils.getInstance(context).get(NotificationHelper.KEY_SIGN_IN_NOTIFICATION_OPEN, false);
        if (!isOpen) {
            return;
        }
        String title = SharedPreferencesUtils.getInstance(context).get(NotificationHelper.KEY_SIGN_IN_NOTIFICATION_TITLE, "");
        String content = SharedPreferencesUtils.getInstance(context).get(NotificationHelper.KEY_SIGN_IN_NOTIFICATION_CONTENT, "");
        int hour = SharedPreferencesUtils.getInstance(context).get(NotificationHelper.KEY_SIGN_IN_NOTIFICATION_HOUR, 0);
        int minute = SharedPreferencesUtils.getInstance(context).get(NotificationHelper.KEY_SIGN_IN_NOTIFICATION_MINUTE, 0);

        String dateKey = SharedPreferencesUtils.getInstance(context).get(NotificationHelper.KEY_SIGN_IN_DATE_KEY, "");
        String showedKey = SharedPreferencesUtils.getInstance(context).get(NotificationHelper.KEY_SIGN_IN_SHOWED_KEY, "");
        // After a reboot or a fresh process the singleton has no context or manager yet, and
        // initSignInNotification would fail without them.
        if (!NotificationHelper.getInstance().isInited()) {
            NotificationHelper.getInstance().init(context);
        }
        // Re-saves the same values and, through FLAG_UPDATE_CURRENT on the same request code,
        // replaces any pending alarm rather than adding one.
        NotificationHelper.getInstance().initSignInNotification(title, content, hour, minute, dateKey, showedKey);
    }

    /**
     * Package-private so NotificationHelper.showNotification can call it. Using requestCode as the
     * id means a new notification with the same code replaces the one on screen.
     */
    void sendNotification(Context context, String title, String content, int requestCode) {
        // The manager is cached per receiver instance, and NotificationHelper creates a fresh
        // receiver for each call.
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Notification notification = buildNotification(context, title, content, requestCode);
        mNotificationManager.notify(requestCode, notification);
    }

    private Notification buildNotification(Context context, String title, String content, int requestCode) {
        // The tap opens NotificationClickActivity, which hands it to onReceive.
        Intent intent = new Intent(context, NotificationClickActivity.class);
        intent.setAction(ACTION_NOTIFY_CLICK);
        intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ONE_SHOT lets the tap be sent only once. Android 12 needs a mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        // The channel id must match the channel created below. On releases before O, no channel is
        // used.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "watermelon")
                .setSmallIcon(R.drawable.notify_icon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android O需要设置渠道
            // The channel is created on each build; creating it again with the same id makes no
            // second channel. An empty title falls back to the fixed name.
            NotificationChannel channel = new NotificationChannel(
                    "watermelon", TextUtils.isEmpty(title) ? "watermelon" : title, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        return builder.build();
    }
}

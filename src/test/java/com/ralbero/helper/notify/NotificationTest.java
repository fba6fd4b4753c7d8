/*
 * Covers the daily sign-in reminder. initSignInNotification saves its settings to shared
 * preferences and schedules an alarm; firing that alarm's PendingIntent reaches the receiver,
 * which schedules the alarm again and posts a reminder unless the stored sign-in date is today. A
 * boot broadcast schedules the alarm again only once settings exist. A tap on the notification
 * goes through NotificationClickActivity, which logs the open event and starts the launcher
 * activity. The helper singleton is initialised with the application before each test, and alarms
 * and notifications are read back through their shadows.
 */
package com.ralbero.helper.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.ralbero.helper.FirebaseManager;
import com.ralbero.helper.utils.SharedPreferencesUtils;
import com.ralbero.helper.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** The daily sign-in reminder, as the game sets it up and Android calls NotificationReceiver. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    private final ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    private final SharedPreferencesUtils preferences = SharedPreferencesUtils.getInstance(context);

    @Before
    public void initHelper() {
        NotificationHelper.getInstance().init(context);
    }

    private void arm() {
        // Sets the reminder for 20:30, with the two preference keys the reminder reads and resets.
        NotificationHelper.getInstance().initSignInNotification("Daily gift", "Come back for it", 20, 30, "sign_date", "sign_showed");
    }

    private void broadcast(String action) {
        // Setting the package lets the broadcast reach the app's own receiver; idling delivers it.
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void fire(ShadowAlarmManager.ScheduledAlarm alarm) throws Exception {
        // Sending the alarm's PendingIntent is what Android does when the alarm is due; idling
        // lets the receiver run.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initSignInNotificationSavesItsSettingsAndSetsAnExactAlarmAtTheNextHourMinute() {
        arm();
        assertEquals("Daily gift", preferences.get(NotificationHelper.KEY_SIGN_IN_NOTIFICATION_TITLE, ""));
        assertEquals(30, preferences.get(NotificationHelper.KEY_SIGN_IN_NOTIFICATION_MINUTE, 0));
        assertEquals("sign_showed", preferences.get(NotificationHelper.KEY_SIGN_IN_SHOWED_KEY, ""));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertTrue("Android 12 refuses a PendingIntent without a mutability flag", shadowOf(alarm.operation).isImmutable());
        assertTrue("not exact without the right to exact alarms (Android 12)", alarm.getWindowLengthMs() != ShadowAlarmManager.WINDOW_EXACT);
        // From here on exact alarms are allowed, so each alarm below must be exact.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);

        // An hour from now is still today; an hour ago comes again tomorrow.
        for (int hoursAhead : new int[]{1, 23}) {
            Calendar at = Calendar.getInstance();
            at.add(Calendar.HOUR_OF_DAY, hoursAhead);
            NotificationHelper.getInstance().initSignInNotification("Daily gift", "", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), "sign_date", "sign_showed");
            alarm = alarms.getNextScheduledAlarm();
            assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarm.getWindowLengthMs());
            long ahead = alarm.getTriggerAtMs() - System.currentTimeMillis();
            // Only hour and minute are targeted, so the trigger may fall up to a minute before the
            // exact offset. For one hour ahead it must lie above 3,539,000 ms and at most
            // 3,600,000 ms from now.
            assertTrue(ahead > hoursAhead * AlarmManager.INTERVAL_HOUR - 61_000 && ahead <= hoursAhead * AlarmManager.INTERVAL_HOUR);
        }
    }

    @Test
    public void theAlarmRearmsAndRemindsUnlessSignedInToday() throws Exception {
        arm();
        // A non-zero value here, which the fired alarm must reset to 0.
        preferences.save("sign_showed", 3);

        fire(alarms.getNextScheduledAlarm());
        assertEquals(0, preferences.get("sign_showed", -1));
        // The reminder is posted under the sign-in request code, on the channel with this id,
        // carrying the saved title and text.
        Notification reminder = notifications.getNotification(NotificationHelper.REQUEST_CODE_SIGN_IN);
        assertEquals("watermelon", reminder.getChannelId());
        assertEquals("Daily gift", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back for it", reminder.extras.getString(Notification.EXTRA_TEXT));

        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // Storing today's date in the app's sign-in format marks the player as signed in today.
        preferences.save("sign_date", new SimpleDateFormat(Utils.SIGN_IN_DATE_FORMAT, Locale.US).format(new Date()));
        fire(alarms.getNextScheduledAlarm());
        // So this firing posts nothing, yet it still schedules the next alarm.
        assertEquals(0, notifications.size());
        assertEquals("re-armed again", 1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void bootRearmsOnlyOnceTheReminderIsSet() {
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        // A boot before any settings were saved schedules nothing.
        assertNull(alarms.getNextScheduledAlarm());

        arm();
        // Takes the alarm set by arm off the list, so the one counted next can only come from the
        // boot.
        alarms.getNextScheduledAlarm();
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void aTapLogsTheOpenAndStartsTheGame() throws Exception {
        // Registers a launcher activity so the tap has a game entry to start.
        ComponentName game = new ComponentName(context, "com.ralbero.game.GameActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(game);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(game, launcher);
        arm();
        fire(alarms.getNextScheduledAlarm());

        PendingIntent tap = notifications.getNotification(NotificationHelper.REQUEST_CODE_SIGN_IN).contentIntent;
        assertTrue(shadowOf(tap).isImmutable());
        tap.send();
        // Android 12 lets no receiver that a notification tap reaches start an activity.
        Intent opened = shadowOf(context).getNextStartedActivity();
        assertEquals(NotificationClickActivity.class.getName(), opened.getComponent().getClassName());
        // Creating the click activity runs its handling: it logs the open event and then starts
        // the launcher activity.
        Robolectric.buildActivity(NotificationClickActivity.class, opened).create();

        // Analytics events are checked through the log lines under the FirebaseAnalytics tag.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.contains(FirebaseManager.PUSH_OPEN)));
        assertEquals(game, shadowOf(context).getNextStartedActivity().getComponent());
    }

    @Test
    public void showNotificationPostsTheGivenText() {
        // Posted under its own request code, separate from the reminder's.
        NotificationHelper.getInstance().showNotification("Energy full", "Play now");

        Notification posted = notifications.getNotification(NotificationHelper.REQUEST_CODE_NOTIFICATION);
        assertEquals("Energy full", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Play now", posted.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void firebaseLogEventRecordsTheEvent() {
        FirebaseManager.getInstance(context).LogEvent("level_up");
        // The event name passed to LogEvent appears in the FirebaseAnalytics log.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.contains("level_up")));
    }
}

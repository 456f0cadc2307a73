/*
 * Schedules a one-off reminder and posts it. startAlarm packs title, text and icon ids into a
 * broadcast intent for Receiver and sets an RTC_WAKEUP alarm at the given wall-clock time. When
 * the alarm fires, Receiver builds the notification from those extras, and tapping it opens
 * MenuActivity. One request code serves the alarm's PendingIntent, the content PendingIntent and
 * the notification id, so a new alarm replaces a pending one and a new notification replaces one
 * still shown. cancelAlarm rebuilds a matching PendingIntent in order to cancel.
 */
package g3.backgroundchanger.notification;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import g3.backgroundchanger.activity.MenuActivity;

/**
 * A reminder: startAlarm sets an alarm whose broadcast posts a notification that opens the menu;
 * cancelAlarm cancels that alarm.
 */
public class LocalNotification {
    private static final int REQUEST_CODE = 2411;
    private static final String CHANNEL_ID = "reminder";
    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String EXTRA_TEXT = "EXTRA_TEXT";
    private static final String EXTRA_SMALL_ICON = "EXTRA_SMALL_ICON";
    private static final String EXTRA_LARGE_ICON = "EXTRA_LARGE_ICON";
    private final Context context;

    public LocalNotification(Context context) {
        // Keeps the application context, so this object does not hold on to an activity that was
        // passed in.
        this.context = context.getApplicationContext();
    }

    public void startAlarm(long time, String title, String text, int smallIcon, int largeIcon) {
        Intent intent = new Intent(context, Receiver.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_TEXT, text)
                .putExtra(EXTRA_SMALL_ICON, smallIcon)
                .putExtra(EXTRA_LARGE_ICON, largeIcon);
        alarmManager().set(AlarmManager.RTC_WAKEUP, time, broadcast(intent));
    }

    public void cancelAlarm() {
        // PendingIntent matching ignores extras, so a bare intent for Receiver with the same
        // request code finds the alarm that startAlarm set.
        alarmManager().cancel(broadcast(new Intent(context, Receiver.class)));
    }

    private AlarmManager alarmManager() {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private PendingIntent broadcast(Intent intent) {
        // FLAG_UPDATE_CURRENT puts a later call's extras on the existing PendingIntent; newer
        // Android releases require an explicit mutability flag, here FLAG_IMMUTABLE.
        return PendingIntent.getBroadcast(context, REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Posts the reminder when the alarm goes off. */
    public static class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from Android 8.0; creating an existing channel again does not
            // duplicate it, so this can run on every broadcast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT));
            }
            // NEW_TASK lets the menu start from outside an activity's task when the notification
            // is tapped.
            PendingIntent openMenu = PendingIntent.getActivity(context, REQUEST_CODE,
                    new Intent(context, MenuActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // Reusing REQUEST_CODE as the notification id replaces an earlier reminder still on
            // screen; auto-cancel removes it once it is tapped.
            manager.notify(REQUEST_CODE, new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(intent.getIntExtra(EXTRA_SMALL_ICON, 0))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), intent.getIntExtra(EXTRA_LARGE_ICON, 0)))
                    .setContentTitle(intent.getStringExtra(EXTRA_TITLE))
                    .setContentText(intent.getStringExtra(EXTRA_TEXT))
                    .setContentIntent(openMenu)
                    .setAutoCancel(true)
                    .build());
        }
    }
}

/*
 * Posts a fixed reminder notification each time this receiver gets a broadcast, and tapping it
 * brings the SDL activity forward. On Android 8 and later it registers the channel first, then
 * builds the notification against that channel ID and posts it.
 */
package org.libsdl.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import match.paradise.sweet.pzla.R;

public class NotificationPublisher extends BroadcastReceiver {

    public static String NOTIFICATION_ID = "notification-id";
    public static String NOTIFICATION = "notification";
    public static boolean IS_RUNNING = false;

    @Override
    public void onReceive(Context context, Intent intent) {

        Intent activity = new Intent(context, SDLActivity.class);
        // Reorders an already running activity instance to the top instead of starting another
        // copy.
        activity.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Lets the activity tell that it was opened from this notification.
        activity.putExtra("app_notification", true);
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent from this
        // receiver, so the newest extras apply.
        PendingIntent launcherIntent =
              PendingIntent.getActivity(context, 0, activity,
                      PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Create the NotificationChannel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Must match the "0" passed to the builder below, or the notification has no valid
            // channel on Android 8 and later.
            String CHANNEL_ID = "0";
            CharSequence name = "Channel name";
            String description = "Channel description";
            NotificationChannel mChannel =
                    new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setDescription(description);
            mNotificationManager.createNotificationChannel(mChannel);
        }

        Notification notification = new NotificationCompat.Builder(context, "0")
                                        .setSmallIcon(R.drawable.ic_launcher)
                                        .setContentTitle("Ready to have Fun?")
                                        .setContentText("Come play exciting levels!")
                                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                                        .setContentIntent(launcherIntent)
                                        .setAutoCancel(true)
                                        .build();

        NotificationManager notificationManager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The constant ID 1 makes each new post replace the previous notification rather than
        // stack.
        notificationManager.notify(1, notification);
    }
}

/*
 * Posts one reminder notification whenever a broadcast arrives. The title is the app name, the
 * body is the reminder text, and tapping it opens SplashScreen and dismisses the notification. On
 * API 26 and later the channel is registered first, since such systems show no notification posted
 * without a channel.
 */
package com.study.english.pronunciation.serviceandroid;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.study.english.pronunciation.R;
import com.study.english.pronunciation.main.SplashScreen;

/** Posts the daily reminder to practise; tapping it opens the app. */
public class ShowNotificationReceiver extends BroadcastReceiver {
    /**
     * The channel creation and the builder both use this id, so changing it in one place only
     * would leave the notification without a channel.
     */
    private static final String CHANNEL = "reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not add a second one, so this can run on
        // every broadcast.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, SplashScreen.class), 0);
        // The id is always 0, so a new reminder replaces one still showing instead of stacking
        // beside it.
        manager.notify(0, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
    }
}

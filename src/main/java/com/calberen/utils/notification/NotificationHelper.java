package com.calberen.utils.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.calberen.R;
import com.calberen.activity.home.HomeActivity;

/**
 * Posts the app's own notifications.
 */
public class NotificationHelper {

    static final String CHANNEL = "general";
    static final int WELCOME_ID = 1;

    /** Shows the welcome notification once, the first time server variables arrive. */
    public static void pushWelcomeNotification(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("notifications", Context.MODE_PRIVATE);
        if (prefs.getBoolean("welcomeShown", false)) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, HomeActivity.class), PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(context.getString(R.string.welcome_title))
                .setContentText(context.getString(R.string.welcome_text))
                .setContentIntent(open)
                .setAutoCancel(true);
        manager.notify(WELCOME_ID, builder.build());
        prefs.edit().putBoolean("welcomeShown", true).apply();
    }
}

/*
 * Posts a one-time welcome notification, hands out builders and custom views for push
 * notifications, and keeps a list of saved pushes in the "notifications" preferences as a JSON
 * array of string maps. saveNotification, getSavedNotifications and markRead each read the whole
 * list through saved, then add to it, filter it or change it, and the two that change it write it
 * back through write. Being synchronized on the class, these three don't interleave within one
 * process. The welcome flag sits in the same preferences file under its own key.
 */
package com.calberen.utils.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.home.HomeActivity;
import com.calberen.notification.PushNotification;
import com.calberen.utils.StringUtils;
import com.fasterxml.jackson.core.type.TypeReference;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Posts the app's own notifications, draws a push notification's own views and keeps the pushes
 * that ask to be saved for the notification center.
 */
public class NotificationHelper {

    /**
     * Channel id used by pushWelcomeNotification and newBuilder; both create the channel on every
     * call, and creating it again with this id does not add a second channel.
     */
    static final String CHANNEL = "general";
    /**
     * A later notify with this id replaces the shown notification rather than adding another.
     */
    static final int WELCOME_ID = 1;

    /** Shows the welcome notification once, the first time server variables arrive. */
    public static void pushWelcomeNotification(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("notifications", Context.MODE_PRIVATE);
        // The flag is set only after notify, so if posting throws, the flag stays false and a
        // later call tries again.
        if (prefs.getBoolean("welcomeShown", false)) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Notification channels and the builder that takes a channel exist only from Android O
        // (API 26); earlier releases use the plain builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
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

    /** A builder on the app's notification channel, which it makes when missing. */
    public static NotificationCompat.Builder newBuilder(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        return new NotificationCompat.Builder(context, CHANNEL);
    }

    /** The push's title and text, for a title too long for the standard view. */
    public static RemoteViews getCustomNormalNotificationView(Context context, PushNotification notification) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_normal);
        // Only the title goes through formatNotificationTitleText; the text is shown as the push
        // gives it.
        views.setTextViewText(R.id.notification_title, StringUtils.formatNotificationTitleText(notification.title));
        views.setTextViewText(R.id.notification_text, notification.text);
        return views;
    }

    /** The expanded push: its title, text and its image when there is one. */
    public static RemoteViews getCustomExpandedImageNotificationView(Context context, PushNotification notification, Bitmap image) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_expanded);
        views.setTextViewText(R.id.notification_title, StringUtils.formatNotificationTitleText(notification.title));
        views.setTextViewText(R.id.notification_text, notification.text);
        // Without a bitmap the image view keeps whatever visibility the layout gives it.
        if (image != null) {
            views.setImageViewBitmap(R.id.notification_image, image);
            views.setViewVisibility(R.id.notification_image, View.VISIBLE);
        }
        return views;
    }

    /** Keeps the push (its payload, id and receipt time) for the notification center, the latest first. */
    public static synchronized void saveNotification(Context context, Bundle payload, PushNotification notification) {
        // The whole list is read, changed and written back, so two unsynchronized saves could each
        // drop the other's item; the lock on the class keeps them apart.
        List<Map<String, String>> saved = saved(context);
        Map<String, String> item = new HashMap<String, String>();
        for (String key : payload.keySet()) {
            // The stored form is a map of strings, so only String values of the payload are kept;
            // an int extra, for example, is dropped.
            if (payload.get(key) instanceof String) item.put(key, payload.getString(key));
        }
        // These overwrite any payload keys of the same names.
        item.put("id", notification.id);
        item.put("receivedAt", String.valueOf(notification.timeStamp));
        // Inserting at index 0 keeps the list newest first.
        saved.add(0, item);
        write(context, saved);
    }

    /** The kept pushes that have not expired. */
    public static synchronized List<PushNotification> getSavedNotifications(Context context) {
        List<PushNotification> notifications = new ArrayList<PushNotification>();
        for (Map<String, String> item : saved(context)) {
            Bundle payload = new Bundle();
            // The rebuilt payload also carries the stored id, receivedAt and read keys.
            for (Map.Entry<String, String> value : item.entrySet()) payload.putString(value.getKey(), value.getValue());
            PushNotification notification = new PushNotification(payload);
            notification.id = item.get("id");
            notification.timeStamp = Long.parseLong(item.get("receivedAt"));
            // Only the exact string "true", which markRead stores, counts as read.
            notification.read = "true".equals(item.get("read"));
            // An expiryTime of 0 or less means it never expires; an expired item is left out of
            // the result but stays stored, e.g. expiryTime 1000 with the clock at 2000 is skipped.
            if (notification.expiryTime <= 0 || notification.expiryTime > System.currentTimeMillis()) notifications.add(notification);
        }
        return notifications;
    }

    public static synchronized void markRead(Context context, String id) {
        List<Map<String, String>> saved = saved(context);
        for (Map<String, String> item : saved) {
            // Every stored item with this id is marked; an unknown id changes nothing, yet the
            // list is still written back.
            if (item.get("id").equals(id)) item.put("read", "true");
        }
        write(context, saved);
    }

    private static List<Map<String, String>> saved(Context context) {
        // With nothing saved yet, the "[]" default gives an empty list.
        String json = context.getSharedPreferences("notifications", Context.MODE_PRIVATE).getString("saved", "[]");
        try {
            return NmobApplication.objectMapper.readValue(json, new TypeReference<List<Map<String, String>>>() { });
        } catch (IOException e) {
            // Stored JSON that can't be read surfaces as an IllegalStateException to every caller
            // of the list.
            throw new IllegalStateException(e);
        }
    }

    private static void write(Context context, List<Map<String, String>> saved) {
        try {
            context.getSharedPreferences("notifications", Context.MODE_PRIVATE).edit()
                    .putString("saved", NmobApplication.objectMapper.writeValueAsString(saved)).apply();
        } catch (IOException e) {
            // Same as above when the list can't be turned into JSON; nothing is written then.
            throw new IllegalStateException(e);
        }
    }
}

package com.calberen.notification;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.calberen.R;
import com.calberen.task.image.NotificationImageTask;
import com.calberen.utils.StringUtils;
import com.calberen.utils.notification.NotificationHelper;
import com.google.android.gms.gcm.GcmListenerService;

/**
 * Receives the app's pushes: keeps the ones that ask to be saved for the notification center and
 * shows the others' notification, whose tap opens the screen the push names.
 */
public class PushListenerService extends GcmListenerService {

    @Override
    public void onMessageReceived(String from, Bundle data) {
        PushNotification notification = new PushNotification(data);
        notification.id = data.containsKey("id") ? data.getString("id") : String.valueOf(notification.timeStamp);
        if (notification.save) NotificationHelper.saveNotification(this, data, notification);
        notification.buildIntent(this);
        if (!notification.show || notification.activityIntent == null) return;
        notification.activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationCompat.Builder builder = NotificationHelper.newBuilder(this)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(StringUtils.formatSpecialChars(notification.title))
                .setContentText(notification.text);
        new NotificationImageTask(this, builder, notification).execute();
    }
}

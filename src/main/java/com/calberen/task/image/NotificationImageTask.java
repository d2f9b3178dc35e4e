/*
 * Completes and shows a push notification whose large image has to be downloaded first.
 * doInBackground fetches notificationData.largeIcon over a URLConnection and decodes it into a
 * Bitmap, returning null on any failure. onPostExecute then passes the bitmap to buildNotification
 * on the UI thread. buildNotification fills the caller's builder, adds an optional share action, a
 * content intent and an expanded custom view. It posts the notification under a tag taken from
 * viewId, falling back to id.
 */
package com.calberen.task.image;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.calberen.R;
import com.calberen.notification.PushNotification;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.ShareUtils;
import com.calberen.utils.notification.NotificationHelper;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class NotificationImageTask extends AsyncTask<String, Void, Bitmap> {

    private Context context;
    private NotificationCompat.Builder notificationBuilder;
    private PushNotification notificationData;

    public NotificationImageTask(Context context, NotificationCompat.Builder notificationBuilder, PushNotification notificationData) {
        this.context = context;
        this.notificationBuilder = notificationBuilder;
        this.notificationData = notificationData;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        Bitmap bitmap = null;
        try {
            if (notificationData != null && notificationData.largeIcon != null) {
                // The String arguments passed to execute are ignored; the image URL comes only
                // from notificationData.
                URLConnection conn = new URL(notificationData.largeIcon).openConnection();
                InputStream in = conn.getInputStream();
                try {
                    // The stream is closed in finally even when decoding throws. Any exception
                    // from opening or reading is only logged, which leaves bitmap null.
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            }
        } catch (Exception ex) {
            Log.e("image", "Unable to fetch image", ex);
        }
        return bitmap;
    }

    @SuppressWarnings("deprecation")
    protected void buildNotification(Bitmap bitmap) {

        if (context != null) {

            // Title, large icon, small icon, colour, collapsed view, sound and auto-cancel are set
            // only when the image loaded. The share action, content intent and expanded view are
            // applied in both cases.
            if (bitmap != null) {

                if (notificationData.title != null) {
                    notificationBuilder.setContentTitle(StringUtils.formatSpecialChars(notificationData.title));
                }

                notificationBuilder.setLargeIcon(bitmap);
                //setting small icon
                boolean isLolipordAndAbove = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    isLolipordAndAbove = true;
                notificationBuilder.setSmallIcon(isLolipordAndAbove ? 2131231091 : 2131231090);

                //noinspection deprecation
                notificationBuilder.setColor(context.getResources().getColor(R.color.button_green));

                // The collapsed layout is replaced by NotificationHelper's custom view only when
                // the formatted title is longer than 40 characters.
                if (StringUtils.formatNotificationTitleText(notificationData.title).length() > 40) {
                    notificationBuilder.setCustomContentView(NotificationHelper.getCustomNormalNotificationView(context, notificationData));
                }
                if (notificationData.soundEnabled) {
                    notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                }
                notificationBuilder.setAutoCancel(true);
            }

            //build share action button if it is enabled
            if (notificationData.showShareButton) {
                if (notificationData.shareButtonUrl != null && !notificationData.shareButtonUrl.trim().isEmpty()) {
                    Intent shareIntent = ShareUtils.getIntentForShare(context, "ExampleApp", notificationData.shareButtonUrl);
                    // The request code is the hash of viewId, or of id when viewId is empty. With
                    // FLAG_UPDATE_CURRENT, a repeat of the same notification updates the extras of
                    // the existing PendingIntent instead of creating a second one.
                    PendingIntent sharePendingIntent = PendingIntent.getActivity(context, String.valueOf(StringUtils.isNotEmpty(notificationData.viewId) ? notificationData.viewId : notificationData.id).hashCode(), shareIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    notificationBuilder.addAction(R.drawable.ic_share_orange_24dp, "Share", sharePendingIntent);
                }
            }

            // The id goes into the activity intent as "notification_id" before the intent is
            // wrapped, so the opened screen receives it.
            notificationData.activityIntent.putExtra("notification_id", notificationData.id);
            PendingIntent activityPendingIntent = PendingIntent.getActivity(context, String.valueOf(StringUtils.isNotEmpty(notificationData.viewId) ? notificationData.viewId : notificationData.id).hashCode(), notificationData.activityIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            notificationBuilder.setContentIntent(activityPendingIntent);
            notificationBuilder.setCustomBigContentView(NotificationHelper.getCustomExpandedImageNotificationView(context, notificationData, bitmap));

            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification is posted with tag viewId, or id, and the fixed id 1. A later
            // notification with the same tag therefore replaces this one, while different tags
            // coexist.
            if (StringUtils.isNotEmpty(notificationData.viewId))
                mNotificationManager.notify(notificationData.viewId, 1, notificationBuilder.build());
            else
                mNotificationManager.notify(notificationData.id, 1, notificationBuilder.build());
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        buildNotification(bitmap);
    }
}

/*
 * Lists the saved push notifications in a scrolling column and opens the screen a tapped one
 * points to. The list is rebuilt from NotificationHelper in every onResume, so a notification
 * marked read here shows as read when the user comes back from the screen it opened.
 */
package com.calberen.activity.notification;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.notification.PushNotification;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.notification.NotificationHelper;

import java.util.List;

/**
 * The notification center (activity type 23): the saved pushes that have not expired, the latest
 * first and the unread in bold; a tap marks one read and opens the screen it names.
 */
public class NotificationCenterActivity extends NMobFragmentActivity {

    /**
     * Column of rows inside the scroll view, emptied and refilled on every resume.
     */
    LinearLayout rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.notifications_title);
        ScrollView scroll = new ScrollView(this);
        rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        setContentView(scroll);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first so that rows are not repeated after each return to this screen.
        rows.removeAllViews();
        List<PushNotification> notifications = NotificationHelper.getSavedNotifications(this);
        // With no notifications, one padded message row is shown, and the loop below adds nothing.
        if (notifications.isEmpty()) {
            TextView none = new TextView(this);
            none.setText(R.string.no_notifications);
            none.setPadding(32, 32, 32, 32);
            rows.addView(none);
        }
        for (final PushNotification notification : notifications) {
            TextView row = new TextView(this);
            // Title and text are joined with a line break tag before formatSpecialChars runs; a
            // null text leaves only the title.
            row.setText(StringUtils.formatSpecialChars(notification.title + "<br/>" + (notification.text == null ? "" : notification.text)));
            row.setTypeface(null, notification.read ? Typeface.NORMAL : Typeface.BOLD);
            row.setPadding(32, 24, 32, 24);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marked read before anything opens, even when no screen can be opened. The
                    // row stays bold until the next resume rebuilds the list.
                    NotificationHelper.markRead(NotificationCenterActivity.this, notification.id);
                    // buildIntent fills activityIntent, and a null intent opens nothing. The
                    // notification's id travels along as "notification_id".
                    notification.buildIntent(NotificationCenterActivity.this);
                    Intent intent = notification.activityIntent;
                    if (intent != null) ActivityUtils.startActivity(intent.putExtra("notification_id", notification.id), NotificationCenterActivity.this);
                }
            });
            rows.addView(row);
        }
    }
}

package com.calberen.activity.notification;

import com.calberen.activity.base.NMobFragmentActivity;

/**
 * One of the app's screens, opened through ActivityUtils.
 */
public class NotificationLandingPageActivity extends NMobFragmentActivity {
}

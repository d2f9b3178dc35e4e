package com.calberen.activity.alert;

import com.calberen.activity.base.NMobFragmentActivity;

/**
 * One of the app's screens, opened through ActivityUtils.
 */
public class PriceAlertActivity extends NMobFragmentActivity {
}

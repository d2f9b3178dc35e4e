package com.calberen.activity.app;

import com.calberen.activity.base.NMobFragmentActivity;

/**
 * One of the app's screens, opened through ActivityUtils.
 */
public class WebActivity extends NMobFragmentActivity {
}

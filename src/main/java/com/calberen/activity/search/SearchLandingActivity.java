package com.calberen.activity.search;

import com.calberen.activity.base.NMobFragmentActivity;

/**
 * One of the app's screens, opened through ActivityUtils.
 */
public class SearchLandingActivity extends NMobFragmentActivity {
}

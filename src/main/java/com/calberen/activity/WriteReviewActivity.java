package com.calberen.activity;

import com.calberen.activity.base.NMobFragmentActivity;

/**
 * One of the app's screens, opened through ActivityUtils.
 */
public class WriteReviewActivity extends NMobFragmentActivity {
}

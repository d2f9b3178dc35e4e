package com.calberen.activity.brandlanding;

import com.calberen.activity.base.NMobFragmentActivity;

/**
 * One of the app's screens, opened through ActivityUtils.
 */
public class BrandLandingActivity extends NMobFragmentActivity {
}

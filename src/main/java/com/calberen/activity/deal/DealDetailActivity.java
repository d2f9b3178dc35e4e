package com.calberen.activity.deal;

import com.calberen.activity.base.NMobFragmentActivity;

/**
 * One of the app's screens, opened through ActivityUtils.
 */
public class DealDetailActivity extends NMobFragmentActivity {
}

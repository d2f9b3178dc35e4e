package com.calberen.activity.compare;

import com.calberen.activity.base.NMobFragmentActivity;

/**
 * One of the app's screens, opened through ActivityUtils.
 */
public class CompareHomeActivity extends NMobFragmentActivity {
}

package com.calberen.activity.offlineStore;

import com.calberen.activity.base.NMobFragmentActivity;

/**
 * One of the app's screens, opened through ActivityUtils.
 */
public class OfflineDealerActivity extends NMobFragmentActivity {
}

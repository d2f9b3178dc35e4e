package com.calberen.activity.collections;

import com.calberen.activity.base.NMobFragmentActivity;

/**
 * One of the app's screens, opened through ActivityUtils.
 */
public class CollectionDetailActivity extends NMobFragmentActivity {
}

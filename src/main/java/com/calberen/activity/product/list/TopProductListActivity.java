package com.calberen.activity.product.list;

import com.calberen.activity.base.NMobFragmentActivity;

/**
 * One of the app's screens, opened through ActivityUtils.
 */
public class TopProductListActivity extends NMobFragmentActivity {
}

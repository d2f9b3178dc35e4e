package com.calberen.activity.finder;

import com.calberen.activity.base.NMobFragmentActivity;

/**
 * One of the app's screens, opened through ActivityUtils.
 */
public class FinderCategoryListingActivity extends NMobFragmentActivity {
}

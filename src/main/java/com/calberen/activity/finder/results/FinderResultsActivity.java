package com.calberen.activity.finder.results;

import com.calberen.activity.base.NMobFragmentActivity;

/**
 * One of the app's screens, opened through ActivityUtils.
 */
public class FinderResultsActivity extends NMobFragmentActivity {
}

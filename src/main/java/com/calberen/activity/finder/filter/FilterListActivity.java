package com.calberen.activity.finder.filter;

import com.calberen.activity.base.NMobFragmentActivity;

/**
 * One of the app's screens, opened through ActivityUtils.
 */
public class FilterListActivity extends NMobFragmentActivity {
}

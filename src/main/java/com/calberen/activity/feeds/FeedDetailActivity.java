package com.calberen.activity.feeds;

import com.calberen.activity.base.NMobFragmentActivity;

/**
 * One of the app's screens, opened through ActivityUtils.
 */
public class FeedDetailActivity extends NMobFragmentActivity {
}

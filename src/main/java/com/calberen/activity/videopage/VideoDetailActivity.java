package com.calberen.activity.videopage;

import com.calberen.activity.base.NMobFragmentActivity;

/**
 * One of the app's screens, opened through ActivityUtils.
 */
public class VideoDetailActivity extends NMobFragmentActivity {
}

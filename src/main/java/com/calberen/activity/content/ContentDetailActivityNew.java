package com.calberen.activity.content;

import com.calberen.activity.base.NMobFragmentActivity;

/**
 * One of the app's screens, opened through ActivityUtils.
 */
public class ContentDetailActivityNew extends NMobFragmentActivity {
}

package com.calberen.activity.profile;

import com.calberen.activity.base.NMobFragmentActivity;

/**
 * One of the app's screens, opened through ActivityUtils.
 */
public class ProfileActivity extends NMobFragmentActivity {
}

package com.calberen.activity.login;

import com.calberen.activity.base.NMobFragmentActivity;

/**
 * One of the app's screens, opened through ActivityUtils.
 */
public class LoginActivity extends NMobFragmentActivity {
}

package com.calberen.activity.base;

/**
 * Base of the app's screens that hold fragments and the shared-screen services.
 */
public class NMobFragmentActivity extends BaseActivity {
}

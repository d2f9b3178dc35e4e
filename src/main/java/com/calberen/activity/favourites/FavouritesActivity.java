package com.calberen.activity.favourites;

import com.calberen.activity.base.NMobFragmentActivity;

/**
 * One of the app's screens, opened through ActivityUtils.
 */
public class FavouritesActivity extends NMobFragmentActivity {
}

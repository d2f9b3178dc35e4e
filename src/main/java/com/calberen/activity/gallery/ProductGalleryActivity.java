package com.calberen.activity.gallery;

import com.calberen.activity.base.NMobFragmentActivity;

/**
 * One of the app's screens, opened through ActivityUtils.
 */
public class ProductGalleryActivity extends NMobFragmentActivity {
}

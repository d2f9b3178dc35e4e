package com.calberen.activity.product;

import com.calberen.activity.base.NMobFragmentActivity;

/**
 * One of the app's screens, opened through ActivityUtils.
 */
public class ProductVariantPricesActivity extends NMobFragmentActivity {
}

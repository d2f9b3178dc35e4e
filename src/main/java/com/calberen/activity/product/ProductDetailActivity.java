package com.calberen.activity.product;

import com.calberen.activity.base.NMobFragmentActivity;

/**
 * The product page (activity type 3), opened through ActivityUtils.
 */
public class ProductDetailActivity extends NMobFragmentActivity {

    /** The tracking label of the product shown: its end point. */
    public String getEventLabel() {
        return getIntent().getStringExtra("endPoint");
    }

    public String getGaLabel() {
        return getEventLabel();
    }
}

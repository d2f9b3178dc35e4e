package com.calberen.analytics;

import android.util.Log;

import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.detail.price.ProductStorePriceInfo;

/**
 * Stands in for the store-click tracking service (which store a product was bought at, from
 * which screen), which can't be had here: it logs what it is given.
 */
public class ClickTrackingHelper {

    public static void trackStoreClick(OverviewSpecProductDetail product, ProductStorePriceInfo store, String source) {
        Log.d("ClickTrackingHelper", "store click " + (product == null ? null : product.productId) + " at " + store.getSourceName() + " from " + source);
    }

    public static void trackGoToStore(OverviewSpecProductDetail product, ProductStorePriceInfo store, String source) {
        trackStoreClick(product, store, source);
    }
}

/*
 * Loads a product's detail page in the background and announces it on the app bus. doInBackground
 * calls the API service with the stored product id and section flag. deliverResult posts one of
 * two event types based on that same flag, so listeners for the main page and for the other
 * sections each receive only their own results. The constructor also decides whether the base task
 * retries on failure.
 */
package com.calberen.tasks.product;

import android.util.Log;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.product.DetailPageDataAvailableEvent;
import com.calberen.event.product.DetailPageOtherSectionsDataAvailableEvent;
import com.calberen.response.page.detail.DetailPageResponse;
import com.calberen.service.api.ApiService;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.app.AppUtils;

public class ProductDetailTask extends BaseLoadTask<String, Void, DetailPageResponse> {
    String productId;

    boolean otherSections = false;

    public ProductDetailTask(NMobFragmentActivity activity, String id, boolean otherSections) {
        super(activity);
        this.productId = id;
        // Retry is off when loading the other sections, or when running on Lollipop or later with
        // a fragment tagged "product_header" already present. Otherwise retry is on. The ternary
        // applies to the whole OR, so otherSections=false on an older device gives retry true.
        this.retryOnFailure = otherSections || (AppUtils.isLolipopAndAbove() && activity.getSupportFragmentManager().findFragmentByTag("product_header") != null) ? false : true;
        this.otherSections = otherSections;
    }

    @Override
    protected DetailPageResponse doInBackground(String... params) {
        // The params varargs are only checked for null; the product id comes from the field, not
        // from params.
        if (params != null) {
            return new ApiService().fetchDetailPage(productId, otherSections);
        }
        return null;
    }

    @Override
    protected void deliverResult(DetailPageResponse result) {
        // Any exception while posting is caught and logged, so delivery does not throw out of the
        // task; a null result is still posted.
        try {

            if (this.otherSections) {
                AppBus.getInstance().post(new DetailPageOtherSectionsDataAvailableEvent(result, productId));
            } else {
                AppBus.getInstance().post(new DetailPageDataAvailableEvent(result, productId));
            }

        } catch (Exception ex) {
            Log.e("appbus", "Unable to post app bus ProductPageDownloadTask", ex);
        }
    }
}

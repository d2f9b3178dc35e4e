/*
 * Loads a product's gallery off the main thread and broadcasts it on the app bus. doInBackground
 * hands its parameters to fetchGallery, which takes the first one as productId and asks a new
 * ApiService for that product's gallery. deliverResult then wraps the response together with the
 * same productId in a GalleryPageDataAvailableEvent, so subscribers can tell which product the
 * data belongs to.
 */
package com.calberen.task.gallery;

import android.util.Log;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.product.GalleryPageDataAvailableEvent;
import com.calberen.response.gallery.ProductGalleryResponse;
import com.calberen.service.api.ApiService;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.app.AppUtils;

public class GalleryDownloadTask extends BaseLoadTask<String, Void, ProductGalleryResponse> {

    public String productId;

    public GalleryDownloadTask(NMobFragmentActivity context) {
        super(context);
        // disabled on lollipop and above when a "gallery" fragment is already attached
        this.retryOnFailure = !(AppUtils.isLolipopAndAbove() && context.getSupportFragmentManager().findFragmentByTag("gallery") != null);
    }

    protected ProductGalleryResponse fetchGallery(String... params) {

        // When the parameter array is null, no request is made and null is returned.
        if (params != null) {
            // productId is kept in a field because deliverResult needs it later to tag the event.
            productId = params[0];
            ApiService apiService = new ApiService();
            return apiService.getProductGallery(productId);
        }

        return null;
    }

    @Override
    protected void deliverResult(ProductGalleryResponse responseData) {
        try {
            AppBus.getInstance().post(new GalleryPageDataAvailableEvent(responseData, productId));
        } catch (Exception ex) {
            Log.e("appbus", "Unable to post app bus ProductPageDownloadTask", ex);
        }
    }

    @Override
    protected ProductGalleryResponse doInBackground(String... params) {
        return fetchGallery(params);
    }

}

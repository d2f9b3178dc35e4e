/*
 * Fetches prices for one product variant and publishes them on the app bus. doInBackground adds
 * optional store and color query parameters, then requests a path built from the product and
 * variant ids. deliverResult posts an event only when a response came back, so invalid ids or a
 * missing response produce no event at all.
 */
package com.calberen.tasks.product.variants;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.api.ApiClient;
import com.calberen.event.AppBus;
import com.calberen.event.product.variants.VariantPricesAvailableEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.page.detail.variants.VariantPricesResponse;
import com.calberen.task.base.BaseLoadTask;

import java.util.ArrayList;
import java.util.List;

public class VariantPricesTask extends BaseLoadTask<Void, Void, VariantPricesResponse> {

    long productId;
    int variantId;
    String colorHex;
    String storeName;

    public VariantPricesTask(NMobFragmentActivity activity, long productId, int variantId, String storeName, String colorhex) {
        super(activity);
        this.productId = productId;
        this.variantId = variantId;
        this.storeName = storeName;
        this.colorHex = colorhex;
    }

    @Override
    protected VariantPricesResponse doInBackground(Void... params) {
        List<BasicNameValuePair> queryParams = new ArrayList<>();
        if (storeName != null) {
            queryParams.add(new BasicNameValuePair("storeName", storeName));
        }

        if (colorHex != null) {
            // The color is sent without '#', e.g. "#FF0000" becomes "FF0000"; every '#' in the
            // string is removed, not just a leading one.
            queryParams.add(new BasicNameValuePair("color", colorHex.replace("#", "")));
        }

        // Both ids must be positive, otherwise null is returned and deliverResult skips it. For
        // example, productId 12 and variantId 3 request "/product/variants/prices/12/3".
        if (productId > 0 && variantId > 0) {
            String url = "/product/variants/prices/" + productId + "/" + variantId;
            return ApiClient.getInstance().get(url, queryParams, VariantPricesResponse.class);
        }

        return null;
    }

    @Override
    protected void deliverResult(VariantPricesResponse result) {
        if (result != null) {
            AppBus.getInstance().post(new VariantPricesAvailableEvent(result));
        }
    }


}

/*
 * Sends a list of price-alert products to the API and gets back their current price-alert data.
 * deliverResult posts the result in a PriceAlertDataAvailableEvent, even when it is null. The list
 * must be given as the first execute argument.
 */
package com.calberen.tasks.alert;

import android.util.Log;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.pricealert.PriceAlertDataAvailableEvent;
import com.calberen.response.favourites.PriceAlertProduct;
import com.calberen.response.pricealert.PriceAlertResponseWrapper;
import com.calberen.service.api.ApiService;
import com.calberen.task.base.BaseLoadTask;

import java.util.List;

public class PriceAlertListTask extends BaseLoadTask<List<PriceAlertProduct>, Void, PriceAlertResponseWrapper> {
    public PriceAlertListTask(NMobFragmentActivity nMobFragmentActivity) {
        super(nMobFragmentActivity);
    }

    @Override
    protected PriceAlertResponseWrapper doInBackground(List<PriceAlertProduct>... params) {
        ApiService restApiImpl = new ApiService();
        // execute() with no argument makes params[0] throw; any arguments after the first are
        // ignored.
        List<PriceAlertProduct> productIdPrices = params[0];
        return restApiImpl.getPriceAlerts(productIdPrices);


    }

    @Override
    protected void deliverResult(PriceAlertResponseWrapper priceAlertResponseWrapper) {
        try {
            // Any exception thrown while posting is logged rather than propagated out of
            // deliverResult.
            AppBus.getInstance().post(new PriceAlertDataAvailableEvent(priceAlertResponseWrapper));
        } catch (Exception e) {
            Log.e("appbus", "Unable to post app bus PriceAlertListDownloadTask", e);
        }
    }
}

/*
 * Fetches the default price-alert product data through a new ApiService in the background.
 * deliverResult posts it, null included, in a PriceAlertDefaultDataAvailableEvent.
 */
package com.calberen.tasks.alert;

import android.util.Log;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.pricealert.PriceAlertDefaultDataAvailableEvent;
import com.calberen.response.list.MultipleProductResponseWrapper;
import com.calberen.service.api.ApiService;
import com.calberen.task.base.BaseLoadTask;

public class DefaultPriceAlertDataTask extends BaseLoadTask<Void, Void, MultipleProductResponseWrapper> {
    public DefaultPriceAlertDataTask(NMobFragmentActivity nMobFragmentActivity) {
        super(nMobFragmentActivity);
    }

    @Override
    protected MultipleProductResponseWrapper doInBackground(Void... params) {
        ApiService apiService = new ApiService();
        return apiService.getPriceAlertDefaultData();

    }

    @Override
    protected void deliverResult(MultipleProductResponseWrapper multipleProductResponseWrapper) {
        // Any exception thrown while posting is logged rather than propagated out of
        // deliverResult.
        try {
            AppBus.getInstance().post(new PriceAlertDefaultDataAvailableEvent(multipleProductResponseWrapper));
        } catch (Exception e) {
            Log.e("appbus", "Unable to post app bus PriceAlertListDownloadTask", e);
        }
    }
}

/*
 * Fetches the default launch-alert product data through a new ApiService in the background.
 * deliverResult posts it, null included, in a LaunchAlertDefaultDataAvailableEvent.
 */
package com.calberen.tasks.alert;

import android.util.Log;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.alert.LaunchAlertDefaultDataAvailableEvent;
import com.calberen.response.list.MultipleProductResponseWrapper;
import com.calberen.service.api.ApiService;
import com.calberen.task.base.BaseLoadTask;

public class DefaultAlertDataTask extends BaseLoadTask<Void, Void, MultipleProductResponseWrapper> {
    public DefaultAlertDataTask(NMobFragmentActivity nMobFragmentActivity) {
        super(nMobFragmentActivity);
    }

    @Override
    protected MultipleProductResponseWrapper doInBackground(Void... params) {
        ApiService apiService = new ApiService();
        return apiService.getLaunchAlertDefaultData();

    }

    @Override
    protected void deliverResult(MultipleProductResponseWrapper multipleProductResponseWrapper) {
        // Any exception thrown while posting is logged rather than propagated out of
        // deliverResult.
        try {
            AppBus.getInstance().post(new LaunchAlertDefaultDataAvailableEvent(multipleProductResponseWrapper));
        } catch (Exception e) {
            Log.e("appbus", "Unable to post app bus PriceAlertListDownloadTask", e);
        }
    }
}

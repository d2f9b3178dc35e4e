/*
 * Fetches the deals page for one tab key through ApiService in the background and posts it, paired
 * with that key, as a DealTabAvailableEvent.
 */
package com.calberen.deals.task;

import android.util.Log;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.deal.DealTabAvailableEvent;
import com.calberen.response.deals.tabs.DealsPageDTO;
import com.calberen.service.api.ApiService;
import com.calberen.task.base.BaseLoadTask;

/**
 * fetches the deals page content for the given tabKey
 */

public class DealTabTask extends BaseLoadTask<Void, Void, DealsPageDTO> {

    private String tabKey;

    public DealTabTask(NMobFragmentActivity activity, String tabKey) {
        super(activity);
        this.tabKey = tabKey;
    }

    protected DealsPageDTO fetchDealTab(Void... params){
        ApiService apiService = new ApiService();
        // The key comes from the constructor; the execute arguments are ignored.
        return apiService.getDealsPage(tabKey);

    };

    @Override
    protected void deliverResult(DealsPageDTO result) {
        try {

            // The result is posted even when null, and any exception while posting is logged under
            // the tag appbus.
            AppBus.getInstance().postEvent(new DealTabAvailableEvent(result, tabKey));
        } catch (Exception e) {
            Log.e("appbus", "Unable to post app bus DealTabDownloadTask", e);
        }
    }

    @Override
    protected DealsPageDTO doInBackground(Void... params) {
        return fetchDealTab(params);
    }

}

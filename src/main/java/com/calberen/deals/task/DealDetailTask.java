/*
 * Fetches one deal's detail by the id passed as the first execute argument and posts the response
 * as a DealDetailAvailableEvent.
 */
package com.calberen.deals.task;

import android.util.Log;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.deal.DealDetailAvailableEvent;
import com.calberen.response.deals.DealDetailResponse;
import com.calberen.service.api.ApiService;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.app.AppUtils;

public class DealDetailTask extends BaseLoadTask<String, Void, DealDetailResponse> {

    public DealDetailTask(NMobFragmentActivity activity) {
        super(activity);
        // Retry on failure is turned on only when AppUtils.isLolipopAndAbove() returns false.
        retryOnFailure = !AppUtils.isLolipopAndAbove();
    }

    protected DealDetailResponse fetchDealDetail(String... params){

        // A null argument array yields a null result; otherwise the array must hold at least one
        // element, and only the first is read as the deal id.
        if (params != null) {
            String dealId = params[0];
            ApiService apiService = new ApiService();
            return apiService.getDealDetail(dealId);
        }

        return null;
    }

    @Override
    protected void deliverResult(DealDetailResponse result) {
        try {
            AppBus.getInstance().postEvent(new DealDetailAvailableEvent(result));
        } catch (Exception e) {
            Log.e("appbus", "Unable to post app bus DealDetailDownloadTask", e);
        }
    }

    @Override
    protected DealDetailResponse doInBackground(String... params) {
        return fetchDealDetail(params);
    }
}

package com.calberen.compare.task;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.compare.ComparePageResponseAvailableEvent;
import com.calberen.response.page.detail.ComparePageResponse;
import com.calberen.service.api.ApiService;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.app.AppUtils;

/**
 * Fetches the content for compare detail page
 */

public class ComparePageTask  extends BaseLoadTask<String, Void, ComparePageResponse> {
    String compareId;

    public ComparePageTask(NMobFragmentActivity activity, String compareId) {
        super(activity);
        // Retries on failure unless running on Lollipop or above with a fragment tagged "count"
        // already attached; in that case a failed load is not retried.
        retryOnFailure= !(AppUtils.isLolipopAndAbove() && activity.getSupportFragmentManager().findFragmentByTag("count")!= null);
        this.compareId = compareId;
    }


    /**
     * Hits the server and fetches the compare page
     * @return Compare page dto
     */
    protected ComparePageResponse fetchComparePage(String... args){
        ApiService apiService = new ApiService();
        return apiService.getComparePage(compareId);
    }

    /**
     * Posts the fetched compare page dto to event bus to be consumed by subscribers
     */
    @Override
    protected void deliverResult(ComparePageResponse result) {
        // compareId travels with the event so subscribers can match the response to their
        // comparison. It is posted even when result is null.
        AppBus.getInstance().postEvent(new ComparePageResponseAvailableEvent(result, compareId));
    }

    /**
     * The arguments passed to execute are ignored; the request always uses the compareId given to
     * the constructor.
     */
    @Override
    protected ComparePageResponse doInBackground(String... params) {
        return fetchComparePage(params);
    }
}

/*
 * Loads the compare landing tabs from ApiService with no inputs and posts the response to the
 * event bus; doInBackground ignores its arguments and deliverResult forwards whatever came back.
 */
package com.calberen.compare.task;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.compare.CompareTabsResponseAvailableEvent;
import com.calberen.response.compare.CompareTabsResponse;
import com.calberen.service.api.ApiService;
import com.calberen.task.base.BaseLoadTask;

/**
 * Fetches the compare landing page dto from the server
 */

public class CompareTabsTask extends BaseLoadTask<String, Void, CompareTabsResponse> {

    public CompareTabsTask(NMobFragmentActivity activity) {
        super(activity);
    }

    protected CompareTabsResponse fetchCompareTabs(String... args) {
        ApiService apiService = new ApiService();

        return apiService.getCompareTabs();
    }


    @Override
    protected void deliverResult(CompareTabsResponse result) {
        // The result is posted even when null, and any exception thrown while building or posting
        // the event is printed rather than thrown out of the callback.
        try {
            AppBus.getInstance().postEvent(new CompareTabsResponseAvailableEvent(result));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected CompareTabsResponse doInBackground(String... params) {
        return fetchCompareTabs(params);
    }
}

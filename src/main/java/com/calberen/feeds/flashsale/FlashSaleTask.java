/*
 * Sends a one-way flash sale alert request for a feed item; the response is discarded and
 * deliverResult does nothing.
 */
package com.calberen.feeds.flashsale;

import android.content.Context;

import com.calberen.api.ApiClient;
import com.calberen.response.BaseResponseWrapper;
import com.calberen.task.base.BaseLoadTask;

public class FlashSaleTask extends BaseLoadTask<Void, Void, Void> {

    long feedId;

    public FlashSaleTask(Context context, long feedId) {
        super(context);
        this.retryOnFailure = false;
        this.feedId = feedId;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Ids of 0 or less send no request; feedId 42 calls /feed/flashalertsale/42.
        if (feedId > 0) {
            ApiClient.getInstance().fetch("/feed/flashalertsale/" + feedId, null, BaseResponseWrapper.class, null);
        }

        return null;
    }

    @Override
    protected void deliverResult(Void aVoid) {

    }
}

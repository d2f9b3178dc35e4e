/*
 * Fetches a finder category listing from a url and posts it on AppBus as a
 * FinderCategoryListingAvailableEvent keyed by that url, so listeners can match it to their
 * request.
 */
package com.calberen.finder.tasks;

import com.calberen.activity.base.BaseActivity;
import com.calberen.api.ApiClient;
import com.calberen.event.AppBus;
import com.calberen.event.finder.FinderCategoryListingAvailableEvent;
import com.calberen.response.page.finder.FinderCategoryListingResponse;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.StringUtils;

public class FinderCategoryListingTask extends BaseLoadTask<Void, Void, FinderCategoryListingResponse> {

    String url;

    public FinderCategoryListingTask(BaseActivity activity, String url) {
        super(activity);
        this.url = url;
    }

    @Override
    protected FinderCategoryListingResponse doInBackground(Void... arg0) {
        // An empty url skips the network call and yields null.
        if (StringUtils.isNotEmpty(url)) {
            return ApiClient.getInstance().fetch(url, FinderCategoryListingResponse.class);
        }
        return null;
    }

    @Override
    protected void deliverResult(FinderCategoryListingResponse listingResponse) {
        // A null response posts nothing, so this task never sends a listing event without data.
        if (listingResponse != null) {
            AppBus.getInstance().post(new FinderCategoryListingAvailableEvent(url, listingResponse));
        }
    }
}

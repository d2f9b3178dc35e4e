/*
 * Fetches a landing page by passing its slug straight to ApiClient.get and parsing the reply as a
 * LandingPageResponse. It then posts the result tagged with a caller-given page id. BaseLoadTask
 * handles loading and null results.
 */
package com.calberen.tasks.landing;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.brandlanding.LandingPageAvailableEvent;
import com.calberen.network.ApiClient;
import com.calberen.response.page.brandlanding.LandingPageResponse;
import com.calberen.task.base.BaseLoadTask;

public class LandingPageTask extends BaseLoadTask<Void, Void, LandingPageResponse> {
    String slug = null;
    /**
     * Not sent with the request; it only tags the posted event so subscribers can match responses
     * to pages.
     */
    int pageId = 0;

    public LandingPageTask( NMobFragmentActivity activity, String slug, int pageId) {
        super(activity);
        this.slug = slug;
        this.pageId = pageId;
    }

    @Override
    protected LandingPageResponse doInBackground(Void... aVoid) {

        LandingPageResponse landingPageResponse = null;
        ApiClient apiClient = ApiClient.getInstance();
        // The slug is used as the request address itself.
        landingPageResponse = apiClient.get(slug, LandingPageResponse.class);
        return landingPageResponse;
    }

    @Override
    protected void deliverResult(LandingPageResponse response) {
        // Only reached with a non-null response.
        AppBus.getInstance().post(new LandingPageAvailableEvent(response, this.pageId));
    }
}

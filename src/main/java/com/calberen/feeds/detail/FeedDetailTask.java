/*
 * Loads one feed item's detail from a url and announces it on AppBus as a FeedDetailAvailableEvent
 * that carries the url and the feed's origin, so listeners can tell which request it answers. An
 * optional sort value goes along as a request parameter.
 */
package com.calberen.feeds.detail;

import com.calberen.activity.base.BaseActivity;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.api.ApiClient;
import com.calberen.enums.feed.FeedOrigin;
import com.calberen.event.AppBus;
import com.calberen.event.feeds.detail.FeedDetailAvailableEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.feeds.detail.Feed;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedDetailTask extends BaseLoadTask<Void, Void, Feed> {

    private String url = null;
    private FeedOrigin source;
    private String sortBy = null;

    public FeedDetailTask(BaseActivity activity, String url, FeedOrigin source) {
        super(activity);
        this.url = url;
        this.source = source;

        // Only this constructor sets retryOnFailure, and only for NMobFragmentActivity hosts.
        // Below Lollipop no fragment is looked up and retry is always on. Other activities, and
        // the sortBy constructor, keep the value BaseLoadTask gives.
        if (activity instanceof NMobFragmentActivity) {
            // Don't retry if a "feed" fragment already exists (Lollipop and above)
            if (!AppUtils.isLolipopAndAbove() || (((NMobFragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("feed") == null)) {
                retryOnFailure = true;
            } else {
                retryOnFailure = false;
            }
        }
    }

    public FeedDetailTask(BaseActivity activity, String url, FeedOrigin source, String sortBy) {
        super(activity);
        this.url = url;
        this.source = source;
        this.sortBy = sortBy;
    }

    @Override
    protected Feed doInBackground(Void... voids) {
        Feed feed = null;
        // A null, empty or whitespace-only url skips the network call, and doInBackground returns
        // null.
        if (url != null && !url.trim().isEmpty()) {
            List<BasicNameValuePair> params = new ArrayList<>();
            // The parameter list is passed even when it is empty; a sort value is sent under the
            // key srtBy.
            if (sortBy != null) {
                params.add(new BasicNameValuePair("srtBy", sortBy));
            }

            feed = ApiClient.getInstance().fetch(url, params, Feed.class, null);
        }

        return feed;
    }

    @Override
    protected void deliverResult(Feed feed) {
        // The event is posted even when feed is null, so listeners must cope with a missing feed
        // for their url.
        AppBus.getInstance().post(new FeedDetailAvailableEvent(url, source, feed));
    }
}

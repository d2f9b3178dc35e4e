package com.calberen.event.feeds.detail;

import com.calberen.enums.feed.FeedOrigin;
import com.calberen.response.feeds.detail.Feed;

/** The feed of a detail end point; null when the call failed. */
public class FeedDetailAvailableEvent {
    private final String url;
    private final FeedOrigin source;
    private final Feed feed;

    public FeedDetailAvailableEvent(String url, FeedOrigin source, Feed feed) {
        this.url = url;
        this.source = source;
        this.feed = feed;
    }

    public String getUrl() {
        return url;
    }


    public Feed getFeed() {
        return feed;
    }
}

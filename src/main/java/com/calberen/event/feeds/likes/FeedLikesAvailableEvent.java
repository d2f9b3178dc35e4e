package com.calberen.event.feeds.likes;

import com.calberen.response.feeds.likes.FeedLikesResponse;

/** The users who liked a feed, from its likes end point. */
public class FeedLikesAvailableEvent {
    private final String url;
    private final FeedLikesResponse feedLikesResponse;

    public FeedLikesAvailableEvent(String url, FeedLikesResponse feedLikesResponse) {
        this.url = url;
        this.feedLikesResponse = feedLikesResponse;
    }

    public String getUrl() {
        return url;
    }

    public FeedLikesResponse getFeedLikesResponse() {
        return feedLikesResponse;
    }
}

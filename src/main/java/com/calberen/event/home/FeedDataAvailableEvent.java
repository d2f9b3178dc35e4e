package com.calberen.event.home;

import com.calberen.response.page.home.FeedPageDTO;

/** The first page of the feed tab, for the sort it was asked with; null when the call failed. */
public class FeedDataAvailableEvent {
    private final FeedPageDTO feedPageDTO;

    public FeedDataAvailableEvent(FeedPageDTO feedPageDTO) {
        this.feedPageDTO = feedPageDTO;
    }

    public FeedPageDTO getFeedPageDTO() {
        return feedPageDTO;
    }
}

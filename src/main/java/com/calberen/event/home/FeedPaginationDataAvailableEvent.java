package com.calberen.event.home;

import com.calberen.response.page.home.FeedPageDTO;

/** A further page of the feed tab; null when the call failed. */
public class FeedPaginationDataAvailableEvent {
    private final FeedPageDTO feedPageDTO;

    public FeedPaginationDataAvailableEvent(FeedPageDTO feedPageDTO) {
        this.feedPageDTO = feedPageDTO;
    }

    public FeedPageDTO getFeedPageDTO() {
        return feedPageDTO;
    }
}

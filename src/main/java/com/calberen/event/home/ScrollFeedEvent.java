package com.calberen.event.home;

/** Asks the feed tab to show the feed that a home slider card stands for. */
public class ScrollFeedEvent {
    private final long feedId;

    public ScrollFeedEvent(long feedId) {
        this.feedId = feedId;
    }

    public long getFeedId() {
        return feedId;
    }
}

package com.calberen.event.feeds.polls;

import com.calberen.response.feeds.polls.PollOptionSelectedResponse;

/** A vote cast on the poll of a feed, for the other cards that show the same poll. */
public class PollOptionSelectedEvent {
    private final Long feedId;
    private final PollOptionSelectedResponse pollOptionSelectedResponse;

    public PollOptionSelectedEvent(long feedId, PollOptionSelectedResponse pollOptionSelectedResponse) {
        this.feedId = feedId;
        this.pollOptionSelectedResponse = pollOptionSelectedResponse;
    }

    public Long getFeedId() {
        return feedId;
    }

    public PollOptionSelectedResponse getPollOptionSelectedResponse() {
        return pollOptionSelectedResponse;
    }
}

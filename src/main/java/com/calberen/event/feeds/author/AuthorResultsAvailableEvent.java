package com.calberen.event.feeds.author;

import com.calberen.response.feeds.author.AuthorPageResponse;

/** A page of an author's feeds, for the author page and the feed it followed (null for the first). */
public class AuthorResultsAvailableEvent {
    private final String authorSlug;
    private final Long lastFeedId;
    private final AuthorPageResponse authorPageResponse;

    public AuthorResultsAvailableEvent(String authorSlug, Long lastFeedId, AuthorPageResponse authorPageResponse) {
        this.authorSlug = authorSlug;
        this.lastFeedId = lastFeedId;
        this.authorPageResponse = authorPageResponse;
    }

    public String getAuthorSlug() {
        return authorSlug;
    }

    public Long getLastFeedId() {
        return lastFeedId;
    }

    public AuthorPageResponse getAuthorPageResponse() {
        return authorPageResponse;
    }
}

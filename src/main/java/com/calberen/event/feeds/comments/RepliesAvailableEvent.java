/*
 * Bundles a replies response with the end point and the cursor it was asked with, so a receiver
 * can tell which request the page answers.
 */
package com.calberen.event.feeds.comments;

import com.calberen.response.feeds.replies.FeedRepliesResponse;

/** The replies of a comment (its replies end point) after the given one. */
public class RepliesAvailableEvent {
    private final String commentsUrl;
    /**
     * Boxed, so it may be null; the constructor passes it through without any check.
     */
    private final Long lastCommentId;
    private final FeedRepliesResponse repliesResponse;

    public RepliesAvailableEvent(String commentsUrl, Long lastCommentId, FeedRepliesResponse repliesResponse) {
        this.commentsUrl = commentsUrl;
        this.lastCommentId = lastCommentId;
        this.repliesResponse = repliesResponse;
    }

    /**
     * Returns the same string the constructor got, so it can be compared against the end point a
     * view asked for.
     */
    public String getCommentsUrl() {
        return commentsUrl;
    }

    public Long getLastCommentId() {
        return lastCommentId;
    }

    public FeedRepliesResponse getRepliesResponse() {
        return repliesResponse;
    }
}

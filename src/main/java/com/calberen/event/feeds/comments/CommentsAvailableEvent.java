package com.calberen.event.feeds.comments;

import com.calberen.response.feeds.comments.CommentsLoadedResponse;

/** The comments of a feed after the given one; the response is null when the call failed. */
public class CommentsAvailableEvent {
    private final Long feedId;
    private final Long lastCommentId;
    private final CommentsLoadedResponse commentsLoadedResponse;

    public CommentsAvailableEvent(Long feedId, Long lastCommentId, CommentsLoadedResponse commentsLoadedResponse) {
        this.feedId = feedId;
        this.lastCommentId = lastCommentId;
        this.commentsLoadedResponse = commentsLoadedResponse;
    }

    public Long getFeedId() {
        return feedId;
    }

    public Long getLastCommentId() {
        return lastCommentId;
    }

    public CommentsLoadedResponse getCommentsLoadedResponse() {
        return commentsLoadedResponse;
    }
}

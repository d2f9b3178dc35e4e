package com.calberen.event.feeds.comments;

/** A comment or reply was posted on the feed and waits for review. */
public class CommentModeratedEvent {
    private final Long feedId;
    private final Long parentCommentId;

    public CommentModeratedEvent(Long feedId, Long parentCommentId) {
        this.feedId = feedId;
        this.parentCommentId = parentCommentId;
    }

    public Long getFeedId() {
        return feedId;
    }
}

package com.calberen.event.feeds.comments;

import com.calberen.response.feeds.comments.PostCommentResponse;

/** A comment or reply was posted on the feed and is shown. */
public class CommentPostedEvent {
    private final Long feedId;
    private final PostCommentResponse postCommentResponse;

    public CommentPostedEvent(Long feedId, PostCommentResponse postCommentResponse) {
        this.feedId = feedId;
        this.postCommentResponse = postCommentResponse;
    }

    public Long getFeedId() {
        return feedId;
    }
}

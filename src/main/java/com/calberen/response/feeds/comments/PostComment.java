package com.calberen.response.feeds.comments;

/**
 * A comment or reply as it is posted: who writes it, on which feed, to which comment (null for a
 * comment on the feed) and its text.
 */
public class PostComment {
    private Long authorId;
    private Long feedId;
    private Long parentCommentId;
    private String comment;

    public void setAuthorId(Long authorId) {
        this.authorId = authorId;
    }

    public void setFeedId(Long feedId) {
        this.feedId = feedId;
    }

    public void setParentCommentId(Long parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}

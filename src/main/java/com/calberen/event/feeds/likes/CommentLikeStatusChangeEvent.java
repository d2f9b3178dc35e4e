/*
 * Pairs a comment id with its like status response; both fields are final and set only in the
 * constructor.
 */
package com.calberen.event.feeds.likes;

import com.calberen.response.feeds.likes.LikeStatusResponse;

/** A feed comment was liked or unliked. */
public class CommentLikeStatusChangeEvent {
    private final Long commentId;
    private final LikeStatusResponse likeStatus;

    public CommentLikeStatusChangeEvent(Long commentId, LikeStatusResponse likeStatus) {
        this.commentId = commentId;
        this.likeStatus = likeStatus;
    }
}

/*
 * Uses the same response type as the answer like event, so only the comment id tells receivers
 * which comment the status belongs to.
 */
package com.calberen.event.qna;

import com.calberen.response.qna.QnaLikeStatusChangeResponse;

/**
 * The user liked or unliked a comment.
 */
public class QnaCommentLikeStatusChangeEvent {
    /**
     * A boxed Long, so it may be null; the constructor stores it unchecked.
     */
    private final Long commentId;
    private final QnaLikeStatusChangeResponse response;

    public QnaCommentLikeStatusChangeEvent(Long commentId, QnaLikeStatusChangeResponse response) {
        this.commentId = commentId;
        this.response = response;
    }

    public Long getCommentId() {
        return commentId;
    }

    public QnaLikeStatusChangeResponse getResponse() {
        return response;
    }
}

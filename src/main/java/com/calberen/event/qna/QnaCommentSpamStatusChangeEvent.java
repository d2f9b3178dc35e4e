package com.calberen.event.qna;

import com.calberen.response.qna.QnaSpamStatusChangeResponse;

/**
 * The user flagged a comment as spam or took the flag back.
 */
public class QnaCommentSpamStatusChangeEvent {
    private final Long commentId;
    private final QnaSpamStatusChangeResponse response;

    public QnaCommentSpamStatusChangeEvent(Long commentId, QnaSpamStatusChangeResponse response) {
        this.commentId = commentId;
        this.response = response;
    }

    public Long getCommentId() {
        return commentId;
    }

    public QnaSpamStatusChangeResponse getResponse() {
        return response;
    }
}

/*
 * Pairs an answer id with the like status response, so receivers can update that one answer; both
 * fields are final and set once.
 */
package com.calberen.event.qna;

import com.calberen.response.qna.QnaLikeStatusChangeResponse;

/**
 * The user liked or unliked an answer.
 */
public class QnaAnswerLikeStatusChangeEvent {
    /**
     * A boxed Long, so it may be null; nothing here checks it.
     */
    private final Long answerId;
    private final QnaLikeStatusChangeResponse response;

    public QnaAnswerLikeStatusChangeEvent(Long answerId, QnaLikeStatusChangeResponse response) {
        this.answerId = answerId;
        this.response = response;
    }

    public Long getAnswerId() {
        return answerId;
    }

    public QnaLikeStatusChangeResponse getResponse() {
        return response;
    }
}

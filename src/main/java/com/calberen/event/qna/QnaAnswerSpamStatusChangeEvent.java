package com.calberen.event.qna;

import com.calberen.response.qna.QnaSpamStatusChangeResponse;

/**
 * The user flagged an answer as spam or took the flag back.
 */
public class QnaAnswerSpamStatusChangeEvent {
    private final Long answerId;
    private final QnaSpamStatusChangeResponse response;

    public QnaAnswerSpamStatusChangeEvent(Long answerId, QnaSpamStatusChangeResponse response) {
        this.answerId = answerId;
        this.response = response;
    }

    public Long getAnswerId() {
        return answerId;
    }

    public QnaSpamStatusChangeResponse getResponse() {
        return response;
    }
}

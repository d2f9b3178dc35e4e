package com.calberen.event.qna.search;

import com.calberen.response.qna.search.QnaSearchResponse;

/**
 * The suggested questions (no query, no tag) have loaded.
 */
public class QnaSuggestedQuestionsAvailableEvent {
    private final QnaSearchResponse response;

    public QnaSuggestedQuestionsAvailableEvent(QnaSearchResponse response) {
        this.response = response;
    }

    public QnaSearchResponse getResponse() {
        return response;
    }
}

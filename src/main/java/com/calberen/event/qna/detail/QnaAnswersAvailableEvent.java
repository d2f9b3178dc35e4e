package com.calberen.event.qna.detail;

import com.calberen.response.qna.detail.AnswersListResponse;

/**
 * A page of a question's answers has loaded: the page after lastAnswerId (null for the first),
 * in the sortBy order.
 */
public class QnaAnswersAvailableEvent {
    private final AnswersListResponse response;
    private final Long lastAnswerId;
    private final String sortBy;
    private final String url;

    public QnaAnswersAvailableEvent(AnswersListResponse response, Long lastAnswerId, String sortBy, String url) {
        this.response = response;
        this.lastAnswerId = lastAnswerId;
        this.sortBy = sortBy;
        this.url = url;
    }

    public AnswersListResponse getResponse() {
        return response;
    }

    public Long getLastAnswerId() {
        return lastAnswerId;
    }

    public String getSortBy() {
        return sortBy;
    }

    public String getUrl() {
        return url;
    }
}

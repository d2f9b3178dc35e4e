/*
 * Carries auto-suggest results keyed by either a query or a tag id. Each constructor sets one key
 * and leaves the other null, so a receiver can tell a query result from a tag result by which key
 * is null. All three fields are final.
 */
package com.calberen.event.qna.search;

import com.calberen.response.qna.search.QnaSearchResponse;

/**
 * Auto-suggested questions have loaded, for the typed query or, with no query, for the tag.
 */
public class QnaAutoSuggestResponseAvailableEvent {
    private final String query;
    private final Long tagId;
    private final QnaSearchResponse response;

    public QnaAutoSuggestResponseAvailableEvent(String query, QnaSearchResponse response) {
        this.query = query;
        this.tagId = null;
        this.response = response;
    }

    public QnaAutoSuggestResponseAvailableEvent(Long tagId, QnaSearchResponse response) {
        this.query = null;
        this.tagId = tagId;
        this.response = response;
    }

    public String getQuery() {
        return query;
    }

    public Long getTagId() {
        return tagId;
    }

    public QnaSearchResponse getResponse() {
        return response;
    }
}

package com.calberen.event.qna.search;

import com.calberen.response.qna.search.QnaSearchResponse;

/**
 * A page of full search results has loaded for the query, from start, in the sortBy order.
 */
public class QnaSearchResultsAvailableEvent {
    private final int start;
    private final String query;
    private final String sortBy;
    private final QnaSearchResponse response;

    public QnaSearchResultsAvailableEvent(int start, String query, String sortBy, QnaSearchResponse response) {
        this.start = start;
        this.query = query;
        this.sortBy = sortBy;
        this.response = response;
    }

    public int getStart() {
        return start;
    }

    public String getQuery() {
        return query;
    }

    public String getSortBy() {
        return sortBy;
    }

    public QnaSearchResponse getResponse() {
        return response;
    }
}

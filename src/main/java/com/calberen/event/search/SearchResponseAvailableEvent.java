/*
 * Pairs a page of search results with its query and the row it starts at, so a receiver can tell
 * which search and which position in the list the page belongs to. All three fields are final.
 */
package com.calberen.event.search;

import com.calberen.response.search.SearchQueryResponse;

/**
 * A page of what a search found, from the row it starts at.
 */
public class SearchResponseAvailableEvent {

    private final int startRow;
    private final String query;
    private final SearchQueryResponse response;

    public SearchResponseAvailableEvent(int startRow, String query, SearchQueryResponse response) {
        this.startRow = startRow;
        this.query = query;
        this.response = response;
    }

    public int getStartRow() {
        return startRow;
    }

    public String getQuery() {
        return query;
    }

    public SearchQueryResponse getResponse() {
        return response;
    }
}

/*
 * Pairs detailed suggestions with the query they answer; note the constructor takes the response
 * first and the query second. Both fields are final.
 */
package com.calberen.event.search;

import com.calberen.response.autosuggest.DetailAutoSuggestResponse;

/**
 * The detailed suggestions for the query.
 */
public class DetailAutoSuggestDataAvailableEvent {

    private final DetailAutoSuggestResponse response;
    private final String query;

    public DetailAutoSuggestDataAvailableEvent(DetailAutoSuggestResponse response, String query) {
        this.response = response;
        this.query = query;
    }

    public DetailAutoSuggestResponse getResponse() {
        return response;
    }

    public String getQuery() {
        return query;
    }
}

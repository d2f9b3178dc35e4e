/*
 * Pairs auto-suggest options with the query they answer, so a receiver can compare it with the
 * text now typed before showing them; both fields are final.
 */
package com.calberen.event.search;

import com.calberen.response.autosuggest.AutoSuggestResponse;

/**
 * What matches the query typed so far.
 */
public class AutoSuggestOptionsAvailableEvent {

    private final String query;
    private final AutoSuggestResponse response;

    public AutoSuggestOptionsAvailableEvent(String query, AutoSuggestResponse response) {
        this.query = query;
        this.response = response;
    }

    public String getQuery() {
        return query;
    }

    public AutoSuggestResponse getResponse() {
        return response;
    }
}

package com.calberen.event.search;

import com.calberen.response.search.SearchFiltersRefreshResponse;

/**
 * How many products the filters being chosen on a search would show, for the request id.
 */
public class SearchFiltersRefreshEvent {

    private final String requestId;
    private final SearchFiltersRefreshResponse response;

    public SearchFiltersRefreshEvent(String requestId, SearchFiltersRefreshResponse response) {
        this.requestId = requestId;
        this.response = response;
    }

    public String getRequestId() {
        return requestId;
    }

    public SearchFiltersRefreshResponse getResponse() {
        return response;
    }
}

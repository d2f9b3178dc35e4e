/*
 * Wraps one SearchedFilterResponse as an event; the constructor keeps the object it is given and
 * the getter returns that same object.
 */
package com.calberen.event.catalog;

import com.calberen.response.catalog.searched.SearchedFilterResponse;

/**
 * The finder searches the user ran lately.
 */
public class SearchedFiltersAvailaleEvent {

    private final SearchedFilterResponse response;

    public SearchedFiltersAvailaleEvent(SearchedFilterResponse response) {
        this.response = response;
    }

    public SearchedFilterResponse getResponse() {
        return response;
    }
}

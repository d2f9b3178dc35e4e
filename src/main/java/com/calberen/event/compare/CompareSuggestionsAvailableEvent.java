package com.calberen.event.compare;

import com.calberen.response.compare.CompareSuggestionsResponse;

/**
 * Posted when suggestions for a comparison arrived and hold something.
 */
public class CompareSuggestionsAvailableEvent {

    private final CompareSuggestionsResponse response;

    public CompareSuggestionsAvailableEvent(CompareSuggestionsResponse response) {
        this.response = response;
    }

    public CompareSuggestionsResponse getResponse() {
        return response;
    }
}

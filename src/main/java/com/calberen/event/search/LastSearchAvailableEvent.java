/*
 * Wraps the stored search history in one final field, set by the constructor and returned
 * unchanged by getResponse.
 */
package com.calberen.event.search;

import com.calberen.response.LastSearchResponse;

/**
 * The search history kept on the device.
 */
public class LastSearchAvailableEvent {

    private final LastSearchResponse response;

    public LastSearchAvailableEvent(LastSearchResponse response) {
        this.response = response;
    }

    public LastSearchResponse getResponse() {
        return response;
    }
}

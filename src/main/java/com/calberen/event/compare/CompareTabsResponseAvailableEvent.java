package com.calberen.event.compare;

import com.calberen.response.compare.CompareTabsResponse;

/**
 * Posted when the compare landing page's tabs arrived (null when the load failed).
 */
public class CompareTabsResponseAvailableEvent {

    private final CompareTabsResponse response;

    public CompareTabsResponseAvailableEvent(CompareTabsResponse response) {
        this.response = response;
    }

    public CompareTabsResponse getResponse() {
        return response;
    }
}

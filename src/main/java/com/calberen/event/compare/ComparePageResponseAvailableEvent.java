package com.calberen.event.compare;

import com.calberen.response.page.detail.ComparePageResponse;

/**
 * Posted when a compare page arrived (null when the load failed), with the comparison it was for.
 */
public class ComparePageResponseAvailableEvent {

    private final ComparePageResponse response;
    private final String compareId;

    public ComparePageResponseAvailableEvent(ComparePageResponse response, String compareId) {
        this.response = response;
        this.compareId = compareId;
    }

    public ComparePageResponse getResponse() {
        return response;
    }

    public String getCompareId() {
        return compareId;
    }
}

package com.calberen.event.compare;

import com.calberen.response.compare.CompareTabFragmentResponse;

/**
 * Posted when a category's popular comparisons arrived (null when the load failed).
 */
public class PopularCompareResponseAvailableEvent {

    private final CompareTabFragmentResponse response;

    public PopularCompareResponseAvailableEvent(CompareTabFragmentResponse response) {
        this.response = response;
    }

    public CompareTabFragmentResponse getResponse() {
        return response;
    }
}

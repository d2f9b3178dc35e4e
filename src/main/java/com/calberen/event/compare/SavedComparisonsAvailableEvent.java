/*
 * Wraps one RecentComparisonResponse as an event; the getter hands back the object given to the
 * constructor, not a copy.
 */
package com.calberen.event.compare;

import com.calberen.response.compare.saved.RecentComparisonResponse;

/**
 * Posted when the user's recent comparisons were read.
 */
public class SavedComparisonsAvailableEvent {

    private final RecentComparisonResponse response;

    public SavedComparisonsAvailableEvent(RecentComparisonResponse response) {
        this.response = response;
    }

    public RecentComparisonResponse getResponse() {
        return response;
    }
}

/*
 * Carries the quick filters as one list, unchanged, from the event's builder to its readers.
 */
package com.calberen.event;

import com.calberen.response.catalog.TopFilter;
import java.util.ArrayList;

/**
 * The quick filters shown above catalog results.
 */
public class TopFiltersAvailableEvent {

    private final ArrayList<TopFilter> topFilters;

    public TopFiltersAvailableEvent(ArrayList<TopFilter> topFilters) {
        this.topFilters = topFilters;
    }

    /**
     * Returns the list passed in, not a copy.
     */
    public ArrayList<TopFilter> getTopFilters() {
        return topFilters;
    }
}

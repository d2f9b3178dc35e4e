/*
 * Wraps one SavedFilterResponse so it can travel as an event; the getter returns the same object
 * the constructor got.
 */
package com.calberen.event.catalog;

import com.calberen.response.catalog.saved.SavedFilterResponse;

/**
 * The user's saved finder searches.
 */
public class SavedFiltersAvailaleEvent {

    private final SavedFilterResponse response;

    public SavedFiltersAvailaleEvent(SavedFilterResponse response) {
        this.response = response;
    }

    public SavedFilterResponse getResponse() {
        return response;
    }
}

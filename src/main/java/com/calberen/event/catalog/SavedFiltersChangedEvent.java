package com.calberen.event.catalog;

/**
 * The saved finder searches changed.
 */
public class SavedFiltersChangedEvent {

    public SavedFiltersChangedEvent() {
    }
}

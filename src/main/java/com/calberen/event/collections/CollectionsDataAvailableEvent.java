/*
 * Wraps one CollectionsPageDto as an event, keeping the given object and returning it unchanged
 * from getPage.
 */
package com.calberen.event.collections;

import com.calberen.response.page.collections.home.CollectionsPageDto;

/**
 * The collections home page has arrived.
 */
public class CollectionsDataAvailableEvent {
    private final CollectionsPageDto page;

    public CollectionsDataAvailableEvent(CollectionsPageDto page) {
        this.page = page;
    }

    public CollectionsPageDto getPage() {
        return page;
    }
}

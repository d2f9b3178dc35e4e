package com.calberen.event.collections;

import com.calberen.response.page.collections.detail.CollectionDetailPageDto;

/**
 * A collection's page has arrived, with the collection it was asked for.
 */
public class CollectionDetailPageAvailableEvent {
    private final String collectionId;
    private final CollectionDetailPageDto page;

    public CollectionDetailPageAvailableEvent(String collectionId, CollectionDetailPageDto page) {
        this.collectionId = collectionId;
        this.page = page;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public CollectionDetailPageDto getPage() {
        return page;
    }
}

/*
 * Carries the store page response from its loader to subscribers; the final field is set once by
 * the constructor and the getter hands back that same reference.
 */
package com.calberen.event.offline;

import com.calberen.response.offline.OfflineStoreInfoResponse;

/**
 * Posted when an offline store's page has loaded.
 */
public class OfflineStoreInfoAvailableEvent {

    private final OfflineStoreInfoResponse offlineStoreInfoResponse;

    public OfflineStoreInfoAvailableEvent(OfflineStoreInfoResponse offlineStoreInfoResponse) {
        this.offlineStoreInfoResponse = offlineStoreInfoResponse;
    }

    public OfflineStoreInfoResponse getOfflineStoreInfoResponse() {
        return offlineStoreInfoResponse;
    }
}

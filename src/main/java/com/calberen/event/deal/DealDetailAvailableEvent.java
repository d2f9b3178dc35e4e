/*
 * Wraps one DealDetailResponse as an event; the constructor keeps it and getResponse returns that
 * same object.
 */
package com.calberen.event.deal;

import com.calberen.response.deals.DealDetailResponse;

/**
 * A deal's detail has arrived.
 */
public class DealDetailAvailableEvent {
    private final DealDetailResponse response;

    public DealDetailAvailableEvent(DealDetailResponse response) {
        this.response = response;
    }

    public DealDetailResponse getResponse() {
        return response;
    }
}

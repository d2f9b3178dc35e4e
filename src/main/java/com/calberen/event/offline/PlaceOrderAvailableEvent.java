package com.calberen.event.offline;

import com.calberen.response.offline.DealerPlaceOrderResponse;

/**
 * Posted when an order at an offline store has been answered; the response is null when it failed.
 */
public class PlaceOrderAvailableEvent {

    private final DealerPlaceOrderResponse placeOrderResponse;

    public PlaceOrderAvailableEvent(DealerPlaceOrderResponse placeOrderResponse) {
        this.placeOrderResponse = placeOrderResponse;
    }

    public DealerPlaceOrderResponse getPlaceOrderResponse() {
        return placeOrderResponse;
    }
}

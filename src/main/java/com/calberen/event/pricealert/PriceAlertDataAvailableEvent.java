package com.calberen.event.pricealert;

import com.calberen.response.pricealert.PriceAlertResponseWrapper;

/**
 * Posted when the products of the user's alerts have loaded.
 */
public class PriceAlertDataAvailableEvent {

    private final PriceAlertResponseWrapper response;

    public PriceAlertDataAvailableEvent(PriceAlertResponseWrapper response) {
        this.response = response;
    }

    public PriceAlertResponseWrapper getResponse() {
        return response;
    }
}

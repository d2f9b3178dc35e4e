package com.calberen.event.pricealert;

import com.calberen.response.list.MultipleProductResponseWrapper;

/**
 * Posted when the products suggested for price-drop alerts have loaded.
 */
public class PriceAlertDefaultDataAvailableEvent {

    private final MultipleProductResponseWrapper response;

    public PriceAlertDefaultDataAvailableEvent(MultipleProductResponseWrapper response) {
        this.response = response;
    }

    public MultipleProductResponseWrapper getResponse() {
        return response;
    }
}

package com.calberen.event.alert;

import com.calberen.response.list.MultipleProductResponseWrapper;

/**
 * Posted when the products suggested for launch alerts have loaded.
 */
public class LaunchAlertDefaultDataAvailableEvent {

    private final MultipleProductResponseWrapper response;

    public LaunchAlertDefaultDataAvailableEvent(MultipleProductResponseWrapper response) {
        this.response = response;
    }

    public MultipleProductResponseWrapper getResponse() {
        return response;
    }
}

package com.calberen.event.alert;

import com.calberen.response.favourites.CustomerActivityResponse;

/**
 * Posted when an add of a price-drop or notify-me alert has been answered; the response carries
 * the product, the alert type and the request id.
 */
public class AlertAddedEvent {

    private final CustomerActivityResponse customerActivityResponse;

    public AlertAddedEvent(CustomerActivityResponse customerActivityResponse) {
        this.customerActivityResponse = customerActivityResponse;
    }

    public CustomerActivityResponse getCustomerActivityResponse() {
        return customerActivityResponse;
    }
}

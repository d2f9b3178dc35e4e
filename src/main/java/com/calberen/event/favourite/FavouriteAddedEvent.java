package com.calberen.event.favourite;

import com.calberen.response.favourites.CustomerActivityResponse;

/**
 * Posted when an add to favourites has been answered; the response carries the request id.
 */
public class FavouriteAddedEvent {

    private final CustomerActivityResponse customerActivityResponse;

    public FavouriteAddedEvent(CustomerActivityResponse customerActivityResponse) {
        this.customerActivityResponse = customerActivityResponse;
    }

    public CustomerActivityResponse getCustomerActivityResponse() {
        return customerActivityResponse;
    }
}

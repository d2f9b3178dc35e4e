package com.calberen.event.favourite;

import com.calberen.response.favourites.FavouriteResponseWrapper;

/**
 * Posted when the products of the user's favourites have loaded.
 */
public class FavouriteDataAvailableEvent {

    private final FavouriteResponseWrapper response;

    public FavouriteDataAvailableEvent(FavouriteResponseWrapper response) {
        this.response = response;
    }

    public FavouriteResponseWrapper getResponse() {
        return response;
    }
}

/*
 * Hands the suggested-favourites response to subscribers in one final field, set once by the
 * constructor and returned unchanged by the getter.
 */
package com.calberen.event.favourite;

import com.calberen.response.favourites.FavouriteResponseWrapper;

/**
 * Posted when the suggested favourites have loaded.
 */
public class FavouriteDefaultDataAvailableEvent {

    private final FavouriteResponseWrapper response;

    public FavouriteDefaultDataAvailableEvent(FavouriteResponseWrapper response) {
        this.response = response;
    }

    public FavouriteResponseWrapper getResponse() {
        return response;
    }
}

package com.calberen.event.favourite;

/**
 * Posted when the user's favourites have changed; the type says what kind of list changed.
 */
public class FavouriteDataChangedEvent {

    public final int type;

    public FavouriteDataChangedEvent(int type) {
        this.type = type;
    }
}

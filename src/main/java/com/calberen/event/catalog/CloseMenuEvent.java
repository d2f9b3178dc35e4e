package com.calberen.event.catalog;

/**
 * Asks every saved search card to close its menu, except the card of the search named (none when
 * the name is null).
 */
public class CloseMenuEvent {

    private final String filterName;

    public CloseMenuEvent(String filterName) {
        this.filterName = filterName;
    }

    public String getFilterName() {
        return filterName;
    }
}

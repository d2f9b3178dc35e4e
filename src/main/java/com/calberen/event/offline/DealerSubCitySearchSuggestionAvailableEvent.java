package com.calberen.event.offline;

import com.calberen.response.offline.City;

import java.util.List;

/**
 * Posted with the cities that match what was typed in the dealer search (never null).
 */
public class DealerSubCitySearchSuggestionAvailableEvent {

    private final List<City> cities;

    public DealerSubCitySearchSuggestionAvailableEvent(List<City> cities) {
        this.cities = cities;
    }

    public List<City> getCities() {
        return cities;
    }
}

/*
 * Carries the home tabs response to subscribers in a final field that only the constructor sets.
 */
package com.calberen.event.home;

import com.calberen.response.page.home.HomePageTabResponse;

public class HomeTabsDataAvailableEvent {
    private final HomePageTabResponse response;

    public HomeTabsDataAvailableEvent(HomePageTabResponse response) {
        this.response = response;
    }

    public HomePageTabResponse getResponse() {
        return response;
    }
}

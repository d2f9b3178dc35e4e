/*
 * Carries one home page response to subscribers; the final field is set once in the constructor.
 */
package com.calberen.event.home;

import com.calberen.response.page.home.HomePageDTO;

public class HomeDataAvailableEvent {
    private final HomePageDTO homePageDTO;

    public HomeDataAvailableEvent(HomePageDTO homePageDTO) {
        this.homePageDTO = homePageDTO;
    }

    public HomePageDTO getHomePageDTO() {
        return homePageDTO;
    }
}

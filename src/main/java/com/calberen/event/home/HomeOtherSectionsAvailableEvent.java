/*
 * Uses the same page type as HomeDataAvailableEvent, so receivers can tell the two loads apart
 * only by the event class.
 */
package com.calberen.event.home;

import com.calberen.response.page.home.HomePageDTO;

public class HomeOtherSectionsAvailableEvent {
    private final HomePageDTO homePageDTO;

    public HomeOtherSectionsAvailableEvent(HomePageDTO homePageDTO) {
        this.homePageDTO = homePageDTO;
    }

    public HomePageDTO getHomePageDTO() {
        return homePageDTO;
    }
}

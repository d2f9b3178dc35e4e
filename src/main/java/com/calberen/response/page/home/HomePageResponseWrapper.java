/*
 * Wraps the home page's list of sections, taken from a response.
 */
package com.calberen.response.page.home;

public class HomePageResponseWrapper {
    private HomePageDTO homePageDTO;

    public HomePageDTO getHomePageDTO() {
        return homePageDTO;
    }
}

package com.calberen.response.page.home;

import java.util.List;

/**
 * The tabs of the home screen, in order.
 */
public class HomePageTabResponse {
    private List<HomePageTab> tabs;

    public List<HomePageTab> getTabs() {
        return tabs;
    }
}

package com.calberen.response.page.home;

import com.calberen.response.menu.MenuItem;

import java.util.List;

/**
 * The me tab: the rows of its menu.
 */
public class MePageResponse {
    private List<MenuItem> menuItems;

    public List<MenuItem> getMenuItems() {
        return menuItems;
    }
}

package com.calberen.response.menu;

import java.util.List;

/**
 * The me-tab menu handed out by the first call.
 */
public class MenuResponse {
    private List<MenuItem> menuItems;

    public List<MenuItem> getMenuItems() {
        return menuItems;
    }
}

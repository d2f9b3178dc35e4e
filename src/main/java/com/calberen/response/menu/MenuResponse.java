package com.calberen.response.menu;

import java.util.List;

/**
 * The me-tab menu handed out by the first call, and the categories of the right-hand menu.
 */
public class MenuResponse {
    private List<MenuItem> menuItems;
    private List<RightMenuItem> rightMenuItems;

    public List<MenuItem> getMenuItems() {
        return menuItems;
    }

    /** The categories of the right-hand menu. */
    public List<RightMenuItem> getRightMenuItems() {
        return rightMenuItems;
    }
}

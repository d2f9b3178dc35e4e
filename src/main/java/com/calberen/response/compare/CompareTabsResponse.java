package com.calberen.response.compare;

import com.calberen.response.menu.RightMenuItem;

import java.util.List;

/**
 * The compare landing page: its tabs, one a category that has comparisons.
 */
public class CompareTabsResponse {

    private List<RightMenuItem> tabs;

    public List<RightMenuItem> getTabs() {
        return tabs;
    }
}
